package com.m360.mobile.account.core.entity

/**
 * A legal document of the user's company (terms, privacy policy...) to agree to: its name and page.
 */
data class LegalUrl(
    val id: String,
    val name: String,
    val url: String,
)
