package com.m360.mobile.program.di

import com.m360.mobile.program.navigation.ProgramNavigator
import com.m360.mobile.util.di.DependencyDefinition
import com.m360.mobile.util.di.declare
import org.koin.dsl.module

/**
 * The platform supplies the navigator that opens the program screen.
 */
fun programCommonModule(programNavigator: DependencyDefinition<ProgramNavigator>) = module {
    declare(programNavigator)
}
