/*
 * A RusticiFileDownloader built from a Ktor HttpClient; it declares no members.
 */
package com.m360.android.rustici.data

import com.m360.mobile.rustici.data.RusticiFileDownloader
import io.ktor.client.HttpClient

class AndroidRusticiFileDownloader(httpClient: HttpClient) : RusticiFileDownloader
