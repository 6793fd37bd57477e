/*
 * Lets Koin build an OrderQuestionUiModelMapper, finding its single argument in the scope by the
 * type the constructor expects.
 */
package com.m360.mobile.player.di

import com.m360.mobile.player.courseelements.ui.order.question.presenter.OrderQuestionUiModelMapper

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class OrderQuestionUiModelMapperFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        return OrderQuestionUiModelMapper(scope.get())
    }
}
