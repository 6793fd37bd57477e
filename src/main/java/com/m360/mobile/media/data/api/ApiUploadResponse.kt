package com.m360.mobile.media.data.api

import kotlinx.serialization.Serializable

@Serializable
class ApiUploadResponse
