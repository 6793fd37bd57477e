/*
 * Declares the correction mapper. Its constructor takes one correction mapper for each of these
 * question kinds: area, fill the gaps, linker, multiple choices, open ended, order and true/false.
 * It also takes the description and media mapper. All eight are plain constructor parameters, not
 * stored properties.
 */
package com.m360.mobile.player.correction.ui

import com.m360.mobile.player.courseelements.ui.area.correction.presenter.AreaCorrectionUiModelMapper
import com.m360.mobile.player.courseelements.ui.description.DescriptionAndMediaUiModelMapper
import com.m360.mobile.player.courseelements.ui.fillthegaps.correction.presenter.FillTheGapsCorrectionUiModelMapper
import com.m360.mobile.player.courseelements.ui.linker.correction.LinkerCorrectionUiModelMapper
import com.m360.mobile.player.courseelements.ui.multiplechoices.correction.presenter.MultipleChoicesCorrectionUiModelMapper
import com.m360.mobile.player.courseelements.ui.open.correction.OpenEndedCorrectionUiModelMapper
import com.m360.mobile.player.courseelements.ui.order.correction.presenter.OrderCorrectionUiModelMapper
import com.m360.mobile.player.courseelements.ui.truefalse.correction.presenter.TrueFalseCorrectionUiModelMapper

/**
 * A positional call must pass the eight mappers in the order listed here.
 */
class CorrectionUiModelMapper(
    areaCorrectionUiModelMapper: AreaCorrectionUiModelMapper,
    fillTheGapsCorrectionUiModelMapper: FillTheGapsCorrectionUiModelMapper,
    linkerCorrectionUiModelMapper: LinkerCorrectionUiModelMapper,
    multipleChoicesCorrectionUiModelMapper: MultipleChoicesCorrectionUiModelMapper,
    openEndedCorrectionUiModelMapper: OpenEndedCorrectionUiModelMapper,
    orderCorrectionUiModelMapper: OrderCorrectionUiModelMapper,
    trueFalseCorrectionUiModelMapper: TrueFalseCorrectionUiModelMapper,
    descriptionAndMediaUiModelMapper: DescriptionAndMediaUiModelMapper,
)
