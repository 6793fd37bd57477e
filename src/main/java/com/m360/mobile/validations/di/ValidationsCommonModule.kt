/*
 * Builds the Koin module of the validations feature. The caller supplies the PlayerRetryNavigator
 * definition, and each presenter takes its CoroutineScope as a parameter when it is resolved.
 */
package com.m360.mobile.validations.di

import com.m360.mobile.player.navigation.PlayerRetryNavigator
import com.m360.mobile.util.di.DependencyDefinition
import com.m360.mobile.util.di.declare
import com.m360.mobile.validations.data.ValidationsRepository
import com.m360.mobile.validations.data.api.ValidationsApi
import com.m360.mobile.validations.ui.correction.CorrectionDetailPresenter
import com.m360.mobile.validations.ui.correction.CorrectionDetailUiModelMapper
import com.m360.mobile.validations.ui.correction.LearnerCorrectionDetailPresenter
import com.m360.mobile.validations.ui.filter.list.ValidationFilterPresenter
import com.m360.mobile.validations.ui.list.ValidationsPresenter
import kotlinx.coroutines.CoroutineScope
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

/**
 * The validations presenters and their data; the platform supplies the navigator that reopens the
 * player to retake an exercise.
 */
fun validationsCommonModule(playerRetryNavigator: DependencyDefinition<PlayerRetryNavigator>) = module {
    declare(playerRetryNavigator)
    factoryOf(::ValidationsApi)
    // Single, so the list presenter and the filter presenter share one repository and so one
    // filter StateFlow; applying filters reloads the list only through that sharing.
    singleOf(::ValidationsRepository)
    factoryOf(::CorrectionDetailUiModelMapper)
    // The scope comes from the parameters given at resolution, and the remaining arguments come
    // from the module graph.
    factory { (scope: CoroutineScope) -> ValidationsPresenter(scope, get(), get()) }
    factory { (scope: CoroutineScope) -> ValidationFilterPresenter(scope, get()) }
    factory { (scope: CoroutineScope) -> CorrectionDetailPresenter(scope, get(), get(), get()) }
    factory { (scope: CoroutineScope) -> LearnerCorrectionDetailPresenter(scope, get(), get(), get()) }
}
