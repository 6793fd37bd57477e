package com.m360.android.ui.program.main.presenter

/**
 * File-private, so only the mappers in this file share this limit.
 */
private const val USER_COUNT = 3
