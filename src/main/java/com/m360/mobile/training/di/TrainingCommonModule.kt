/*
 * Koin module with no definitions; including it adds nothing to the graph.
 */
package com.m360.mobile.training.di

import org.koin.dsl.module

fun trainingCommonModule() = module {
}
