package com.m360.android.util

import android.content.Context
import com.m360.mobile.util.LocaleRepository

/**
 * The content language is the device's language, read from the configuration.
 */
class AndroidRamLocaleRepository(private val context: Context) : LocaleRepository {
    override fun getCurrentContentLanguage(): String = context.resources.configuration.locales[0].language
}
