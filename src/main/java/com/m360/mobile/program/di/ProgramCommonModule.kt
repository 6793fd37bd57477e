/*
 * Koin module for programs: it registers the navigator the caller hands in and provides a
 * MediaProgramImageFactory wherever a ProgramImageFactory is asked for, building a new one each
 * time.
 */
package com.m360.mobile.program.di

import com.m360.mobile.program.navigation.ProgramNavigator
import com.m360.mobile.program.ui.image.MediaProgramImageFactory
import com.m360.mobile.program.ui.image.ProgramImageFactory
import com.m360.mobile.util.di.DependencyDefinition
import com.m360.mobile.util.di.declare
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * The platform supplies the navigator that opens the program screen.
 */
fun programCommonModule(programNavigator: DependencyDefinition<ProgramNavigator>) = module {
    declare(programNavigator)
    factoryOf(::MediaProgramImageFactory) bind ProgramImageFactory::class
}
