package com.m360.mobile.media.data.api.url

import com.m360.mobile.util.LocaleRepository
import com.m360.mobile.util.network.AuthenticationDelegate
import com.m360.mobile.util.network.UrlConfigProvider

class MediaContentUrlProvider(
    authenticationDelegate: AuthenticationDelegate,
    urlConfigProvider: UrlConfigProvider,
    localeRepository: LocaleRepository,
)
