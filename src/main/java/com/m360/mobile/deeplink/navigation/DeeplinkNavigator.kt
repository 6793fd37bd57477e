/*
 * Turns a link into exactly one navigator call by testing its path segments against branches in a
 * fixed order. The first branch that matches wins, so the order decides both priority and what a
 * logged-out user may open. Anything unmatched ends on home with the back stack cleared.
 */
package com.m360.mobile.deeplink.navigation

import com.m360.mobile.challenge.navigation.ChallengeNavigator
import com.m360.mobile.course.core.entity.CourseElement
import com.m360.mobile.course.navigation.CourseNavigation
import com.m360.mobile.course.navigation.CourseNavigator
import com.m360.mobile.forum.navigation.ForumNavigation
import com.m360.mobile.forum.navigation.ForumNavigator
import com.m360.mobile.group.navigation.GroupNavigation
import com.m360.mobile.group.navigation.GroupNavigator
import com.m360.mobile.home.navigation.HomeNavigation
import com.m360.mobile.home.navigation.HomeNavigator
import com.m360.mobile.login.navigation.ChangeForgottenPasswordNavigator
import com.m360.mobile.login.navigation.CreateAccountNavigation
import com.m360.mobile.login.navigation.CreateAccountNavigator
import com.m360.mobile.login.navigation.LoginNavigation
import com.m360.mobile.login.navigation.LoginNavigator
import com.m360.mobile.managerdashboard.navigation.ManagerDashboardNavigation
import com.m360.mobile.managerdashboard.navigation.ManagerDashboardNavigator
import com.m360.mobile.path.navigation.PathNavigator
import com.m360.mobile.profile.navigation.ProfileNavigator
import com.m360.mobile.program.navigation.ProgramNavigation
import com.m360.mobile.program.navigation.ProgramNavigator
import com.m360.mobile.util.Id
import com.m360.mobile.util.navigation.ExternalNavigator
import io.ktor.http.Url

/**
 * Holds one navigator per destination feature, and each branch of navigate calls one of them.
 */
@Suppress("LongParameterList")
class DeeplinkNavigator(
    challengeNavigator: ChallengeNavigator,
    private val changeForgottenPasswordNavigator: ChangeForgottenPasswordNavigator,
    private val courseNavigator: CourseNavigator,
    private val createAccountNavigator: CreateAccountNavigator,
    externalNavigator: ExternalNavigator,
    private val forumNavigator: ForumNavigator,
    private val groupNavigator: GroupNavigator,
    private val homeNavigator: HomeNavigator,
    private val loginNavigator: LoginNavigator,
    pathNavigator: PathNavigator,
    private val profileNavigator: ProfileNavigator,
    private val programNavigator: ProgramNavigator,
    private val managerDashboardNavigator: ManagerDashboardNavigator,
) {
    /**
     * Opens the screen of a link (a full URL or its path and query, forms in README.md); a path it
     * doesn't know opens home. Logged out, only reset-password, sign-up and login links open their
     * screens, others go to login, which keeps the link for after.
     */
    fun navigate(link: String, isLoggedIn: Boolean) {
        // segments splits the path at its slashes, so /courses/c1/<type>/e9/forum gives five
        // segments: courses, c1, <type>, e9, forum.
        val url = Url(link)
        val path = url.segments
        // id is the second segment, or "" when there is none, and every branch that uses it first
        // checks the size of path.
        val id = path.getOrElse(1) { "" }
        // token comes from the query, as in ?token=..., and is "" when the query has no token.
        val token = url.parameters["token"].orEmpty()
        // elementType is the CourseElement.Type whose raw value equals the third segment, or null
        // when there is no third segment or none matches. Only the forum branch reads it.
        val elementType = CourseElement.Type.entries.firstOrNull { it.raw == path.getOrNull(2) }
        when {
            // These three exact-match branches come before the isLoggedIn test, so they open even
            // when logged out. A path with an extra segment, such as reset-password/x, misses them
            // and goes to login when logged out.
            path == listOf("reset-password") -> changeForgottenPasswordNavigator.navigate(resetToken = token)
            path == listOf("signup") -> createAccountNavigator.navigate(CreateAccountNavigation(signToken = token))
            // The whole link is handed to login so it can be reopened after sign-in, and this
            // branch also catches every other link while logged out.
            path == listOf("login") || !isLoggedIn -> loginNavigator.navigate(LoginNavigation.Login(deepLink = link))
            // Only two-segment paths match, so /programs/42 opens program 42, while /programs/42/x
            // has three segments and falls through to home.
            path.size == 2 && path[0] == "programs" -> programNavigator.navigate(ProgramNavigation(programId = id))
            path.size == 2 && path[0] == "courses" -> courseNavigator.navigate(CourseNavigation(courseId = id))
            path.size == 2 && path[0] == "groups" -> groupNavigator.navigate(GroupNavigation.Group(groupId = id))
            path.size == 2 && path[0] == "users" -> profileNavigator.showProfile(userId = id)
            // Opens the dashboard on its trainings tab, and is reached only when logged in.
            path == listOf("manager-dashboard") ->
                managerDashboardNavigator.navigate(ManagerDashboardNavigation.Dashboard.Trainings)
            // Following the example above, this opens the comments of element e9 in course c1.
            // programId comes from ?programId= and is null when that parameter is absent.
            path.size == 5 && path[0] == "courses" && elementType != null && path[4] == "forum" ->
                forumNavigator.navigate(
                    ForumNavigation.ElementComments(
                        elementId = Id(path[3]),
                        elementType = elementType,
                        courseId = id,
                        programId = url.parameters["programId"],
                    ),
                )
            else -> homeNavigator.navigate(HomeNavigation(clearBackStack = true))
        }
    }
}
