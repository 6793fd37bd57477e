package com.m360.mobile.validations.di

import com.m360.mobile.player.navigation.PlayerRetryNavigator
import com.m360.mobile.util.di.DependencyDefinition
import com.m360.mobile.util.di.Factory
import com.m360.mobile.util.di.Single
import org.koin.dsl.module

/**
 * The platform supplies the navigator that reopens the player to retake an exercise.
 */
fun validationsCommonModule(playerRetryNavigator: DependencyDefinition<PlayerRetryNavigator>) = module {
    when (playerRetryNavigator) {
        is Factory -> factory(playerRetryNavigator.qualifier, playerRetryNavigator.definition)
        is Single -> single(playerRetryNavigator.qualifier, playerRetryNavigator.createdAtStart, playerRetryNavigator.definition)
    }
}
