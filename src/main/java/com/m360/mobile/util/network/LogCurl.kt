package com.m360.mobile.util.network

/**
 * Whether each request is logged as a curl command.
 */
internal var curlLogging = false

fun Boolean.setLogCurl() {
    curlLogging = this
}
