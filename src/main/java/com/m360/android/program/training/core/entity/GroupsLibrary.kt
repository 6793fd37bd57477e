/*
 * Mutable holder of nullable catalog and coaches string lists.
 */
package com.m360.android.program.training.core.entity

data class GroupsLibrary(var catalog: List<String>? = null, var coaches: List<String>? = null)
