/*
 * Shows the search screen as a Compose view inside a Fragment, driven by a SearchPresenter that is
 * created through a view-model helper and started with default SearchParams. The presenter's
 * single navigation stream is split by event type, and each type goes to the navigator built for
 * this fragment's activity. Results from the filter and sort bottom sheets come back through the
 * activity's fragment manager and are passed to the presenter as filter-changed and sort-selected
 * calls. The screen renders the presenter's uiModel and sends each user action back to a presenter
 * method.
 */
package com.m360.android.search.ui.main.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.m360.android.design.compose.theme.M360Theme
import com.m360.android.search.ui.main.SearchScreen
import com.m360.android.util.di.fragmentCustomScope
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
import kotlinx.coroutines.flow.filterIsInstance
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.android.scope.AndroidScopeComponent
import org.koin.core.scope.Scope
import org.koin.core.parameter.parametersOf

class SearchFragment : Fragment(), AndroidScopeComponent {

    /**
     * As an AndroidScopeComponent the fragment exposes this Koin scope, built by
     * fragmentCustomScope from the key "filtersScope".
     */
    override val scope: Scope by fragmentCustomScope("filtersScope")

    /**
     * These delegates are lazy, so requireActivity() runs on first access and throws
     * IllegalStateException if the fragment is not attached at that moment.
     */
    private val courseNavigator: CourseNavigator by inject { parametersOf(requireActivity()) }
    private val programNavigator: ProgramNavigator by inject { parametersOf(requireActivity()) }
    private val pathNavigator: PathNavigator by inject { parametersOf(requireActivity()) }
    private val courseElementNavigator: CommonCourseElementNavigator by inject { parametersOf(requireActivity()) }
    private val searchNavigator: SearchNavigator by inject { parametersOf(requireActivity()) }

    /**
     * Passed to SearchScreen as its analytics argument.
     */
    internal val analytics: SearchAnalytics by inject()

    // Each binding forwards one kind of navigation event to its navigator
    internal val presenter: SearchPresenter by presenterInViewModel(
        createPresenter = { scope -> get<SearchPresenter> { parametersOf(scope) } },
        startPresenter = { start(SearchParams()) },
        bindNavigations = listOf(
        { navigation.filterIsInstance<CourseNavigation>().collect(courseNavigator::navigate) },
        { navigation.filterIsInstance<ProgramNavigation>().collect(programNavigator::navigate) },
        { navigation.filterIsInstance<PathNavigation>().collect(pathNavigator::navigate) },
        { navigation.filterIsInstance<CourseElementNavigation>().collect(courseElementNavigator::navigate) },
        { navigation.filterIsInstance<SearchNavigation>().collect(searchNavigator::navigate) },
        ),
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The result bundle is ignored; the result arriving is the only signal the presenter gets.
        // ContextSearchNavigator shows the sheets on the activity's fragment manager, so their
        // results arrive there, wherever this fragment is hosted.
        val fragmentManager = requireActivity().supportFragmentManager
        // Tying each listener to viewLifecycleOwner removes it when the view is destroyed;
        // onViewCreated registers it again each time the view is recreated.
        fragmentManager.setFragmentResultListener("FilterBottomSheet", viewLifecycleOwner) { _, _ ->
            presenter.onFilterChanged()
        }
        // A missing "sort" key and a name matching no Sort entry both end up as Sort.MostRelevant,
        // so the presenter always gets a non-null value.
        fragmentManager.setFragmentResultListener("SortBottomSheet", viewLifecycleOwner) { _, bundle ->
            presenter.onSortSelected(
                bundle.getString("sort")?.let { name ->
                    Sort.entries
                        .firstOrNull {
                            // The match is exact and case-sensitive against the enum constant's
                            // name.
                            it.name == name
                        } ?: Sort.MostRelevant
                } ?: Sort.MostRelevant
            )
        }
    }

    /**
     * The returned view holds no layout resource; all UI comes from the Compose content set below.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                M360Theme {
                    // By default collection runs only while the lifecycle is at least STARTED, and
                    // each new model recomposes SearchScreen.
                    val model by presenter.uiModel.collectAsStateWithLifecycle()
                    // The callbacks after model are positional, so their order must match
                    // SearchScreen's parameter order; the two nulls fill two of those slots.
                    SearchScreen(
                        model = model,
                        presenter::onQueryChanged,
                        null,
                        { presenter.onResultClicked(it) },
                        presenter::onFiltersClicked,
                        presenter::onTabSelected,
                        presenter::onRecentSearchClicked,
                        presenter::onSortClicked,
                        presenter::onLoadMore,
                        { presenter.onBackClicked() },
                        null,
                        analytics = analytics,
                        modifier = Modifier.background(M360Theme.colors.backgroundWhite)
                    )
                }
            }
        }
    }

    companion object {
        /**
         * Takes no arguments, because the presenter always starts with a default SearchParams().
         */
        fun newInstance(): SearchFragment {
            return SearchFragment()
        }
    }
}
