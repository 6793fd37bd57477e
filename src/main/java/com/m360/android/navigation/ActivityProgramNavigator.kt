package com.m360.android.navigation

import android.app.Activity
import android.content.Intent
import com.m360.mobile.program.navigation.ProgramNavigation
import com.m360.mobile.program.navigation.ProgramNavigator

/**
 * Opens the program screen. It is named by class name, the way ProgramActivity.createIntent
 * builds it, so this navigator does not need the screen's own dependencies.
 */
class ActivityProgramNavigator(private val activity: Activity) : ProgramNavigator {
    override fun navigate(navigation: ProgramNavigation) {
        activity.startActivity(
            Intent()
                .setClassName(activity, "com.m360.android.ui.program.main.view.ProgramActivity")
                .putExtra("programId", navigation.programId),
        )
    }
}
