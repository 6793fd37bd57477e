/*
 * Shows a forum screen for one course element. Callers build the launch Intent with newIntent,
 * which stores the element id, element type and course, program and path-session ids as extras. On
 * first creation, onCreate reads these extras back to build a ForumFragment and place it in the
 * layout's frame. An achievements presenter kept in a ViewModel streams UI models into a view
 * found in the same layout.
 */
@file:OptIn(KoinInternalApi::class)

package com.m360.android.forum.ui.forum.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.m360.android.achievements.ui.update.AchievementsUpdateView
import com.m360.android.design.extensions.setTransparentStatusBar
import com.m360.android.forum.R
import com.m360.android.media.ui.viewer.MediaViewerLifecycleListener
import com.m360.android.util.presenterInViewModel
import com.m360.mobile.achievements.ui.update.presenter.AchievementsUpdatePresenter
import com.m360.mobile.course.core.entity.CourseElement
import com.m360.mobile.forum.core.entity.toPostCollectionType
import com.m360.mobile.util.Id
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.parametersOf

class PlayerForumActivity : AppCompatActivity() {

    /**
     * Assigned at the end of onCreate. Reading it before that throws, so anything that pushes UI
     * models here must run after onCreate.
     */
    private lateinit var achievementsUpdateView: AchievementsUpdateView

    // Presenter kept in a ViewModel; its UI model is pushed to the achievements view while started
    private val achievementsUpdatePresenter: AchievementsUpdatePresenter by presenterInViewModel(
        { scope -> getKoinScope().get<AchievementsUpdatePresenter> { parametersOf(scope) } },
        { start() },
        { uiModel.collect { achievementsUpdateView.setUiModel(it) } },
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTransparentStatusBar()
        setContentView(R.layout.activity_forum)

        findViewById<View>(R.id.back).setOnClickListener { finish() }

        // getInstance may return null, in which case no media viewer observer is attached to this
        // activity's lifecycle.
        MediaViewerLifecycleListener.getInstance()?.let {
            lifecycle.addObserver(it)
        }

        // After recreation the fragment manager restores the existing ForumFragment, so replacing
        // it again would discard that fragment and its state.
        if (savedInstanceState == null) {
            initForumFragment()
        }
        achievementsUpdateView = findViewById(R.id.achievementsUpdateView)
    }

    private fun initForumFragment() {
        // Both casts throw if the activity was started without these extras. The three ids below
        // are allowed to be null, so a missing program or path-session extra reaches the fragment
        // as null.
        val activityId = intent.getStringExtra(BUNDLE_ACTIVITY_ID) as String
        val forumType = intent.getSerializableExtra(BUNDLE_COURSE_ELEMENT_TYPE) as CourseElement.Type
        val courseId = intent.getStringExtra(BUNDLE_COURSE_ID)
        val programId = intent.getStringExtra(BUNDLE_PROGRAM_ID)
        val pathSessionId = intent.getStringExtra(BUNDLE_PATH_SESSION_ID)
        val forumFragment = ForumFragment.Companion.newInstancePlayerForum(
            activityId,
            forumType.toPostCollectionType(),
            courseId,
            programId,
            pathSessionId
        )
        supportFragmentManager.beginTransaction()
            .replace(R.id.forum_frame_layout, forumFragment)
            .commit()
    }

    /**
     * newIntent writes these keys and initForumFragment reads them back, so renaming one key on
     * only one side loses that value.
     */
    companion object Factory {

        const val BUNDLE_PATH_SESSION_ID = "BUNDLE_PATH_SESSION_ID"
        const val BUNDLE_ACTIVITY_ID = "BUNDLE_ACTIVITY_ID"
        const val BUNDLE_COURSE_ELEMENT_TYPE = "BUNDLE_COURSE_ELEMENT_TYPE"
        const val BUNDLE_COURSE_ID = "BUNDLE_COURSE_ID"
        const val BUNDLE_PROGRAM_ID = "BUNDLE_PROGRAM_ID"

        fun newIntent(
            context: Context,
            activityId: Id<CourseElement>,
            forumType: CourseElement.Type,
            courseId: String,
            programId: String?,
            pathSessionId: String?
        ): Intent {
            // The id is stored as its raw string and the type as a Serializable extra. A null
            // programId or pathSessionId is stored as a null string and later read back as null.
            return Intent(context, PlayerForumActivity::class.java)
                .putExtra(BUNDLE_ACTIVITY_ID, activityId.raw)
                .putExtra(BUNDLE_COURSE_ELEMENT_TYPE, forumType)
                .putExtra(BUNDLE_COURSE_ID, courseId)
                .putExtra(BUNDLE_PROGRAM_ID, programId)
                .putExtra(BUNDLE_PATH_SESSION_ID, pathSessionId)
        }
    }
}
