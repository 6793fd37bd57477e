/*
 * Guesses a file's content type from the extension of its path.
 */
package com.m360.mobile.util.network

import io.ktor.http.ContentType
import io.ktor.http.defaultForFilePath

fun String.contentTypeFromFilePath(): ContentType = ContentType.defaultForFilePath(this)
