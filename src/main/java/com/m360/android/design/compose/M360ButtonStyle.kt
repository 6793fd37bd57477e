/*
 * The three button styles. StyleProvider feeds every entry to the button previews.
 */
package com.m360.android.design.compose

enum class M360ButtonStyle {
    Primary,
    Secondary,
    Tertiary,
}
