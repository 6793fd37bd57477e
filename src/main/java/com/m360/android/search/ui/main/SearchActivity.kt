/*
 * Hosts the search screen: it reads optional search criteria from the launching intent, gets a
 * presenter from Koin inside an activity-bound scope, and starts that presenter with those
 * criteria. It sends each kind of navigation event the presenter emits to its own navigator. It
 * passes filter and sort results from bottom sheets back to the presenter, then draws Compose
 * content. Callers should build the launching intent through createIntent, whose keys match the
 * extras read back here.
 */
@file:OptIn(KoinInternalApi::class)

package com.m360.android.search.ui.main

import org.koin.core.annotation.KoinInternalApi
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import com.m360.android.design.compose.theme.M360Theme
import com.m360.android.util.di.activityCustomScope
import com.m360.android.util.extensions.extra
import com.m360.android.util.presenterInViewModel
import com.m360.mobile.course.navigation.CourseNavigation
import com.m360.mobile.course.navigation.CourseNavigator
import com.m360.mobile.path.navigation.PathNavigation
import com.m360.mobile.path.navigation.PathNavigator
import com.m360.mobile.player.navigation.CommonCourseElementNavigator
import com.m360.mobile.player.navigation.CourseElementNavigation
import com.m360.mobile.program.navigation.ProgramNavigation
import com.m360.mobile.program.navigation.ProgramNavigator
import com.m360.mobile.search.core.model.Sort
import com.m360.mobile.search.navigation.SearchNavigation
import com.m360.mobile.search.navigation.SearchNavigator
import com.m360.mobile.search.ui.main.SearchAnalytics
import com.m360.mobile.search.ui.main.SearchParams
import com.m360.mobile.search.ui.main.SearchPresenter
import com.m360.mobile.search.ui.main.SearchResultSectionType
import kotlinx.coroutines.flow.filterIsInstance
import org.koin.android.ext.android.getKoinScope
import org.koin.android.ext.android.inject
import org.koin.android.scope.AndroidScopeComponent
import org.koin.core.parameter.parametersOf
import org.koin.core.scope.Scope

class SearchActivity : AppCompatActivity(), AndroidScopeComponent {
    /**
     * Because the activity is an AndroidScopeComponent, inject and getKoinScope() look up their
     * dependencies in this scope.
     */
    override val scope: Scope by activityCustomScope("filtersScope")
    /**
     * Each navigator is built with this activity as its Koin parameter.
     */
    private val courseNavigator: CourseNavigator by inject { parametersOf(this) }
    private val programNavigator: ProgramNavigator by inject { parametersOf(this) }
    private val pathNavigator: PathNavigator by inject { parametersOf(this) }
    private val courseElementNavigator: CommonCourseElementNavigator by inject { parametersOf(this) }
    private val searchNavigator: SearchNavigator by inject { parametersOf(this) }
    internal val analytics: SearchAnalytics by inject()

    /**
     * Each extra is read back under the same key createIntent wrote it with, and is null when the
     * caller left it out.
     */
    internal val groupId: String? by extra(ARG_GROUP_ID)
    private val type: SearchResultSectionType? by extra(ARG_TYPE)
    private val sort: Sort? by extra(ARG_SORT)
    /**
     * This is read again on every access; a missing extra gives an empty list, not null.
     */
    private val tagIds: List<String>
        get() = intent.getStringArrayListExtra(ARG_TAG_IDS)?.toList() ?: emptyList()
    private val catalogId: String? by extra(ARG_CATALOG_ID)


    // Each binding forwards one kind of navigation event to its navigator
    internal val presenter: SearchPresenter by presenterInViewModel(
        createPresenter = { scope -> getKoinScope().get { parametersOf(scope) } },
        startPresenter = { start(SearchParams(groupId, type, sort, tagIds, catalogId)) },
        bindNavigations = listOf(
        { navigation.filterIsInstance<CourseNavigation>().collect(courseNavigator::navigate) },
        { navigation.filterIsInstance<ProgramNavigation>().collect(programNavigator::navigate) },
        { navigation.filterIsInstance<PathNavigation>().collect(pathNavigator::navigate) },
        { navigation.filterIsInstance<CourseElementNavigation>().collect(courseElementNavigator::navigate) },
        { navigation.filterIsInstance<SearchNavigation>().collect(searchNavigator::navigate) },
        ),
    )


    /**
     * Both result listeners use this activity as their lifecycle owner, so results only arrive
     * while it is at least started.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The filter sheet's bundle is ignored, because the presenter is only told that filters
        // changed.
        supportFragmentManager.setFragmentResultListener("FilterBottomSheet", this) { _, _ ->
            presenter.onFilterChanged()
        }
        // The sort name is matched exactly against the Sort entry names; a missing or unknown name
        // such as "Foo" falls back to MostRelevant.
        supportFragmentManager.setFragmentResultListener("SortBottomSheet", this) {_, bundle ->
            presenter.onSortSelected(bundle.getString("sort")?.let { name -> Sort.entries.find { it.name == name } } ?: Sort.MostRelevant)
        }
        setContent {
            M360Theme {
                // SearchActivityOnCreateContent is called with the activity, and the composable it
                // returns is invoked inside the theme.
                SearchActivityOnCreateContent(this@SearchActivity)()
            }
        }
    }

    companion object {
        /**
         * These keys tie createIntent to the extra reads above, so a changed key must stay the
         * same in both places.
         */
        private const val ARG_CATALOG_ID = "catalogId"
        private const val ARG_GROUP_ID = "groupId"
        private const val ARG_SORT = "sort"
        private const val ARG_TAG_IDS = "tagIds"
        private const val ARG_TYPE = "type"

        /**
         * Every criterion is optional; a null value is still written as an extra and reads back as
         * null.
         */
        fun createIntent(
            context: Context,
            groupId: String? = null,
            type: SearchResultSectionType? = null,
            sort: Sort? = null,
            tagIds: List<String> = emptyList(),
            catalogId: String? = null
        ): Intent {
            return Intent(context, SearchActivity::class.java)
                .putExtra(ARG_GROUP_ID, groupId)
                .putExtra(ARG_TYPE, type)
                .putExtra(ARG_SORT, sort)
                .putStringArrayListExtra(ARG_TAG_IDS, ArrayList(tagIds))
                .putExtra(ARG_CATALOG_ID, catalogId)
        }
    }
}
