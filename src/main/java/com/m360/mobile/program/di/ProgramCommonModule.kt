package com.m360.mobile.program.di

import com.m360.mobile.program.navigation.ProgramNavigator
import com.m360.mobile.util.di.DependencyDefinition
import com.m360.mobile.util.di.Factory
import com.m360.mobile.util.di.Single
import org.koin.dsl.module

/**
 * The platform supplies the navigator that opens the program screen.
 */
fun programCommonModule(programNavigator: DependencyDefinition<ProgramNavigator>) = module {
    when (programNavigator) {
        is Factory -> factory(programNavigator.qualifier, programNavigator.definition)
        is Single -> single(programNavigator.qualifier, programNavigator.createdAtStart, programNavigator.definition)
    }
}
