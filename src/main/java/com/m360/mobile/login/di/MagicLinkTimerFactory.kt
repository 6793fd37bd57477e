/*
 * Creates a MagicLinkTimer for Koin, giving it the CoroutineScope resolved from the requesting
 * scope.
 */
package com.m360.mobile.login.di

import com.m360.mobile.login.core.helper.MagicLinkTimer
import kotlinx.coroutines.CoroutineScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class MagicLinkTimerFactory : Function2<Scope, ParametersHolder, Any> {

    /**
     * The timer receives whichever CoroutineScope binding that scope provides.
     */
    override fun invoke(koinScope: Scope, params: ParametersHolder) =
        MagicLinkTimer(koinScope.get<CoroutineScope>())

}
