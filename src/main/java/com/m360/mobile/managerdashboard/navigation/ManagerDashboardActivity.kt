/*
 * Hosts the manager dashboard as a Compose screen. A caller builds the Intent with createIntent,
 * which stores the navigation target as JSON under EXTRA_NAVIGATION. The activity reads it back
 * through the extra delegate and hands it to ManagerDashboardNavGraph inside M360Theme. Once the
 * activity is finishing, it closes the Koin scope named filtersScope.
 */
package com.m360.mobile.managerdashboard.navigation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import com.m360.android.design.compose.theme.M360Theme
import com.m360.android.util.extensions.extra
import kotlinx.serialization.json.Json
import org.koin.core.qualifier.named
import org.koin.mp.KoinPlatformTools

internal class ManagerDashboardActivity : AppCompatActivity() {

    companion object {
        fun createIntent(
            context: Context,
            navigation: ManagerDashboardNavigation,
        ): Intent = Intent(context, ManagerDashboardActivity::class.java)
            .putExtra(
                EXTRA_NAVIGATION,
                Json.encodeToString<ManagerDashboardNavigation>(navigation),
            )

        const val EXTRA_NAVIGATION = "navigation"
    }

    private val navigation by extra<ManagerDashboardNavigation>(EXTRA_NAVIGATION)

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        setContent {
            M360Theme {
                // The graph ends the whole activity through onBack.
                ManagerDashboardNavGraph(
                    navigation = navigation,
                    onBack = ::finish,
                )
            }
        }
    }

    override fun onDestroy() {
        // The isFinishing check keeps the scope open through recreation on a configuration change,
        // when onDestroy runs but the activity is not finishing.
        super.onDestroy()
        // The filters the dashboards share live in this scope, for the Activity's life.
        if (isFinishing) KoinPlatformTools.defaultContext().get().getScopeOrNull(named("filtersScope").toString())?.close()
    }
}
