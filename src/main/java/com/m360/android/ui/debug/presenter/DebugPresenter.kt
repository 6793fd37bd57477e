package com.m360.android.ui.debug.presenter

import kotlinx.coroutines.CoroutineScope

class DebugPresenter(scope: CoroutineScope)
