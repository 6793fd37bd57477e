/*
 * State of the debug screen as DebugPresenter fills it and DebugView draws it.
 */
package com.m360.android.ui.debug.model

import com.m360.mobile.config.core.BooleanConfigParameter
import com.m360.mobile.util.network.ApiEnvironment

data class DebugUiModel(
    val apiEnvironment: ApiEnvironment,
    val apiContainerPort: String,
    val apiMoocContainerPort: String,
    val loginToken: String,
    val deepLinkUrl: String,
    val isDeepLinkValid: Boolean?,
    val configValues: List<Pair<BooleanConfigParameter, Boolean>>,
)

/**
 * DebugView shows one button per entry, and the presenter maps each entry to a navigation.
 */
enum class DebugAction { Plugin, BatchDebug }
