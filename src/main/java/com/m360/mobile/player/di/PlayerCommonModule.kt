/*
 * Builds the Koin module that holds the player's shared presenters, mappers, interactors and the
 * course repository. The caller supplies the course element navigator as a DependencyDefinition,
 * and declare registers it first. Most classes are then registered through definedBy, which wraps
 * a definition object in a Koin factory for the named type. The rest use factory or factoryOf
 * directly. Every registration apart from the navigator is a factory, so each injection builds a
 * fresh instance. Koin resolves dependencies lazily at injection time, so the order of
 * registrations inside the block does not matter.
 */
package com.m360.mobile.player.di

import com.m360.mobile.course.core.boundary.CourseRepository
import com.m360.mobile.course.data.ApiCourseRepository
import com.m360.mobile.course.data.api.CourseApi
import com.m360.mobile.player.course.core.boundary.CourseContextRepository
import com.m360.mobile.player.courseelements.core.interactor.GetCourseElementInteractor
import com.m360.mobile.player.courseelements.core.interactor.GetSheetPdfInteractor
import com.m360.mobile.player.courseelements.core.interactor.LoadCourseEndElementInteractor
import com.m360.mobile.player.courseelements.core.interactor.QuestionChecker
import com.m360.mobile.player.courseplayer.core.interactor.AttemptResultCalculator
import com.m360.mobile.player.courseplayer.ui.presenter.CoursePlayerPresenter
import com.m360.mobile.player.navigation.CommonCourseElementNavigator
import com.m360.mobile.sharedmode.core.interactor.GetIsCourseDownloadedHelper
import com.m360.mobile.util.di.DependencyDefinition
import com.m360.mobile.util.di.declare
import kotlinx.coroutines.CoroutineScope
import org.koin.core.module.Module
import org.koin.core.module.dsl.factoryOf
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.dsl.module
import com.m360.mobile.player.correction.ui.CorrectionPresenter
import com.m360.mobile.player.correction.ui.CorrectionUiModelMapper
import com.m360.mobile.player.course.core.interactor.LoadCourseToPlayInteractor
import com.m360.mobile.player.course.ui.CourseUiModelMapper
import com.m360.mobile.player.courseelements.ui.CourseElementErrorViewMapper
import com.m360.mobile.player.courseelements.ui.area.correction.presenter.AreaCorrectionUiModelMapper
import com.m360.mobile.player.courseelements.ui.area.question.presenter.AreaQuestionUiModelMapper
import com.m360.mobile.player.courseelements.ui.attachment.AttachmentUiModelMapper
import com.m360.mobile.player.courseelements.ui.description.DescriptionAndMediaUiModelMapper
import com.m360.mobile.player.courseelements.ui.description.presenter.QuestionDescriptionPresenter
import com.m360.mobile.player.courseelements.ui.description.presenter.QuestionDescriptionUiModelMapper
import com.m360.mobile.player.courseelements.ui.fillthegaps.correction.presenter.FillTheGapsCorrectionUiModelMapper
import com.m360.mobile.player.courseelements.ui.fillthegaps.question.presenter.FillTheGapsUiModelMapper
import com.m360.mobile.player.courseelements.ui.linker.correction.LinkerCorrectionUiModelMapper
import com.m360.mobile.player.courseelements.ui.media.presenter.MediaPresenter
import com.m360.mobile.player.courseelements.ui.media.presenter.MediaUiModelMapper
import com.m360.mobile.player.courseelements.ui.multiplechoices.correction.presenter.MultipleChoicesCorrectionUiModelMapper
import com.m360.mobile.player.courseelements.ui.multiplechoices.question.presenter.MultipleChoicesQuestionUiModelMapper
import com.m360.mobile.player.courseelements.ui.open.correction.OpenEndedCorrectionUiModelMapper
import com.m360.mobile.player.courseelements.ui.open.question.presenter.OpenQuestionUiModelMapper
import com.m360.mobile.player.courseelements.ui.order.correction.presenter.OrderCorrectionUiModelMapper
import com.m360.mobile.player.courseelements.ui.order.question.presenter.OrderQuestionUiModelMapper
import com.m360.mobile.player.courseelements.ui.screencast.question.presenter.ScreencastQuestionPresenter
import com.m360.mobile.player.courseelements.ui.screencast.question.presenter.ScreencastQuestionUiModelMapper
import com.m360.mobile.player.courseelements.ui.sheet.presenter.SheetPresenter
import com.m360.mobile.player.courseelements.ui.sheet.presenter.SheetUiModelMapper
import com.m360.mobile.player.courseelements.ui.truefalse.correction.presenter.TrueFalseCorrectionUiModelMapper
import com.m360.mobile.player.courseelements.ui.videopitch.question.presenter.VideoPitchQuestionUiModelMapper
import com.m360.mobile.player.courseplayer.core.interactor.offline.OfflinePlayerAttemptCloser
import com.m360.mobile.player.courseplayer.data.mapper.CoursePlayerSummaryUiModelMapper
import com.m360.mobile.player.courseplayer.data.mapper.ErrorViewMapper
import com.m360.mobile.player.courseplayer.ui.CoursePlayerUiModelMapper
import com.m360.mobile.player.courseplayer.ui.presenter.CourseSummaryPresenter
import com.m360.mobile.player.elementviewer.ui.ElementViewerPresenter
import com.m360.mobile.player.forumhighlights.ui.ForumHighlightsUiModelMapper
import com.m360.mobile.player.reactions.bar.ui.presenter.PlayerReactionUiModelMapper

/**
 * The navigator is passed in rather than built here, and this function fixes no implementation of
 * CommonCourseElementNavigator.
 */
fun playerCommonModule(commonCourseElementNavigator: DependencyDefinition<CommonCourseElementNavigator>) = module {
    // declare from util.di registers the supplied definition. How it does so is up to
    // DependencyDefinition.
    declare(commonCourseElementNavigator)
    // Entries are sorted by type name. Each definition object is constructed once, when the module
    // is built, and is then invoked on every injection of its type.
    definedBy<AreaCorrectionUiModelMapper>(AreaCorrectionUiModelMapperFactory())
    definedBy<AreaQuestionUiModelMapper>(AreaQuestionUiModelMapperFactory())
    definedBy<AttachmentUiModelMapper>(AttachmentUiModelMapperFactory())
    definedBy<CorrectionPresenter>(CorrectionPresenterFactory())
    definedBy<CorrectionUiModelMapper>(CorrectionUiModelMapperFactory())
    definedBy<CourseElementErrorViewMapper>(CourseElementErrorViewMapperFactory())
    definedBy<CoursePlayerSummaryUiModelMapper>(CoursePlayerSummaryUiModelMapperFactory())
    definedBy<CoursePlayerUiModelMapper>(CoursePlayerUiModelMapperFactory())
    definedBy<CourseSummaryPresenter>(CourseSummaryPresenterFactory())
    definedBy<CourseUiModelMapper>(CourseUiModelMapperFactory())
    definedBy<DescriptionAndMediaUiModelMapper>(DescriptionAndMediaUiModelMapperFactory())
    definedBy<ElementViewerPresenter>(ElementViewerPresenterFactory())
    definedBy<ErrorViewMapper>(ErrorViewMapperFactory())
    definedBy<FillTheGapsCorrectionUiModelMapper>(FillTheGapsCorrectionUiModelMapperFactory())
    definedBy<FillTheGapsUiModelMapper>(FillTheGapsUiModelMapperFactory())
    definedBy<ForumHighlightsUiModelMapper>(ForumHighlightsUiModelMapperFactory())
    definedBy<LinkerCorrectionUiModelMapper>(LinkerCorrectionUiModelMapperFactory())
    // LoadCourseToPlayInteractor is the interactor that CoursePlayerPresenter receives from the
    // container.
    definedBy<LoadCourseToPlayInteractor>(LoadCourseToPlayFactory())
    definedBy<MediaPresenter>(MediaPresenterFactory())
    definedBy<MediaUiModelMapper>(MediaUiModelMapperFactory())
    definedBy<MultipleChoicesCorrectionUiModelMapper>(MultipleChoicesCorrectionUiModelMapperFactory())
    definedBy<MultipleChoicesQuestionUiModelMapper>(MultipleChoicesQuestionUiModelMapperFactory())
    // AttemptResultCalculator, which OfflinePlayerAttemptCloser needs, is registered further down
    // by factoryOf. This works because Koin looks it up only when the closer is injected.
    definedBy<OfflinePlayerAttemptCloser>(OfflinePlayerAttemptCloserFactory())
    definedBy<OpenEndedCorrectionUiModelMapper>(OpenEndedCorrectionUiModelMapperFactory())
    definedBy<OpenQuestionUiModelMapper>(OpenQuestionUiModelMapperFactory())
    definedBy<OrderCorrectionUiModelMapper>(OrderCorrectionUiModelMapperFactory())
    definedBy<OrderQuestionUiModelMapper>(OrderQuestionUiModelMapperFactory())
    definedBy<PlayerReactionUiModelMapper>(PlayerReactionUiModelMapperFactory())
    definedBy<QuestionDescriptionPresenter>(QuestionDescriptionPresenterFactory())
    definedBy<QuestionDescriptionUiModelMapper>(QuestionDescriptionUiModelMapperFactory())
    definedBy<ScreencastQuestionPresenter>(ScreencastQuestionPresenterFactory())
    definedBy<ScreencastQuestionUiModelMapper>(ScreencastQuestionUiModelMapperFactory())
    definedBy<SheetPresenter>(SheetPresenterFactory())
    definedBy<SheetUiModelMapper>(SheetUiModelMapperFactory())
    definedBy<TrueFalseCorrectionUiModelMapper>(TrueFalseCorrectionUiModelMapperFactory())
    definedBy<VideoPitchQuestionUiModelMapper>(VideoPitchQuestionUiModelMapperFactory())
    // Destructures the scope from the injection parameters, so callers must pass the scope in
    // parametersOf, and injecting without one fails. Each get() resolves one of the other
    // constructor arguments by its type.
    factory { (scope: CoroutineScope) -> CoursePlayerPresenter(scope, get(), get(), get()) }
    // factoryOf builds the class by calling its constructor with get() for every parameter, so
    // each parameter type must be resolvable.
    factoryOf(::LoadCourseEndElementInteractor)
    factoryOf(::AttemptResultCalculator)
    factoryOf(::QuestionChecker)
    factoryOf(::GetCourseElementInteractor)
    factoryOf(::GetSheetPdfInteractor)
    factoryOf(::GetIsCourseDownloadedHelper)
    // CourseContextRepository is registered as a concrete class by factoryOf, like the interactors
    // above.
    factoryOf(::CourseContextRepository)
    // Binds the CourseRepository interface to ApiCourseRepository. Each injection builds a new
    // CourseApi from one resolved dependency.
    factory<CourseRepository> { ApiCourseRepository(CourseApi(get())) }
}

/**
 * Registers a definition class under the type it builds (most declare only Any as their result).
 * Some implement kotlin.jvm.functions.Function2, which the compiler keeps apart from the function
 * type; both are the same interface at run time.
 */
@Suppress("UNCHECKED_CAST")
internal inline fun <reified T : Any> Module.definedBy(definition: Function<Any?>) {
    // At run time this cast checks only that the object is a two-argument function, because
    // parameter and result types are erased. A definition expecting other argument types fails
    // only when Koin invokes it. The later cast to the reified T is a real type check, so a
    // definition returning the wrong class or null fails at injection.
    val create = definition as (Scope, ParametersHolder) -> Any?
    factory<T> { parameters -> create(this, parameters) as T }
}
