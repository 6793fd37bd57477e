package com.m360.mobile.media.core.interactor

import com.m360.mobile.media.core.boundary.MediaRepository

class UploadInteractor(mediaRepository: MediaRepository)
