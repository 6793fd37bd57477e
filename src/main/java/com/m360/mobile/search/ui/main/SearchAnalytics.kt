package com.m360.mobile.search.ui.main

/**
 * Search events for analytics; the screens call none yet.
 */
class SearchAnalytics
