/*
 * Adds a Koin factory definition, so each request builds a new CourseElementFragmentFactory from
 * its constructor.
 */
package com.m360.android.player.di

import com.m360.android.player.courseelements.ui.CourseElementFragmentFactory

import org.koin.core.module.Module
import org.koin.core.module.dsl.factoryOf

val CourseElementFragmentFactoryDefinition: Module.() -> Unit = {
    factoryOf(::CourseElementFragmentFactory)
}
