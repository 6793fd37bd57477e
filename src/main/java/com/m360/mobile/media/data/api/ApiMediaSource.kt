package com.m360.mobile.media.data.api

import kotlinx.serialization.Serializable

/** Where an uploaded media is used: the type and id of its target, e.g. ("questions", element id). */
@Serializable
class ApiMediaSource(val type: String, val id: String)
