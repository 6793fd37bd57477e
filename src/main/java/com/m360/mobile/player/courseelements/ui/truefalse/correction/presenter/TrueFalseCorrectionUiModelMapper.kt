/*
 * Correction mapper built on the shared DescriptionAndMediaUiModelMapper and a QuestionChecker;
 * playerCommonModule registers it through definedBy.
 */
package com.m360.mobile.player.courseelements.ui.truefalse.correction.presenter

import com.m360.mobile.player.courseelements.core.interactor.QuestionChecker
import com.m360.mobile.player.courseelements.ui.description.DescriptionAndMediaUiModelMapper

class TrueFalseCorrectionUiModelMapper(
    descriptionAndMediaUiModelMapper: DescriptionAndMediaUiModelMapper,
    questionChecker: QuestionChecker,
)
