/*
 * Android side of the achievements list mapper; it adds no members.
 */
package com.m360.android.achievements.ui.list.mapper

import android.content.Context
import com.m360.mobile.achievements.ui.list.AchievementsUiModelMapper

class AchievementsUiModelMapperImpl(context: Context) : AchievementsUiModelMapper
