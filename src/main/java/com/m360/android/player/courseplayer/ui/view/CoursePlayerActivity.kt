/*
 * Plays a course in a ViewPager2 with a message text laid over it, both built in code. The
 * presenter is started with the intent's course id and restart flag and the offline state, and
 * each uiModel it emits goes to show. Errors fill the message, content replaces the adapter's
 * pages, and loading changes nothing. The presenter is told whenever the pager lands on the End
 * page.
 */
package com.m360.android.player.courseplayer.ui.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager2.widget.ViewPager2
import com.m360.android.util.presenterInViewModel
import com.m360.mobile.player.courseplayer.ui.CoursePlayerUiModel
import com.m360.mobile.player.courseplayer.ui.presenter.CoursePlayerPresenter
import com.m360.mobile.util.network.NetworkChecker
import org.koin.android.ext.android.get
import org.koin.core.parameter.parametersOf

/**
 * Plays a course: one page per element, then its end, in a pager.
 */
class CoursePlayerActivity : AppCompatActivity() {

    /**
     * The views are lazy, so they are created on first use, once the activity can serve as their
     * context.
     */
    private val pager by lazy { ViewPager2(this).apply { id = View.generateViewId() } }
    private val message by lazy { TextView(this) }
    /**
     * This is read once on first use, so a later change in connectivity does not switch the
     * adapter or the presenter between online and offline.
     */
    private val isOffline by lazy { !get<NetworkChecker>().isNetworkAvailable() }
    /**
     * The adapter and the presenter's start both read the same isOffline value, so they agree on
     * the mode.
     */
    private val adapter by lazy { PlayerContentAdapter(this, get(), isOffline = isOffline) }

    private val presenter: CoursePlayerPresenter by presenterInViewModel(
        { scope -> get<CoursePlayerPresenter> { parametersOf(scope) } },
        { start(intent.getStringExtra(COURSE_ID)!!, intent.getBooleanExtra(RESTART, false), isOffline) },
        { uiModel.collect(::show) },
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        pager.adapter = adapter
        pager.registerOnPageChangeCallback(
            object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    // getOrNull returns null for a position past the current page list instead of
                    // throwing. Each time the End page is selected, even again, onEndReached is
                    // called once more.
                    if (adapter.pages.getOrNull(position) is CoursePlayerUiModel.Content.Page.End) {
                        presenter.onEndReached()
                    }
                }
            },
        )
        // The message is added after the pager, so it draws above the pager in the FrameLayout.
        setContentView(FrameLayout(this).apply { addView(pager); addView(message) })
    }

    private fun show(uiModel: CoursePlayerUiModel) {
        // Loading leaves the current pages and message as they are, and an Error after Content
        // keeps the pages and shows the message over them.
        when (uiModel) {
            is CoursePlayerUiModel.Loading -> Unit
            is CoursePlayerUiModel.Error -> message.text = "${uiModel.error.title}\n${uiModel.error.description}"
            is CoursePlayerUiModel.Content -> adapter.pages = uiModel.pages
        }
    }

    companion object {
        private const val COURSE_ID = "courseId"
        private const val RESTART = "restart"

        /**
         * For example, newIntent(context, "c1", restart = true) starts the player for course c1
         * with the restart flag on, as the retry navigator does.
         */
        fun newIntent(context: Context, courseId: String, restart: Boolean): Intent =
            Intent(context, CoursePlayerActivity::class.java).putExtra(COURSE_ID, courseId).putExtra(RESTART, restart)
    }
}
