/*
 * Turns each search navigation into an Android action. Filters and a sort choice open dialog
 * fragments on the activity's support fragment manager. A section starts SearchDetailActivity,
 * passing the section's type, title, query, sort, count and group id from the event.
 */
package com.m360.android.search.navigation

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import com.m360.android.search.ui.detail.SearchDetailActivity
import com.m360.android.search.ui.filter.SearchFilterDialogFragment
import com.m360.android.search.ui.sort.SortDialogFragment
import com.m360.mobile.search.navigation.SearchNavigation
import com.m360.mobile.search.navigation.SearchNavigator

/**
 * Shows the sheets on the activity's fragment manager, where the search screens listen for their
 * results.
 */
class ContextSearchNavigator(private val activity: Activity) : SearchNavigator {

    override fun navigate(navigation: SearchNavigation) {
        // The cast throws ClassCastException unless the activity is a FragmentActivity. This
        // happens even for a Section, which never uses the fragment manager.
        val fragmentManager = (activity as FragmentActivity).supportFragmentManager
        when (navigation) {
            // The filter sheet's TAG also serves as the fragment result key it sends when filters
            // are applied.
            SearchNavigation.Filters -> SearchFilterDialogFragment().show(fragmentManager, SearchFilterDialogFragment.TAG)
            is SearchNavigation.SortChoice ->
                SortDialogFragment.newInstance(navigation.sort).show(fragmentManager, SortDialogFragment.TAG)
            is SearchNavigation.Section -> activity.startActivity(
                SearchDetailActivity.createIntent(
                    context = activity,
                    sectionType = navigation.type,
                    title = navigation.title,
                    query = navigation.query,
                    sort = navigation.sort,
                    count = navigation.count,
                    groupId = navigation.groupId,
                ),
            )
        }
    }
}
