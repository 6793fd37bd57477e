/*
 * Supplies the current content language as a string.
 */
package com.m360.mobile.util

interface LocaleRepository {
    fun getCurrentContentLanguage(): String
}
