/*
 * Android side of the achievements summary mapper; it declares no members.
 */
package com.m360.android.achievements.ui.summary.mapper

import android.content.Context
import com.m360.mobile.achievements.ui.summary.AchievementsSummaryUiModelMapper

class AchievementsSummaryUiModelMapperImpl(context: Context) : AchievementsSummaryUiModelMapper
