/*
 * Supplies the server addresses and which ApiEnvironment is in use.
 */
package com.m360.mobile.util.network

interface UrlConfigProvider {
    val urlConfig: UrlConfig
    fun getApiEnvironment(): ApiEnvironment
}

data class UrlConfig(
    val apiUrl: String,
    val passbackUrl: String,
    val mediaAppUrl: String,
)
