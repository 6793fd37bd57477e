/*
 * Builds the manager dashboard's navigation graph: a NavHost keyed by typed
 * ManagerDashboardNavigation routes that starts at the route passed in. Two top-level dashboard
 * tabs, a path screen, a managee screen and a dialog for one managee's path each map a route to
 * their host composable. Screens move forward through one shared navigate lambda. Detail screens
 * go back through popBack, which falls back to a fixed parent route when there is nothing to pop.
 * The dialog route also turns its window full screen and edge to edge.
 */
package com.m360.mobile.managerdashboard.navigation

import android.annotation.SuppressLint
import android.os.Build.VERSION
import android.os.Build.VERSION_CODES
import android.view.ViewGroup
import android.view.WindowManager
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.window.DialogWindowProvider
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.dialog
import androidx.navigation.compose.rememberNavController
import androidx.navigation.toRoute
import com.m360.mobile.managerdashboard.ui.dashboard.DashboardHost
import com.m360.mobile.managerdashboard.ui.dashboard.DashboardUiModel
import com.m360.mobile.managerdashboard.ui.manageedashboard.ManageeDashboardHost
import com.m360.mobile.managerdashboard.ui.manageepathdashboard.ManageePathDashboardHost
import com.m360.mobile.managerdashboard.ui.pathdashboard.PathDashboardHost

/**
 * Forward transitions slide the new screen in from the right, since the offset lambda returns the
 * full width, while the old screen fades out. Pop transitions mirror this, so the leaving screen
 * slides out to the right. onBack is used only by the two top-level dashboards, to leave the graph
 * entirely.
 */
@Composable
fun ManagerDashboardNavGraph(
    navigation: ManagerDashboardNavigation = ManagerDashboardNavigation.Dashboard.Trainings,
    controller: NavHostController = rememberNavController(),
    onBack: () -> Unit,
) = NavHost(
    navController = controller,
    startDestination = navigation,
    enterTransition = {
        slideInHorizontally(tween()) { it } + fadeIn(
            initialAlpha = 0f,
            animationSpec = tween()
        )
    },
    exitTransition = {
        fadeOut(
            targetAlpha = 0f,
            animationSpec = tween()
        )
    },
    popEnterTransition = {
        fadeIn(
            initialAlpha = 0f,
            animationSpec = tween()
        )
    },
    popExitTransition = {
        slideOutHorizontally(tween()) { it } + fadeOut(
            targetAlpha = 0f,
            animationSpec = tween()
        )
    }
) {
    // Every host gets this same lambda, so any screen can push any route onto the shared
    // controller.
    val navigate: (ManagerDashboardNavigation) -> Unit = { navigation ->
        controller.navigate(navigation)
    }
    // Pops the back stack, or opens the parent when there is nothing to pop.
    val popBack: (parent: ManagerDashboardNavigation) -> (() -> Unit) = { parent ->
        {
            // popBackStack returns false when nothing was popped, for example when the graph was
            // started directly on a detail route. Without the fallback, back would do nothing
            // there.
            if (!controller.popBackStack())
                controller.navigate(parent)
        }
    }
    // Both dashboard routes render the same host and differ only in the preselected tab.
    composable<ManagerDashboardNavigation.Dashboard.Team> {
        DashboardHost(
            selection = DashboardUiModel.Selection.Team,
            onBack = onBack,
            navigate = navigate
        )
    }
    composable<ManagerDashboardNavigation.Dashboard.Trainings> {
        DashboardHost(
            selection = DashboardUiModel.Selection.Trainings,
            onBack = onBack,
            navigate = navigate
        )
    }
    composable<ManagerDashboardNavigation.PathDashboard> { entry ->
        val dashboard = entry.toRoute<ManagerDashboardNavigation.PathDashboard>()
        PathDashboardHost(
            id = dashboard.pathId,
            title = dashboard.title,
            onBack = popBack(ManagerDashboardNavigation.Dashboard.Trainings),
            navigate = navigate
        )
    }
    composable<ManagerDashboardNavigation.ManageeDashboard> { entry ->
        val dashboard = entry.toRoute<ManagerDashboardNavigation.ManageeDashboard>()
        ManageeDashboardHost(
            id = dashboard.userId,
            title = dashboard.manageeName,
            navigate = navigate,
            onBack = popBack(ManagerDashboardNavigation.Dashboard.Team)
        )
    }
    // With decorFitsSystemWindows false, the dialog content can draw behind the system bars.
    // SetUpEdgeToEdgeDialog completes this on the window itself.
    dialog<ManagerDashboardNavigation.ManageePathDashboard>(
        dialogProperties = DialogProperties(decorFitsSystemWindows = false)
    ) { entry ->
        val (userId, pathId, manageeName) = entry.toRoute<ManagerDashboardNavigation.ManageePathDashboard>()
        SetUpEdgeToEdgeDialog()
        // The parent is rebuilt from this route's userId and manageeName, so back reaches the
        // same managee.
        ManageePathDashboardHost(
            userId,
            pathId,
            manageeName,
            popBack(
                ManagerDashboardNavigation.ManageeDashboard(
                    userId,
                    manageeName
                )
            )
        )
    }
}

@SuppressLint("NewApi")
@Composable
private fun SetUpEdgeToEdgeDialog() {
    // Inside a navigation dialog, the parent of the composed view provides the dialog window. This
    // cast throws if the function runs outside a dialog.
    val dialogWindowProvider = LocalView.current.parent as DialogWindowProvider
    val window = dialogWindowProvider.window
    // The flag lets the window draw behind the status and navigation bars. MATCH_PARENT makes the
    // window fill the screen instead of wrapping its content.
    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
    window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

    // From Android R, window attributes carry inset fitting settings. Setting types and sides to
    // zero applies no insets, so content reaches every edge. The version check guards these
    // fields, which the function's SuppressLint otherwise hides from lint.
    if (VERSION.SDK_INT >= VERSION_CODES.R) {
        window.attributes.fitInsetsTypes = 0
        window.attributes.fitInsetsSides = 0
    }
}
