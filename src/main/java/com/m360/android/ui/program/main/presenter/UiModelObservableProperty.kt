/*
 * Property delegate for the presenter's UI model: after every assignment it pushes the new value
 * to the presenter's view, so the view tracks the latest model.
 */
package com.m360.android.ui.program.main.presenter

import com.m360.android.ui.program.main.model.ProgramUiModel
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class UiModelObservableProperty(value: ProgramUiModel, private val presenter: ProgramMainPresenter) : ObservableProperty<ProgramUiModel>(value) {

    override fun afterChange(property: KProperty<*>, oldValue: ProgramUiModel, newValue: ProgramUiModel) {
        presenter.view.setUiModel(newValue)
    }
}
