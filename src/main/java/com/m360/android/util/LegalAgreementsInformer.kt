/*
 * Declares a class built from a coroutine scope and a LegalAgreementsPresenter, with no body.
 */
package com.m360.android.util

import com.m360.mobile.legalagreements.ui.presenter.LegalAgreementsPresenter
import kotlinx.coroutines.CoroutineScope

class LegalAgreementsInformer(
    coroutineScope: CoroutineScope,
    legalAgreementsPresenter: LegalAgreementsPresenter,
)
