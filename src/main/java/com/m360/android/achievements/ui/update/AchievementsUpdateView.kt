package com.m360.android.achievements.ui.update

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.core.view.isVisible
import com.m360.mobile.achievements.ui.update.model.AchievementsUpdateUiModel

class AchievementsUpdateView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    fun setUiModel(uiModel: AchievementsUpdateUiModel) {
        isVisible = uiModel.isVisible
    }
}
