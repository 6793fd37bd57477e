/*
 * Defines a named Koin qualifier for accepted domains and an empty Koin module.
 */
package com.m360.mobile

import org.koin.core.qualifier.named
import org.koin.dsl.module

val acceptedDomainsQualifier = named("acceptedDomains")

fun landingCommonModule() = module { }
