/*
 * A row is either Content, carrying what a card draws plus flags for taps and nesting, or Loading,
 * which carries only an image shape. That shape lets placeholders match the rows they precede.
 * Every Image kind carries a shape: avatars default to circles and the others to squircles.
 */
package com.m360.mobile.managerdashboard.ui.item

import com.m360.mobile.design.Colors
import com.m360.mobile.design.M360Color
import com.m360.mobile.media.core.entity.MediaContent

/**
 * A row of a dashboard list: a training, a learner or a step, or a placeholder while loading.
 */
sealed class DashboardListItemUiModel {
    /**
     * A tap reports id. Setting isSelectable to false turns taps off, and setting isNestedItem to
     * true drops the card's elevation.
     */
    data class Content(
        val id: String,
        val title: String,
        val image: Image,
        val items: List<ContentItem>,
        val tags: List<Tag>,
        val isSelectable: Boolean = true,
        val isNestedItem: Boolean = false,
    ) : DashboardListItemUiModel() {
        data class ContentItem(val score: String, val description: String)

        /**
         * icon is a drawable resource id, or null for a text-only tag.
         */
        data class Tag(val icon: Int?, val title: String, val iconColor: M360Color, val backgroundColor: M360Color)

        sealed class Image {
            abstract val shape: Shape

            data class Avatar(val mediaContent: MediaContent, override val shape: Shape = Shape.Circle) : Image()

            data class Illustration(
                val mediaContent: MediaContent,
                val backgroundColor: M360Color = Colors.backgroundNeutralSubtleDefault,
                val padding: Int = 0,
                override val shape: Shape = Shape.Squircle,
            ) : Image() {
                object BackgroundColor {
                    val CherryRedLighter = M360Color(light = 0xFFFBE3E6, dark = 0xFF4A1C22)
                }
            }

            data class Icon(val icon: Int, override val shape: Shape = Shape.Squircle) : Image()

            data class Text(val text: String, override val shape: Shape = Shape.Squircle) : Image()

            enum class Shape { Circle, Squircle }
        }
    }

    data class Loading(val shape: Content.Image.Shape) : DashboardListItemUiModel()
}
