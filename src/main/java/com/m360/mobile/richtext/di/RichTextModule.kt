/*
 * Koin module giving a new RichTextParser and RichTextUiModelMapper per request.
 */
package com.m360.mobile.richtext.di

import com.m360.mobile.richtext.RichTextParser
import com.m360.mobile.richtext.RichTextUiModelMapper
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.module

fun richTextModule() = module {
    factoryOf(::RichTextParser)
    factoryOf(::RichTextUiModelMapper)
}
