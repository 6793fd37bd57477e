/*
 * Gives Koin an OrderCorrectionUiModelMapper built from two dependencies resolved in the scope.
 */
package com.m360.mobile.player.di

import com.m360.mobile.player.courseelements.ui.order.correction.presenter.OrderCorrectionUiModelMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class OrderCorrectionUiModelMapperFactory : (Scope, ParametersHolder) -> Any {
    /**
     * The two arguments are positional, so each lookup's type comes from its position in the
     * constructor, and each call constructs anew.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder) = OrderCorrectionUiModelMapper(
        scope.get(),
        scope.get()
    )
}
