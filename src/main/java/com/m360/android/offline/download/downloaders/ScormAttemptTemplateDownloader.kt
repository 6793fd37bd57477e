/*
 * Declares a class whose constructor takes a network attempt repository and a template repository
 * but stores neither, and which has no body.
 */
package com.m360.android.offline.download.downloaders

import com.m360.mobile.scorm.core.boundary.ScormAttemptTemplateRepository
import com.m360.mobile.scorm.data.NetworkScormAttemptRepository

class ScormAttemptTemplateDownloader(
    scormAttemptRepository: NetworkScormAttemptRepository,
    scormAttemptTemplateRepository: ScormAttemptTemplateRepository,
)
