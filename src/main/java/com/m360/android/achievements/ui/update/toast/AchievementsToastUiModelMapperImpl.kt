/*
 * Android side of the achievements toast mapper; it declares no members.
 */
package com.m360.android.achievements.ui.update.toast

import android.content.Context
import com.m360.mobile.achievements.ui.update.toast.AchievementsToastUiModelMapper

class AchievementsToastUiModelMapperImpl(context: Context) : AchievementsToastUiModelMapper
