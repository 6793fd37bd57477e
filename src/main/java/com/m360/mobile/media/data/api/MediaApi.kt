/*
 * An API class built with a Ktor HttpClient; it declares no members.
 */
package com.m360.mobile.media.data.api

import io.ktor.client.HttpClient

class MediaApi(client: HttpClient)
