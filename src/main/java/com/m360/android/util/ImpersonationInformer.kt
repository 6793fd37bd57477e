/*
 * Declares a class built from a coroutine scope and an ImpersonationPresenter, with no body.
 */
package com.m360.android.util

import com.m360.mobile.account.ui.presenter.ImpersonationPresenter
import kotlinx.coroutines.CoroutineScope

class ImpersonationInformer(
    coroutineScope: CoroutineScope,
    impersonationPresenter: ImpersonationPresenter,
)
