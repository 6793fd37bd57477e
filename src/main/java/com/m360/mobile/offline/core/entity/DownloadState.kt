/*
 * Lists three download states: downloadable, downloading and downloaded.
 */
package com.m360.mobile.offline.core.entity

enum class DownloadState { DOWNLOADABLE, DOWNLOADING, DOWNLOADED }
