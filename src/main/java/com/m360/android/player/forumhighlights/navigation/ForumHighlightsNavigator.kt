/*
 * Maps forum highlight navigation events to screen changes. For ShowComments it adds the course,
 * program and path session ids held in Params to the event's question and element type, builds the
 * player forum intent, and starts it from the context. For ShowUser it passes the user id to a
 * UserNavigator fetched from Koin.
 */
package com.m360.android.player.forumhighlights.navigation

import android.content.Context
import android.content.Intent

import com.m360.android.forum.ui.forum.view.PlayerForumActivity
import com.m360.mobile.course.core.entity.CourseElement
import com.m360.mobile.player.forumhighlights.navigation.ForumHighlightsNavigation
import com.m360.mobile.user.navigation.UserNavigator
import com.m360.mobile.util.Id
import org.koin.core.parameter.parametersOf
import org.koin.mp.KoinPlatform

/**
 * Turns forum highlight events into navigation. Params hold the course context that the events
 * don't carry. The context is an Activity (the user navigator opens from one).
 */
class ForumHighlightsNavigator(val context: Context, val params: Params) {
    fun navigate(navigation: ForumHighlightsNavigation) {
        when (navigation) {
            is ForumHighlightsNavigation.ShowComments -> showComments(
                questionId = navigation.questionId,
                elementType = navigation.elementType,
            )

            is ForumHighlightsNavigation.ShowUser -> showUser(navigation.userId)
        }
    }

    private fun showComments(questionId: Id<CourseElement>, elementType: CourseElement.Type) {
        // The nullable programId and pathSessionId are passed on as they are.
        val intent = PlayerForumActivity.Factory.newIntent(
            context,
            questionId,
            elementType,
            params.courseId,
            params.programId,
            params.pathSessionId,
        )
        context.startActivity(intent)
    }

    private fun showUser(userId: String) {
        // The navigator is looked up in the global Koin instance on every call, with the context
        // given as its definition parameter.
        KoinPlatform.getKoin().get<UserNavigator> { parametersOf(context) }.showUser(userId)
    }

    data class Params(
        val courseId: String,
        val programId: String?,
        val pathSessionId: String?,
    )
}
