package com.m360.mobile.player.di

import com.m360.mobile.player.navigation.CommonCourseElementNavigator
import com.m360.mobile.util.di.DependencyDefinition
import com.m360.mobile.util.di.declare
import org.koin.dsl.module

fun playerCommonModule(commonCourseElementNavigator: DependencyDefinition<CommonCourseElementNavigator>) = module {
    declare(commonCourseElementNavigator)
}
