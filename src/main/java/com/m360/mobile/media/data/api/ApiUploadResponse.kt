package com.m360.mobile.media.data.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The media the server made of an uploaded file. */
@Serializable
class ApiUploadResponse(@SerialName("_id") val id: String)
