/*
 * Hosts the filter sheet. It creates a ValidationFilterPresenter through presenterInViewModel,
 * starts it, and collects its navigation events into the injected ValidationsNavigator. It draws
 * ValidationFilterScreen from the presenter's ui model, with each user action bound to a presenter
 * method. Values picked in the navigator's dialog return through onFilterValuesSelected to the
 * same presenter.
 */
package com.m360.android.validations.filter.list

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.collectAsState
import com.m360.android.design.compose.theme.M360Theme
import com.m360.android.util.presenterInViewModel
import com.m360.mobile.validations.core.entity.MultipleSelectionFilter
import com.m360.mobile.validations.navigation.ValidationsNavigator
import com.m360.mobile.validations.ui.filter.list.ValidationFilterPresenter
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

/**
 * Host of the filter sheet of the corrections list, drawn over the list.
 */
class ValidationFilterActivity : AppCompatActivity() {

    /**
     * Passing this activity means the navigator's dialogs and its finish call act on this screen.
     * Koin's inject resolves it lazily, on first use.
     */
    private val navigator: ValidationsNavigator by inject { parametersOf(this) }

    /**
     * The presenter is built from the given scope. The navigation binding sends every event to
     * navigator::navigate, which is what lets the presenter close this screen or open the value
     * dialog.
     */
    private val presenter: ValidationFilterPresenter by presenterInViewModel(
        createPresenter = { scope -> get<ValidationFilterPresenter> { parametersOf(scope) } },
        startPresenter = { start() },
        bindNavigation = { navigation.collect(navigator::navigate) },
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            M360Theme {
                // collectAsState recomposes the screen each time the presenter emits a new ui
                // model.
                ValidationFilterScreen(
                    uiModel = presenter.uiModel.collectAsState().value,
                    onCancel = presenter::onCancel,
                    onSortSelected = presenter::onSortSelected,
                    onMineToggled = presenter::onMineToggled,
                    onFilterClicked = presenter::onFilterClicked,
                    onResetClicked = presenter::onResetClicked,
                    onApplyClicked = presenter::onApplyClicked,
                    onRetry = presenter::onRetry,
                )
            }
        }
    }

    /**
     * The navigator's dialog calls this after casting its activity to this type, so picked ids
     * arrive here only when the dialog was shown over this screen.
     */
    fun onFilterValuesSelected(type: MultipleSelectionFilter.Type, selectedIds: Set<String>) =
        presenter.onFilterValuesSelected(type, selectedIds)

    companion object {
        // Builds a plain intent with no extras.
        fun createIntent(context: Context): Intent = Intent(context, ValidationFilterActivity::class.java)
    }
}
