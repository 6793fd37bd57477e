package com.m360.mobile.validations.di

import com.m360.mobile.player.navigation.PlayerRetryNavigator
import com.m360.mobile.util.di.DependencyDefinition
import com.m360.mobile.util.di.declare
import org.koin.dsl.module

/**
 * The platform supplies the navigator that reopens the player to retake an exercise.
 */
fun validationsCommonModule(playerRetryNavigator: DependencyDefinition<PlayerRetryNavigator>) = module {
    declare(playerRetryNavigator)
}
