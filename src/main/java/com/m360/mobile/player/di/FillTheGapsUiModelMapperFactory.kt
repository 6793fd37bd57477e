/*
 * Lets Koin build a FillTheGapsUiModelMapper, with its single constructor argument fetched from
 * the scope passed to invoke.
 */
package com.m360.mobile.player.di

import com.m360.mobile.player.courseelements.ui.fillthegaps.question.presenter.FillTheGapsUiModelMapper

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class FillTheGapsUiModelMapperFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        // A new mapper is constructed on every call rather than reused.
        return FillTheGapsUiModelMapper(scope.get())
    }
}
