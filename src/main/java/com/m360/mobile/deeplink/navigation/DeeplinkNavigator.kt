package com.m360.mobile.deeplink.navigation

import com.m360.mobile.challenge.navigation.ChallengeNavigator
import com.m360.mobile.course.navigation.CourseNavigator
import com.m360.mobile.forum.navigation.ForumNavigator
import com.m360.mobile.group.navigation.GroupNavigator
import com.m360.mobile.home.navigation.HomeNavigator
import com.m360.mobile.login.navigation.ChangeForgottenPasswordNavigator
import com.m360.mobile.login.navigation.CreateAccountNavigator
import com.m360.mobile.login.navigation.LoginNavigator
import com.m360.mobile.managerdashboard.navigation.ManagerDashboardNavigator
import com.m360.mobile.path.navigation.PathNavigator
import com.m360.mobile.profile.navigation.ProfileNavigator
import com.m360.mobile.program.navigation.ProgramNavigator
import com.m360.mobile.util.navigation.ExternalNavigator

@Suppress("LongParameterList")
class DeeplinkNavigator(
    challengeNavigator: ChallengeNavigator,
    changeForgottenPasswordNavigator: ChangeForgottenPasswordNavigator,
    courseNavigator: CourseNavigator,
    createAccountNavigator: CreateAccountNavigator,
    externalNavigator: ExternalNavigator,
    forumNavigator: ForumNavigator,
    groupNavigator: GroupNavigator,
    homeNavigator: HomeNavigator,
    loginNavigator: LoginNavigator,
    pathNavigator: PathNavigator,
    profileNavigator: ProfileNavigator,
    programNavigator: ProgramNavigator,
    managerDashboardNavigator: ManagerDashboardNavigator,
)
