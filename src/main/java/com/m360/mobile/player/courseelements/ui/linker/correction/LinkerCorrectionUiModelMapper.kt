/*
 * Correction mapper taking only the shared DescriptionAndMediaUiModelMapper; registered in
 * playerCommonModule.
 */
package com.m360.mobile.player.courseelements.ui.linker.correction

import com.m360.mobile.player.courseelements.ui.description.DescriptionAndMediaUiModelMapper

class LinkerCorrectionUiModelMapper(
    descriptionAndMediaUiModelMapper: DescriptionAndMediaUiModelMapper,
)
