/*
 * Interactor that holds a LoadRegistrationState received through its constructor.
 */
package com.m360.android.program.program.core.interactor

import com.m360.android.program.program.core.interactor.util.LoadRegistrationState

class GetRegistrationStateInteractor(private val loadRegistrationState: LoadRegistrationState)
