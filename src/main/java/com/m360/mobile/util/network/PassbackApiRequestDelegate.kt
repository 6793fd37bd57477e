/*
 * Base URL and user-agent parts for passback requests.
 */
package com.m360.mobile.util.network

interface PassbackApiRequestDelegate {
    val apiUrl: String
    val userAgentOs: String
    val userAgentAppVersionName: String
}
