/*
 * Opens the course player on course1, taps the element page's comments link and checks the extras
 * of the forum intent it starts. It then drives the forum highlights navigator directly to show a
 * user. Nothing is launched beyond the player: both started intents are only read back from
 * Robolectric shadows. The stub server is logged into for each test by the player package's logIn
 * helper.
 */
package com.m360.android.player

import android.app.Application
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.m360.android.forum.ui.forum.view.PlayerForumActivity
import com.m360.android.player.courseplayer.ui.view.CoursePlayerActivity
import com.m360.android.player.forumhighlights.navigation.ForumHighlightsNavigator
import com.m360.android.ui.userprofile.view.UserProfileActivity
import com.m360.mobile.course.core.entity.CourseElement
import com.m360.mobile.player.forumhighlights.navigation.ForumHighlightsNavigation
import com.m360.stub.server.StubServer
import com.m360.test.TestServer
import androidx.test.core.app.ActivityScenario
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Y3: an element page of a course with social actions opens the element's comments; a user shown
 * in the highlights opens the user's profile.
 */
@RunWith(RobolectricTestRunner::class)
class ForumHighlightsTest {

    private val server: StubServer = TestServer.start().also(::logIn)

    @After
    fun tearDown() = server.stop()

    @Test
    fun opensTheElementCommentsAndAUserProfile() {
        val scenario = ActivityScenario.launch<CoursePlayerActivity>(
            CoursePlayerActivity.newIntent(ApplicationProvider.getApplicationContext(), "course1", restart = false),
        )
        val pager = pagerOf(scenario)
        waitUntil { "See the comments" in texts(pager) }
        // single() below fails if the link text shows more than once, or not at all, among the
        // pager's views.
        scenario.onActivity { activity ->
            views(pager).filterIsInstance<TextView>().single { it.text == "See the comments" }.performClick()
            // The comments start is looked up on the application's shadow, while the profile below
            // is looked up on the shadow of the activity handed to the navigator.
            val comments = shadowOf(ApplicationProvider.getApplicationContext<Application>()).nextStartedActivity
            assertEquals(PlayerForumActivity::class.java.name, comments.component!!.className)
            assertEquals("element1", comments.getStringExtra(PlayerForumActivity.BUNDLE_ACTIVITY_ID))
            assertEquals(CourseElement.Type.SHEET, comments.getSerializableExtra(PlayerForumActivity.BUNDLE_COURSE_ELEMENT_TYPE))
            assertEquals("course1", comments.getStringExtra(PlayerForumActivity.BUNDLE_COURSE_ID))

            // Built by hand with the course id, so only the ShowUser route to the profile is
            // exercised, not a highlight shown on the page.
            ForumHighlightsNavigator(activity, ForumHighlightsNavigator.Params("course1", null, null))
                .navigate(ForumHighlightsNavigation.ShowUser("user1"))
            val profile = shadowOf(activity).nextStartedActivity
            assertEquals(UserProfileActivity::class.java.name, profile.component!!.className)
            assertEquals("user1", profile.getStringExtra("userId"))
        }
    }
}
