/*
 * A user's id with the name that is displayed for them.
 */
package com.m360.mobile.design

data class UserUiModel(
    val id: String,
    val name: String,
)
