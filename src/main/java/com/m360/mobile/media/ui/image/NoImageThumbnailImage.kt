/*
 * Displays a placeholder in an ImageView instead of loading a picture. Any Coil request bound to
 * the view is disposed first. The view then shows either the plain background colour or a
 * PlaceholderDrawable that draws the named icon on that colour.
 */
package com.m360.mobile.media.ui.image

import android.widget.ImageView
import coil3.util.CoilUtils
import com.m360.android.design.toColorInt
import com.m360.mobile.design.M360Color
import com.m360.mobile.util.ui.Drawables
import com.m360.mobile.util.ui.Image

internal class NoImageThumbnailImage(
    private val backgroundColor: M360Color,
    private val iconName: String? = null,
) : Image {

    override fun showInto(imageView: ImageView, listener: Image.Listener) {
        // Disposing the request stops an earlier load from finishing later and replacing the
        // placeholder.
        CoilUtils.dispose(imageView)

        // Without an icon, only the view background is coloured, and no previous image stays.
        if (iconName == null) {
            imageView.setImageDrawable(null)
            imageView.setBackgroundColor(backgroundColor.toColorInt(imageView.context))
        } else {
            // With an icon, the colour goes into the drawable and the view's own background is
            // left as it is.
            val context = imageView.context
            imageView.setImageDrawable(
                PlaceholderDrawable(
                    context = context,
                    iconResId = Drawables.getRes(iconName),
                    iconBackgroundColor = backgroundColor.toColorInt(imageView.context),
                )
            )
        }
    }
}
