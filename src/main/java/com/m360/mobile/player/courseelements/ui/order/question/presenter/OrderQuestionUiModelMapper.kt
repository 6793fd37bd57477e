/*
 * Question mapper taking only the shared DescriptionAndMediaUiModelMapper; playerCommonModule
 * registers it.
 */
package com.m360.mobile.player.courseelements.ui.order.question.presenter

import com.m360.mobile.player.courseelements.ui.description.DescriptionAndMediaUiModelMapper

class OrderQuestionUiModelMapper(
    descriptionAndMediaUiModelMapper: DescriptionAndMediaUiModelMapper,
)
