/*
 * Builds the Koin module for the player's Android-side dependency definitions.
 */
package com.m360.android.player.di

import org.koin.dsl.module

fun playerAndroidModule() = module {
    CourseElementFragmentFactoryDefinition()
}
