package com.m360.mobile.search.core.model

/**
 * The orders a search can list its results in.
 */
enum class Sort { MostRelevant, MostRecent, AtoZ, ZtoA }
