/*
 * The states of one certificate's detail screen. Content splits into a header, download and share
 * actions that each carry an icon, label and URL, and a summary text.
 */
package com.m360.mobile.certificate.ui.user

import com.m360.mobile.design.ErrorUiModel
import com.m360.mobile.media.ui.MediaContentImage

sealed class CertificationUiModel {
    data class Content(
        val headlines: Headlines,
        val download: Download,
        val share: Share,
        val summary: Summary,
    ) : CertificationUiModel() {
        data class Headlines(
            val image: MediaContentImage?,
            val certificateName: String,
            val deliveryDate: String,
            val certificationAuthority: String,
        )

        /**
         * icon is a drawable resource id. url is the value handed back to onDownload.
         */
        data class Download(val icon: Int, val title: String, val url: String)

        /**
         * url is the value handed to onShare.
         */
        data class Share(val icon: Int, val title: String, val url: String)

        data class Summary(val text: String)
    }

    data class Error(val error: ErrorUiModel) : CertificationUiModel()

    object Loading : CertificationUiModel()
}
