/*
 * Question mapper taking only the shared DescriptionAndMediaUiModelMapper; playerCommonModule
 * registers it.
 */
package com.m360.mobile.player.courseelements.ui.multiplechoices.question.presenter

import com.m360.mobile.player.courseelements.ui.description.DescriptionAndMediaUiModelMapper

class MultipleChoicesQuestionUiModelMapper(
    descriptionAndMediaUiModelMapper: DescriptionAndMediaUiModelMapper,
)
