/*
 * Shows one section of search results on its own screen. It reads the section type, query, sort,
 * title, optional count, group id and default-filter flag from intent extras, which createIntent
 * writes under matching keys. A presenter is resolved from this activity's Koin scope and started
 * with those values. Each navigation binding filters the presenter's shared navigation flow down
 * to one event type and hands it to the matching navigator. The Compose screen collects the
 * presenter's UI model and sends taps, paging, retry and pull-to-refresh back to the presenter.
 */
@file:OptIn(KoinInternalApi::class)

package com.m360.android.search.ui.detail

import org.koin.core.annotation.KoinInternalApi
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.lifecycle.SavedStateHandle
import com.m360.android.design.compose.theme.M360Theme
import com.m360.android.util.di.activityCustomScope
import com.m360.android.util.extensions.extra
import com.m360.android.util.presenterInViewModel
import com.m360.mobile.course.navigation.CourseNavigation
import com.m360.mobile.course.navigation.CourseNavigator
import com.m360.mobile.home.navigation.HomeNavigation
import com.m360.mobile.home.navigation.HomeNavigator
import com.m360.mobile.path.navigation.PathNavigation
import com.m360.mobile.path.navigation.PathNavigator
import com.m360.mobile.player.navigation.CommonCourseElementNavigator
import com.m360.mobile.player.navigation.CourseElementNavigation
import com.m360.mobile.program.navigation.ProgramNavigation
import com.m360.mobile.program.navigation.ProgramNavigator
import com.m360.mobile.search.core.model.Sort
import com.m360.mobile.search.ui.detail.SearchDetailPresenter
import com.m360.mobile.search.ui.main.SearchResultSectionType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filterIsInstance
import org.koin.android.ext.android.getKoinScope
import org.koin.android.ext.android.inject
import org.koin.android.scope.AndroidScopeComponent
import org.koin.core.parameter.parametersOf
import org.koin.core.scope.Scope

/**
 * Implementing AndroidScopeComponent makes the scope below the one Koin lookups use here,
 * including getKoinScope() in createPresenter; that call is marked internal by Koin, which is why
 * the file opts in.
 */
class SearchDetailActivity : AppCompatActivity(), AndroidScopeComponent {

    /**
     * The scope is created under the name "filtersScope", so anything resolved in it is shared
     * only within this activity's scope.
     */
    override val scope: Scope by activityCustomScope("filtersScope", false)

    /**
     * Each navigator gets this activity as a parameter so it can start screens from it; inject is
     * lazy, so a navigator is resolved only when its binding first collects an event.
     */
    private val courseNavigator by inject<CourseNavigator> { parametersOf(this) }
    private val programNavigator by inject<ProgramNavigator> { parametersOf(this) }
    private val pathNavigator by inject<PathNavigator> { parametersOf(this) }
    private val homeNavigator by inject<HomeNavigator> { parametersOf(this) }
    private val courseElementNavigator by inject<CommonCourseElementNavigator> { parametersOf(this) }

    /**
     * These keys must stay equal to the ARG_ constants in the companion object, since createIntent
     * writes the extras under those constants.
     */
    internal val query by extra<String>("query")
    internal val type by extra<SearchResultSectionType>("sectionType")
    internal val sort by extra<Sort>("sort")
    /**
     * Nullable because createIntent leaves this extra out when no count is passed.
     */
    internal val count by extra<Int?>("count")
    internal val searchTitle by extra<String>("title")
    private val groupId by extra<String?>("groupId")
    private val loadDefaultFilters by extra<Boolean>("loadDefaultFilters")

    /***
     * Create a presenter attached to the view model
     */
    private val createPresenter: (CoroutineScope) -> SearchDetailPresenter = { scope ->
        getKoinScope().get {
            // The coroutine scope given by the view model delegate is passed to the presenter's
            // constructor, so the presenter's work is tied to that scope rather than to the
            // activity.
            parametersOf(scope)
        }
    }

    /**
     * The SavedStateHandle is ignored; the presenter always starts from the intent extras.
     */
    private val startPresenter: (SearchDetailPresenter, SavedStateHandle) -> Unit = { presenter, _ ->
        presenter.start(type, query, sort, groupId, loadDefaultFilters)
    }

    /***
     * All navigation events to handle
     */
    private val bindings = listOf<suspend (SearchDetailPresenter) -> Unit>(
        { presenter ->
            presenter.navigation.filterIsInstance<CourseNavigation>().collect(courseNavigator::navigate)
        },
        { presenter ->
            presenter.navigation.filterIsInstance<PathNavigation>().collect(pathNavigator::navigate)
        },
        { presenter ->
            presenter.navigation.filterIsInstance<ProgramNavigation>().collect(programNavigator::navigate)
        },
        { presenter ->
            presenter.navigation.filterIsInstance<HomeNavigation>().collect(homeNavigator::navigate)
        },
        { presenter ->
            presenter.navigation.filterIsInstance<CourseElementNavigation>().collect(courseElementNavigator::navigate)
        },
    )

    /***
     * Delegate the presenter to a view model activity scope
     */
    internal val presenter by presenterInViewModel(
        createPresenter = createPresenter,
        startPresenter = startPresenter,
        bindNavigations = bindings,
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            M360Theme {
                // collectAsState recomposes the screen each time the presenter emits a new UI
                // model.
                val uiModel by presenter.uiModel.collectAsState()
                // Rebuilt from the same extras on each recomposition, and count stays null
                // when no count was passed.
                val args = SearchArgs(
                    title = searchTitle,
                    type = type,
                    sort = sort,
                    count = count,
                    query = query
                )

                // Pull-to-refresh calls start with the same five arguments as startPresenter, so a
                // refresh repeats the initial load with the original query, sort and filters.
                SearchDetailScreen(
                    uiModel = uiModel,
                    args = args,
                    onFinish = ::finish,
                    onSearchResultSelected = presenter::onSearchResultSelected,
                    onLoadNextPage = presenter::onLoadNextPage,
                    onRetry = presenter::onRetry,
                    onPullToRefresh = { presenter.start(type, query, sort, groupId, loadDefaultFilters) },
                )
            }
        }

    }

    companion object {

        /**
         * Changing any key here without the matching extra delegate above would make that property
         * read a key no intent sets.
         */
        private const val ARG_QUERY = "query"
        private const val ARG_SECTION_TYPE = "sectionType"
        private const val ARG_SORT = "sort"
        private const val ARG_COUNT = "count"
        private const val ARG_TITLE = "title"
        private const val ARG_GROUP_ID = "groupId"
        private const val ARG_DEFAULT_FILTERS = "loadDefaultFilters"

        /***
         * Builds an intent to launch this activity
         * @param context The context to use
         * @param sectionType The section type to display for this search
         * @param query The current search query
         * @param sort The sort that should be applied
         * @param count Optional result count, left out of the extras when null
         * @param title Title of the current screen
         * @param groupId Id of the group to filter on
         */
        fun createIntent(
            context: Context,
            sectionType: SearchResultSectionType,
            title: String,
            query: String = "",
            sort: Sort = Sort.MostRelevant,
            count: Int? = null,
            groupId: String? = null,
            loadDefaultFilters: Boolean = false,
        ) =
            Intent(context, SearchDetailActivity::class.java)
                .putExtra(ARG_SECTION_TYPE, sectionType)
                .putExtra(ARG_QUERY, query)
                .putExtra(ARG_SORT, sort)
                .putExtra(ARG_TITLE, title)
                .putExtra(ARG_GROUP_ID, groupId)
                .putExtra(ARG_DEFAULT_FILTERS, loadDefaultFilters)
                .apply {
                    // The count extra is only added when non-null; for example, count = null
                    // writes no "count" extra, while count = 12 stores 12 as an Int. The other
                    // extras are always written, with query defaulting to "" and sort to
                    // Sort.MostRelevant.
                    count?.let { putExtra(ARG_COUNT, it) }
                }

    }
}
