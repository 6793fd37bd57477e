/*
 * Reads the API base URL on every call, so configuration changes apply at once.
 */
package com.m360.mobile.media.data.api.url

import com.m360.mobile.media.core.entity.Media
import com.m360.mobile.util.Id
import com.m360.mobile.util.LocaleRepository
import com.m360.mobile.util.network.AuthenticationDelegate
import com.m360.mobile.util.network.UrlConfigProvider

/**
 * Where the server serves a media's file.
 */
class MediaContentUrlProvider(
    authenticationDelegate: AuthenticationDelegate,
    private val urlConfigProvider: UrlConfigProvider,
    localeRepository: LocaleRepository,
) {
    /**
     * No slash is added before medias, so apiUrl must end with one; raw id m1 appends
     * medias/m1/file.
     */
    fun getUrl(mediaId: Id<Media>) = "${urlConfigProvider.urlConfig.apiUrl}medias/${mediaId.raw}/file"
}
