/*
 * Android side of the achievements popup mapper; it declares no members.
 */
package com.m360.android.achievements.ui.update.popup

import android.content.Context
import com.m360.mobile.achievements.ui.update.popup.AchievementsPopupUiModelMapper

class AchievementsPopupUiModelMapperImpl(context: Context) : AchievementsPopupUiModelMapper
