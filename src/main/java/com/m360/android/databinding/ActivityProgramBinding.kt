/*
 * Builds the program screen's views from one layout and keeps a reference to each view it needs.
 * inflate is the only way to get an instance, because the constructor is private. Callers then
 * show root and use the named views.
 */
package com.m360.android.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.m360.android.R
import com.m360.android.achievements.ui.update.AchievementsUpdateView
import com.m360.android.ui.program.main.view.PlaceholderView

/**
 * View binding of layout/activity_program.xml (written by hand: the views the program screen uses).
 */
class ActivityProgramBinding private constructor(
    val root: FrameLayout,
    val closeEmptyViewButton: View,
    val swipeRefreshLayout: SwipeRefreshLayout,
    val recyclerView: RecyclerView,
    val emptyView: PlaceholderView,
    val achievementsUpdateView: AchievementsUpdateView,
) {
    companion object {
        fun inflate(inflater: LayoutInflater): ActivityProgramBinding {
            // With no parent and attachToRoot false, the root is returned detached, so the caller
            // must put binding.root on screen itself, for example with setContentView. The cast
            // fails if the layout's top element is not a FrameLayout.
            val root = inflater.inflate(R.layout.activity_program, null, false) as FrameLayout
            // Each view is looked up once, inside root's hierarchy, at inflation time. The fields
            // then stay fixed for the binding's life.
            return ActivityProgramBinding(
                root = root,
                closeEmptyViewButton = root.findViewById(R.id.closeEmptyViewButton),
                swipeRefreshLayout = root.findViewById(R.id.swipeRefreshLayout),
                recyclerView = root.findViewById(R.id.recyclerView),
                emptyView = root.findViewById(R.id.emptyView),
                achievementsUpdateView = root.findViewById(R.id.achievementsUpdateView),
            )
        }
    }
}
