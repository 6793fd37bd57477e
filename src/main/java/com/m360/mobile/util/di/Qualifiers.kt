/*
 * Koin name for the HTTP client that fails on an error status.
 */
package com.m360.mobile.util.di

import org.koin.core.qualifier.named

val MEDIA_API_CLIENT = named("mediaApiClient")
