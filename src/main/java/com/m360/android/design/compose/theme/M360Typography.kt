/*
 * Holds the theme's text styles, each defined by size, line height and weight, with Normal weight
 * unless one is given; bodyRegular, for example, is 16 sp text on a 22 sp line.
 * M360Theme.typography reads a single default instance from a composition local.
 */
package com.m360.android.design.compose.theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

class M360Typography {
    private fun style(size: TextUnit, lineHeight: TextUnit, weight: FontWeight = FontWeight.Normal) =
        TextStyle(fontSize = size, lineHeight = lineHeight, fontWeight = weight)

    val largeTitle = style(28.sp, 34.sp, FontWeight.Bold)
    val mediumTitle = style(22.sp, 28.sp, FontWeight.Bold)
    val smallTitle = style(18.sp, 24.sp, FontWeight.Bold)
    val headline = style(17.sp, 22.sp, FontWeight.SemiBold)
    val bodyRegular = style(16.sp, 22.sp)
    val bodyBold = style(16.sp, 22.sp, FontWeight.Bold)
    val bodyM = style(15.sp, 20.sp, FontWeight.Medium)
    val label = style(14.sp, 18.sp, FontWeight.Medium)
    val mediumCaptionRegular = style(14.sp, 18.sp)
    val mediumCaptionBold = style(14.sp, 18.sp, FontWeight.Bold)
    val smallCaption = style(12.sp, 16.sp)
}
