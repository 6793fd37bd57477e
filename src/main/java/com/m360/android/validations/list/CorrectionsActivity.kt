/*
 * Hosts the validations list with the same wiring as the filter sheet. A ValidationsPresenter is
 * created through presenterInViewModel, its navigation events go to a ValidationsNavigator built
 * on this activity, and ValidationsPage is driven by the presenter's ui model. Back calls finish
 * directly instead of going through the presenter.
 */
package com.m360.android.validations.list

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.collectAsState
import com.m360.android.design.compose.theme.M360Theme
import com.m360.android.util.presenterInViewModel
import com.m360.mobile.validations.navigation.ValidationsNavigator
import com.m360.mobile.validations.ui.list.ValidationsPresenter
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

/**
 * Host of the validations list.
 */
class CorrectionsActivity : AppCompatActivity() {

    /**
     * Giving the navigator this activity lets it start the detail and filter activities from here.
     */
    private val navigator: ValidationsNavigator by inject { parametersOf(this) }

    private val presenter: ValidationsPresenter by presenterInViewModel(
        createPresenter = { scope -> get<ValidationsPresenter> { parametersOf(scope) } },
        startPresenter = { start() },
        bindNavigation = { navigation.collect(navigator::navigate) },
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            M360Theme {
                // The page receives the State object rather than its value, so the value is read
                // inside ValidationsPage. The filter screen, by contrast, is given a plain value.
                ValidationsPage(
                    state = presenter.uiModel.collectAsState(),
                    onRefresh = presenter::onRefresh,
                    onRetry = presenter::onRetry,
                    onSelected = presenter::onSelected,
                    onTabSelected = presenter::onTabSelected,
                    onBack = ::finish,
                    onFilterClicked = presenter::onFilterClicked,
                )
            }
        }
    }

    companion object {
        fun createIntent(context: Context): Intent = Intent(context, CorrectionsActivity::class.java)
    }
}
