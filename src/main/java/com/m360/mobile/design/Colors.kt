/*
 * Gathers fixed M360Color pairs, each giving one ARGB value for the light theme and one for the
 * dark theme, so shared code picks a colour by its role rather than by its value. Every entry sets
 * dark explicitly, so none relies on M360Color's default of reusing light.
 */
package com.m360.mobile.design

/**
 * The design system's colours that shared code picks by meaning.
 */
object Colors {
    val highlight = M360Color(light = 0xFF2F6FEB, dark = 0xFF6D9BF5)
    val course = M360Color(light = 0xFF7B4FD6, dark = 0xFF9D7BE8)
    val program = M360Color(light = 0xFF1E9E8F, dark = 0xFF4CC2B3)
    val path = M360Color(light = 0xFFE0792B, dark = 0xFFF09A55)
    val pathBackground = M360Color(light = 0xFFFCE9DA, dark = 0xFF4A2E17)
    val success = M360Color(light = 0xFF2E9D57, dark = 0xFF5CC27F)
    /**
     * Holds the same pair as highlight, but as a separate value, so changing one leaves the other
     * as it is.
     */
    val userProgress = M360Color(light = 0xFF2F6FEB, dark = 0xFF6D9BF5)
    val error = M360Color(light = 0xFFD93636, dark = 0xFFF06A6A)
    /**
     * The foreground*Default and background*SubtleDefault groups come in matching tones: neutral,
     * critical, success and warning.
     */
    val foregroundNeutralDefault = M360Color(light = 0xFF4A4F57, dark = 0xFFC9CDD3)
    val foregroundCriticalDefault = M360Color(light = 0xFFC62828, dark = 0xFFF28B82)
    val foregroundSuccessDefault = M360Color(light = 0xFF1F7A43, dark = 0xFF7BD39A)
    val foregroundWarningDefault = M360Color(light = 0xFF9A5B00, dark = 0xFFF5B455)
    val backgroundNeutralSubtleDefault = M360Color(light = 0xFFEEF0F3, dark = 0xFF2C3036)
    val backgroundCriticalSubtleDefault = M360Color(light = 0xFFFDECEC, dark = 0xFF4A1F1F)
    val backgroundSuccessSubtleDefault = M360Color(light = 0xFFE6F5EC, dark = 0xFF1C3A27)
    val backgroundWarningSubtleDefault = M360Color(light = 0xFFFFF3DF, dark = 0xFF45330F)
}
