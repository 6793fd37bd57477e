/*
 * Mapper taking only the shared DescriptionAndMediaUiModelMapper; registered in
 * playerCommonModule.
 */
package com.m360.mobile.player.courseelements.ui.fillthegaps.question.presenter

import com.m360.mobile.player.courseelements.ui.description.DescriptionAndMediaUiModelMapper

class FillTheGapsUiModelMapper(
    descriptionAndMediaUiModelMapper: DescriptionAndMediaUiModelMapper,
)
