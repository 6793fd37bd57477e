/*
 * Loads a program session's detailed modules and shows one page per module in a chosen or default
 * content language. start caches the modules, the course names for modules that have a course, and
 * the page to open. showModules rebuilds the pages from that cache, so a change of language needs
 * no reload. Classroom actions find the cached module by slot id and use the navigator, after the
 * view confirms before leaving for a map or a webinar.
 */
package com.m360.android.ui.program.modules.presenter

import com.m360.android.program.program.core.entity.DetailedModule
import com.m360.android.program.program.core.interactor.LoadDetailedSessionInteractor
import com.m360.android.ui.program.modules.ProgramModulesContract
import com.m360.android.ui.program.modules.model.ProgramModulesUiModel
import com.m360.mobile.classroom.navigation.ClassroomNavigator
import com.m360.mobile.course.core.boundary.CourseRepository
import com.m360.mobile.design.ClassroomUiModel
import com.m360.mobile.program.core.entity.ApiModuleType
import com.m360.mobile.program.core.entity.Geocode
import com.m360.mobile.util.Either
import com.m360.mobile.util.LocaleRepository
import com.m360.mobile.util.network.NetworkChecker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Suppress("LongParameterList")
class ProgramModulesPresenter(
    private val view: ProgramModulesContract.View,
    private val coroutineScope: CoroutineScope,
    private val classroomNavigator: ClassroomNavigator,
    private val loadDetailedSessionInteractor: LoadDetailedSessionInteractor,
    private val programModulesUiModelMapper: ProgramModulesUiModelMapper,
    private val localeRepository: LocaleRepository,
    private val networkChecker: NetworkChecker,
    private val courseRepository: CourseRepository,
) : ProgramModulesContract.Presenter {

    private var modules: List<DetailedModule>? = null
    private var language: String? = null
    private var courseNames = emptyMap<String, Map<String, String>>()
    private var currentItem = 0

    /**
     * Shows one page per module, at [currentItem] when the screen knows it, else at the module of
     * the course id or at the module position it was opened with.
     */
    override fun start(programId: String, courseIdOrModulePosition: Either<String?, Int?>, currentItem: Int?) {
        // Loading shows only on the first start; a later start keeps the current pages until the
        // new result arrives.
        if (modules == null) view.setUiModel(ProgramModulesUiModel.Loading)
        coroutineScope.launch {
            when (val result = loadDetailedSessionInteractor.load(programId)) {
                is Either.First -> {
                    val modules = result.value.modules.also { modules = it }
                    courseNames = modules.mapNotNull { it.courseId }
                        .associateWith { runCatching { courseRepository.getNames(it) }.getOrDefault(emptyMap()) }
                    // Example: a course id found at module 2 gives 2; a course id not found gives
                    // -1, which showModules clamps to 0; a null position gives 0.
                    this@ProgramModulesPresenter.currentItem = currentItem ?: when (courseIdOrModulePosition) {
                        is Either.First -> modules.indexOfFirst { it.courseId == courseIdOrModulePosition.value }
                        is Either.Second -> courseIdOrModulePosition.value ?: 0
                    }
                    showModules()
                }
                is Either.Second -> view.setUiModel(ProgramModulesUiModel.Error)
            }
        }
    }

    private fun showModules() {
        val modules = modules ?: return
        // Until onLanguageSelected is called, pages use the current content language; modules
        // without a course id get no names.
        val language = language ?: localeRepository.getCurrentContentLanguage()
        // currentItem is clamped to a valid page: with 3 modules, 5 becomes 2, and with no modules
        // it is 0.
        view.setUiModel(
            ProgramModulesUiModel.Content(
                modules = modules.map { programModulesUiModelMapper.map(it, language, courseNames[it.courseId].orEmpty()) },
                currentItem = currentItem.coerceIn(0, (modules.size - 1).coerceAtLeast(0)),
            ),
        )
    }

    /**
     * A module without a slot id compares as empty text against the ui model's id.
     */
    private fun moduleOf(uiModel: ClassroomUiModel) = modules?.firstOrNull { it.module.classroomSlotId.orEmpty() == uiModel.id }

    override fun onAddToCalendar(uiModel: ClassroomUiModel) {
        val module = moduleOf(uiModel)?.module ?: return
        classroomNavigator.addToCalendar(uiModel.title, module.startDate, module.endDate, module.address ?: module.url)
    }

    override fun onStartModule(uiModel: ClassroomUiModel) {
        val module = moduleOf(uiModel)?.module ?: return
        // A classroom with an address starts the map flow. Any other module with a URL, including
        // a classroom without an address, starts the webinar flow. With neither, nothing happens.
        when {
            module.type == ApiModuleType.CLASSROOM && module.address != null -> view.askForRedirectionToClassroom(module.geocode, module.address)
            module.url != null -> view.askForRedirectionToWebinar(module.url)
        }
    }

    /** Shows the course pages in [language]. */
    override fun onLanguageSelected(language: String) {
        // If the modules have not loaded yet, showModules returns early, but the language is kept
        // for the first pages.
        this.language = language
        showModules()
    }

    override fun onRedirectionToWebinarConfirmed(url: String) = classroomNavigator.openWebinar(url)

    override fun onRedirectionToClassroomConfirmed(geocode: Geocode, address: String) =
        classroomNavigator.openMap(geocode, address)
}
