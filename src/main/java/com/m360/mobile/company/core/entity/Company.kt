package com.m360.mobile.company.core.entity

import com.m360.mobile.util.Id

/**
 * A customer company; the users belong to one.
 */
data class Company(
    val id: Id<Company>,
    val name: String,
)
