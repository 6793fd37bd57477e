/*
 * Builds program images, by session or by template within a company.
 */
package com.m360.mobile.program.ui.image

import com.m360.mobile.media.ui.MediaContentImage

interface ProgramImageFactory {
    fun getSessionImage(sessionId: String): MediaContentImage

    fun getTemplateImage(id: String, companyId: String): MediaContentImage
}
