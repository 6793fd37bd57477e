/*
 * Plain skill value; equality compares id, name and used together.
 */
package com.m360.mobile.training.core.entity

data class Skill(
    val id: String,
    val name: String,
    val used: Boolean,
)
