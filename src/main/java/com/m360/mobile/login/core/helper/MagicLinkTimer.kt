package com.m360.mobile.login.core.helper

import kotlinx.coroutines.CoroutineScope

class MagicLinkTimer(private val scope: CoroutineScope)
