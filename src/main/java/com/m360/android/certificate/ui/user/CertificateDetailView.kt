/*
 * Renders the certificate detail screen in Compose. CertificateDetailView reads the current
 * CertificationUiModel from a State and shows one of three things: a content layout, an error
 * placeholder with a restart action, or a loading indicator. The content layout stacks several
 * parts in order. First comes a header with an image, a back button, a title and an overlapping
 * card. Then an expandable summary backed by a classic Android view, and then download and share
 * buttons that pass their URLs to the caller's callbacks. Data arrives only through the model, and
 * actions leave only through the lambdas, so the composables keep no state beyond scroll position.
 */
package com.m360.android.certificate.ui.user

import android.content.Context
import android.view.LayoutInflater
import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.datasource.LoremIpsum
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.m360.android.certificate.R
import com.m360.android.design.ReadMoreTextView
import com.m360.android.design.compose.placeholder.ErrorPlaceholderView
import com.m360.android.design.compose.placeholder.LoadingView
import com.m360.android.design.compose.theme.M360Theme
import com.m360.android.media.ui.image.rememberMediaContentPainter
import com.m360.android.util.extensions.accessibilityId
import com.m360.mobile.certificate.ui.user.CertificationUiModel
import com.m360.mobile.certificate.ui.user.CertificationUiModel.Content
import com.m360.mobile.certificate.ui.user.CertificationUiModel.Content.Download
import com.m360.mobile.certificate.ui.user.CertificationUiModel.Content.Headlines
import com.m360.mobile.certificate.ui.user.CertificationUiModel.Content.Share
import com.m360.mobile.certificate.ui.user.CertificationUiModel.Content.Summary
import com.m360.mobile.certificate.ui.user.CertificationUiModel.Loading

/**
 * Chooses a view by the model's current subtype. The Box centres the loading and error views,
 * while the content view fills the whole box. Because state.value is read inside the Box content,
 * a new model recomposes that content.
 */
@Composable
fun CertificateDetailView(
    state: State<CertificationUiModel>,
    onDownload: (String) -> Unit,
    onShare: (String) -> Unit,
    onRestart: () -> Unit,
    onBack: () -> Unit,
    modifier: Modifier = Modifier,
) = Box(
    modifier = modifier.background(M360Theme.colors.backgroundApp),
    contentAlignment = Alignment.Center,
    content = {
        val content = state.value
        when (content) {
            is Content -> ContentView(content, onBack, onDownload, onShare, Modifier.fillMaxSize())
            is CertificationUiModel.Error -> ErrorPlaceholderView(content.error, onRestart)
            is Loading -> LoadingView()
        }
    }
)

/**
 * Lays out a vertically scrolling column with a 24dp gap between each pair of children. The
 * trailing empty Spacer has no size, but spacedBy still puts a 24dp gap before it, which leaves
 * bottom space under the share button. Each button sends the URL from its own model section, so
 * download and share can point at different addresses.
 */
@Composable
internal fun ContentView(
    content: Content,
    onBack: () -> Unit,
    onDownload: (String) -> Unit,
    onShare: (String) -> Unit,
    modifier: Modifier = Modifier,
) = Column(
    modifier = modifier
        .background(M360Theme.colors.backgroundAlabaster)
        .fillMaxHeight()
        .verticalScroll(rememberScrollState()),
    verticalArrangement = Arrangement.spacedBy(24.dp),
    horizontalAlignment = Alignment.Start,

    content = {
        ContentHeader(content, onBack)
        ReadMoreView(content.summary.text, Modifier.padding(horizontal = 16.dp))
        ButtonWithIcon(
            icon = content.download.icon,
            title = content.download.title,
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .accessibilityId("download")
        ) { onDownload(content.download.url) }
        ButtonWithIcon(
            icon = content.share.icon,
            title = content.share.title,
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .accessibilityId("share")
        )
        { onShare(content.share.url) }

        Spacer(Modifier)
    }
)

@Composable
private fun ContentHeader(
    content: Content,
    onBack: () -> Unit,
) {
    // Box children are drawn in order on top of one another at the top start. The header image
    // therefore sits behind the back button, the title and the card.
    Box(contentAlignment = Alignment.TopStart) {
        // Light tint over the certificate image, dark tint on the plain background
        val headerColor =
            if (content.headlines.image != null) M360Theme.colors.onOverlay else M360Theme.colors.onBackgroundNight
        // The header is 320dp tall, and the card starts 300dp down, so the card overlaps the
        // bottom 20dp of the header. The Box grows to fit the card below that.
        Header(content)
        IconButton(onClick = { onBack() }) {
            Icon(
                imageVector = Icons.Filled.ArrowBack,
                contentDescription = stringResource(com.m360.android.design.R.string.back),
                tint = headerColor
            )
        }
        // The 96dp top padding keeps the title inside the 320dp header band, below the back
        // button.
        Text(
            text = content.headlines.certificateName,
            modifier = Modifier.padding(start = 16.dp, top = 96.dp),
            color = headerColor,
            style = M360Theme.typography.headline
        )
        // The card takes only the date and the authority; the certificate name is shown by the
        // title above.
        CertificateCard(
            deliveryDate = content.headlines.deliveryDate,
            certificationAuthority = content.headlines.certificationAuthority,
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .padding(top = 300.dp)
        )
    }
}

/**
 * Builds the 320dp-tall, full-width header band that ContentHeader draws its other children over.
 */
@Composable
private fun Header(content: Content) {
    // With an image, the band shows it scaled so its height fills 320dp while keeping its aspect
    // ratio. Wider images are then cut off at the sides, and narrower ones leave white on the
    // sides.
    val image = content.headlines.image
    val modifier = Modifier
        .height(320.dp)
        .fillMaxWidth()
        .background(Color.White)
    if (image != null) {
        Image(
            painter = rememberMediaContentPainter(image.mediaContent),
            contentDescription = content.headlines.certificateName,
            modifier = modifier,
            contentScale = ContentScale.FillHeight
        )
    } else {
        // Without an image, an empty white box of the same size keeps the title and card offsets
        // lined up.
        Box(modifier)
    }
}

/**
 * Previews the full content layout with a null image, so it shows the plain header and the dark
 * tint.
 */
@Preview(showBackground = true, backgroundColor = 0xFFFFFFFF)
@Composable
private fun CertificateDetailPreview() = M360Theme {
    val content =
        Content(
            headlines = Headlines(
                image = null,
                certificateName = "How to be a good citizen",
                deliveryDate = "April 26, 2019",
                certificationAuthority = "Example Academy",
            ),
            download = Download(icon = R.drawable.ic_download, title = "Download", url = ""),
            share = Share(icon = R.drawable.ic_download, title = "Share", url = ""),
            summary = Summary(text = ""),
        )
    ContentView(
        content = content,
        onBack = {},
        onDownload = {},
        onShare = {},
    )
}

/**
 * Draws a full-width card with rounded 8dp corners and a 1dp border. Padding is applied last in
 * the chain, so the 16dp inset sits inside both the border and the white background. It shows a
 * fixed heading, then the date, then the authority, each 8dp apart.
 */
@Composable
internal fun CertificateCard(
    deliveryDate: String,
    certificationAuthority: String,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier
            .border(1.dp, M360Theme.colors.onBackgroundAlto, RoundedCornerShape(8.dp))
            .background(M360Theme.colors.backgroundWhite, RoundedCornerShape(8.dp))
            .fillMaxWidth()
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp, Alignment.Top),
        horizontalAlignment = Alignment.Start,

        content = {
            Text(
                text = stringResource(R.string.certification_detailed_title),
                color = M360Theme.colors.onBackgroundNight,
                style = M360Theme.typography.bodyBold
            )
            Text(
                text = deliveryDate,
                color = M360Theme.colors.onBackgroundStar,
                style = M360Theme.typography.mediumCaptionRegular
            )
            Text(
                text = certificationAuthority,
                color = M360Theme.colors.onBackgroundStar,
                style = M360Theme.typography.mediumCaptionRegular
            )
        }
    )
}

/**
 * Previews the card alone with sample date and authority text.
 */
@Preview(showBackground = true, backgroundColor = 0xFFFFFFFF)
@Composable
private fun CertCardPreview() = M360Theme {
    CertificateCard(
        deliveryDate = "April 26, 2019",
        certificationAuthority = "Example Academy",
    )
}

@Composable
internal fun ReadMoreView(text: String, modifier: Modifier = Modifier) {
    // The factory sets the text when the view is created, and update sets a changed text on later
    // recompositions.
    AndroidView(
        factory = remember(text) {
            { context: Context ->
                LayoutInflater.from(context)
                    .inflate(R.layout.activity_read_more, null, false)
                    .apply {
                        // The inflated layout must contain a ReadMoreTextView with this id. If it
                        // does not, findViewById returns null and the setText call throws. The
                        // view is inflated with no parent and is not attached, so AndroidView
                        // becomes its host.
                        findViewById<ReadMoreTextView>(R.id.read_more_text_view)
                            .setText(text)
                    }
            }
        },
        modifier = modifier,
        update = { it.findViewById<ReadMoreTextView>(R.id.read_more_text_view).setText(text) }
    )
}

/**
 * Previews the expandable text with the first value of a 60-word LoremIpsum sample.
 */
@Preview(showBackground = true, backgroundColor = 0xFFFFFFFF)
@Composable
private fun SeeMorePreview() = M360Theme {
    ReadMoreView(LoremIpsum(words = 60).values.first())
}

/**
 * Draws a full-width row with the uppercased title at the start and a 20dp icon at the end, pushed
 * apart by SpaceBetween. The empty Spacer between them takes no space. The caller's modifier comes
 * first, then clickable before shadow and background. The click area therefore spans the whole
 * row, and no clip limits the ripple to the rounded shape. The title is reused as the icon's
 * content description.
 */
@Composable
internal fun ButtonWithIcon(
    @DrawableRes icon: Int,
    title: String,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) = Row(
    modifier = modifier
        .fillMaxWidth()
        .clickable(onClick = { onClick() })
        .shadow(
            16.dp,
            RoundedCornerShape(8.dp)
        )
        .background(M360Theme.colors.backgroundWhite, RoundedCornerShape(8.dp))
        .padding(horizontal = 16.dp),
    horizontalArrangement = Arrangement.SpaceBetween,
    verticalAlignment = Alignment.CenterVertically,
    content = {
        Text(
            text = title.uppercase(),
            modifier = Modifier.padding(vertical = 16.dp),
            color = M360Theme.colors.onButtonTertiary,
            style = M360Theme.typography.mediumCaptionBold
        )
        Spacer(Modifier)
        Image(
            painter = painterResource(icon),
            contentDescription = title,
            modifier = Modifier.size(20.dp)
        )
    }
)

/**
 * Previews a single button with the download icon and a no-op click.
 */
@Preview(showBackground = true, backgroundColor = 0xFFFFFFFF)
@Composable
private fun ButtonWithIconPreview() = M360Theme {
    ButtonWithIcon(
        icon = R.drawable.ic_download,
        title = "Download",
        onClick = {},
    )
}
