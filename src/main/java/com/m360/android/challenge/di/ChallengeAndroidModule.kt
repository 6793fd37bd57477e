package com.m360.android.challenge.di

import com.m360.mobile.challenge.navigation.ChallengeNavigator
import org.koin.dsl.module

fun challengeAndroidModule() = module {
    // No challenge screen in the app: DeeplinkNavigator holds one that opens nothing.
    factory<ChallengeNavigator> { object : ChallengeNavigator {} }
}
