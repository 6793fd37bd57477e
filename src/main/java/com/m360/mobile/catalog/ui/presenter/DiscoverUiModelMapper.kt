/*
 * Turns catalog sections and interactor responses into models for the discover screen. The first
 * `map` builds section shells: slide sections are filled at once, while training sections get
 * `Loading` placeholders or items carried over from `previousSections`. A later call to the
 * section `map` with a `GetDiscoverItemsInteractor` success response replaces those placeholders
 * with `Data` items. These are resolved from the response's course, path and program-session maps,
 * with progress attached. Empty sections are dropped; if none remain the screen becomes an `Empty`
 * state, and offline responses and errors have their own `map` overloads.
 */
package com.m360.mobile.catalog.ui.presenter

import com.m360.mobile.catalog.core.entity.CatalogSectionByGroup
import com.m360.mobile.catalog.core.entity.CatalogSectionContent
import com.m360.mobile.catalog.core.entity.CatalogSlide
import com.m360.mobile.catalog.core.entity.CatalogTraining
import com.m360.mobile.catalog.core.interactor.GetDiscoverInteractor
import com.m360.mobile.catalog.core.interactor.GetDiscoverItemsInteractor
import com.m360.mobile.catalog.ui.model.DiscoverSectionId
import com.m360.mobile.catalog.ui.model.DiscoverSectionUiModel
import com.m360.mobile.catalog.ui.model.DiscoverUiModel
import com.m360.mobile.catalog.ui.model.SlideUiModel
import com.m360.mobile.course.core.entity.Course
import com.m360.mobile.course.ui.mapper.CourseToTrainingUiModelMapper
import com.m360.mobile.design.ErrorUiModel
import com.m360.mobile.design.ErrorUiModelMapper
import com.m360.mobile.design.TrainingUiModel
import com.m360.mobile.group.core.entity.Group
import com.m360.mobile.path.core.entity.Path
import com.m360.mobile.path.ui.PathToTrainingUiModelMapper
import com.m360.mobile.program.core.entity.ProgramSession
import com.m360.mobile.program.ui.ProgramToTrainingUiModelMapper
import com.m360.mobile.training.core.entity.Progress
import com.m360.mobile.training.ui.mapper.ProgressUiMapper
import com.m360.mobile.user.core.entity.User
import com.m360.mobile.util.Id
import com.m360.mobile.util.error.M360Error
import com.m360.mobile.util.ui.Drawables
import com.m360.mobile.util.ui.Strings

/**
 * Keeps no state of its own beyond the injected mappers, so each call builds new models only from
 * its arguments.
 */
class DiscoverUiModelMapper(
    private val errorUiModelMapper: ErrorUiModelMapper,
    private val courseToTrainingUiModelMapper: CourseToTrainingUiModelMapper,
    private val pathToTrainingUiModelMapper: PathToTrainingUiModelMapper,
    private val programToTrainingUiModelMapper: ProgramToTrainingUiModelMapper,
    private val progressUiMapper: ProgressUiMapper,
) {

    /**
     * Builds the whole screen model; passing the sections of the current state as previousSections
     * lets a reload keep training items that were already loaded, matched by sectionId.
     * isLoadingMore always starts false here.
     */
    fun map(
        sections: List<CatalogSectionByGroup>,
        groupId: Id<Group>?,
        language: String,
        previousSections: List<DiscoverSectionUiModel>? = null,
    ): DiscoverUiModel {
        val result = sections.mapNotNull { section ->
            val sectionId = section.sectionId
            val sectionTitle = toTitle(section)
            val sectionContent = section.content
            // find takes the first section with an equal sectionId; with no previous state or no
            // match, every training in this section falls back to a Loading placeholder.
            val previousSection = previousSections?.find { it.sectionId == section.sectionId }
            getSection(sectionId, sectionTitle, sectionContent, language, previousSection)
        }
        return when {
            // Empty is chosen only when every section was dropped. With a groupId the message
            // names the group and a go-back-to-root action is offered; without one the action is
            // null.
            result.isEmpty() -> DiscoverUiModel.Empty(
                illustration = Drawables.getRes("illustration_discover_empty"),
                title = Strings.get("empty_discover_title"),
                message = if (groupId != null) Strings.get("empty_discover_message_group")
                else Strings.get("empty_discover_message_no_group"),
                goBackRootGroupAction = if (groupId != null) Strings.get("empty_discover_go_back_root_group_action")
                else null,
            )

            else -> DiscoverUiModel.Content(
                sections = result,
                isLoadingMore = false,
            )
        }
    }

    /**
     * Returns null for empty content so that mapNotNull in map drops the section. The emptiness
     * test runs on the raw list, so a slide section whose slides are all hidden or non-Poster is
     * kept with an empty slides list.
     */
    private fun getSection(
        sectionId: DiscoverSectionId,
        title: String,
        content: CatalogSectionContent,
        language: String,
        previousSection: DiscoverSectionUiModel?,
    ): DiscoverSectionUiModel? = if (isEmpty(content)) {
        null
    } else {
        // For trainings, showAll needs a pageable section and at least SHOW_ALL_THRESHOLD items:
        // Courses with 3 trainings shows it, Courses with 2 does not, and Favorites with 10 does
        // not. Previous items are matched by comparing Data.training.id.id with training.id.raw.
        when (content) {
            is CatalogSectionContent.Slides -> DiscoverSectionUiModel.Slides(
                sectionId = sectionId,
                title = title,
                slides = content.slides
                    .filter { it.hidden.not() && it.layout == CatalogSlide.Layout.Poster }
                    .mapNotNull { slide ->
                        slide.translations.proposedLanguageFor(language).let { language ->
                            val localized = slide.translations[language]
                            // A slide whose localized entry for the language chosen by
                            // proposedLanguageFor has no media content is dropped rather than
                            // shown without media.
                            localized.mediaContent?.let {
                                SlideUiModel(
                                    title = localized.title,
                                    mediaContent = it,
                                    url = localized.url,
                                )
                            }
                        }
                    },
            )

            is CatalogSectionContent.Trainings -> DiscoverSectionUiModel.Trainings(
                sectionId = sectionId,
                title = title,
                showAll = hasMoreItems(sectionId) && content.trainings.size >= SHOW_ALL_THRESHOLD,
                trainings = content.trainings.map { training ->
                    // Keep an already loaded item from the previous state, otherwise show a placeholder
                    (previousSection as? DiscoverSectionUiModel.Trainings)
                        ?.trainings
                        ?.find { (it as? DiscoverSectionUiModel.Trainings.Training.Data)?.training?.id?.id == training.id.raw }
                        ?: DiscoverSectionUiModel.Trainings.Training.Loading
                },
                discoverMore = null,
            )
        }
    }

    /**
     * Fills a training section with the loaded items, replacing its placeholders entirely. Slide
     * sections come back unchanged. discoverMore is set only for pageable sections and only when
     * getDiscoverMore finds enough trainings.
     */
    fun map(
        section: DiscoverSectionUiModel,
        response: GetDiscoverItemsInteractor.Response.Success,
    ): DiscoverSectionUiModel = when (section) {
        is DiscoverSectionUiModel.Trainings -> section.copy(
            trainings = mapTrainingToDiscoverItem(response),
            discoverMore = if (hasMoreItems(section.sectionId)) getDiscoverMore(response) else null,
        )
        is DiscoverSectionUiModel.Slides -> section
    }

    /**
     * Keeps the order of response.trainings but drops any training whose entity is absent from the
     * matching map. For example, 5 ids with one course missing yield 4 Data items.
     */
    fun mapTrainingToDiscoverItem(response: GetDiscoverItemsInteractor.Response.Success): List<DiscoverSectionUiModel.Trainings.Training> =
        response.trainings.mapNotNull { training ->
            mapTraining(
                trainingId = training.id,
                trainingType = training.type,
                courses = response.courses,
                paths = response.paths,
                authors = response.authors,
                programSessions = response.programSessions,
                progresses = response.progresses
            )
        }.map { DiscoverSectionUiModel.Trainings.Training.Data(it) }

    /**
     * Counts response.trainings before unresolved ones are dropped: with 5 entries a DiscoverMore
     * card is built even if fewer resolve, and with 4 it is null.
     */
    private fun getDiscoverMore(response: GetDiscoverItemsInteractor.Response.Success) =
        when {
            response.trainings.size > 4 ->
                DiscoverSectionUiModel.Trainings.DiscoverMore(
                    title = Strings.get("catalog_discover_title"),
                    body = Strings.get("catalog_discover_description"),
                )

            else -> null
        }

    /**
     * Picks the lookup map by the training's type, so an id is only searched among entities of
     * that type. Progress is applied only to trainings that resolved.
     */
    private fun mapTraining(
        trainingId: Id<*>,
        trainingType: CatalogTraining.Type,
        authors: Map<Id<User>, User>,
        courses: Map<Id<Course>, Course>,
        paths: Map<Id<Path>, Path>,
        programSessions: Map<Id<ProgramSession>, ProgramSession>,
        progresses: Map<Id<*>, Progress>,
    ): TrainingUiModel? = when (trainingType) {
        CatalogTraining.Type.COURSE -> mapCourse(trainingId, courses, authors)
        CatalogTraining.Type.PATH -> mapPath(trainingId, paths, authors)
        CatalogTraining.Type.PROGRAM -> mapProgram(trainingId, programSessions, authors)
    }?.let { withProgress(it, trainingId, progresses) }

    /**
     * Returns null when the course is missing, and the course mapper is not called.
     */
    private fun mapCourse(
        courseId: Id<*>,
        courses: Map<Id<Course>, Course>,
        authors: Map<Id<User>, User>,
    ): TrainingUiModel? = courses[courseId]
        ?.let { courseToTrainingUiModelMapper.map(it, authors) }

    /**
     * Returns null when the path is missing, and the path mapper is not called.
     */
    private fun mapPath(
        pathId: Id<*>,
        paths: Map<Id<Path>, Path>,
        authors: Map<Id<User>, User>,
    ): TrainingUiModel? = paths[pathId]
        ?.let { pathToTrainingUiModelMapper.map(it, authors) }

    /**
     * Programs are looked up among program sessions; returns null when none matches the id.
     */
    private fun mapProgram(
        programId: Id<*>,
        programs: Map<Id<ProgramSession>, ProgramSession>,
        authors: Map<Id<User>, User>,
    ): TrainingUiModel? = programs[programId]
        ?.let { programToTrainingUiModelMapper.map(it, authors) }

    /**
     * A training without an entry in progresses passes null to progressUiMapper. Its result
     * replaces the progress field in both cases.
     */
    private fun withProgress(
        trainingUiModel: TrainingUiModel,
        trainingId: Id<*>,
        progresses: Map<Id<*>, Progress>,
    ): TrainingUiModel {
        return trainingUiModel.copy(progress = progressUiMapper.map(progresses[trainingId]))
    }

    /**
     * Delegates entirely to the shared error mapper.
     */
    fun map(error: M360Error): ErrorUiModel = errorUiModelMapper.mapError(error)

    /**
     * Offline content is a flat list with no sections. Every downloaded training goes through the
     * program mapper with an empty authors map and gets no progress.
     */
    fun map(response: GetDiscoverInteractor.Response.Offline): DiscoverUiModel = DiscoverUiModel.OfflineContent(
        trainings = response.downloadedTraining.map { DiscoverSectionUiModel.Trainings.Training.Data(programToTrainingUiModelMapper.map(it, emptyMap())) },
        isLoadingMore = false,
    )

    /**
     * Fixed sections take a localized string. Carousel has an empty title, Skill and
     * ExternalCatalog use the section name or an empty string, and Custom uses its own title or a
     * generic string.
     */
    private fun toTitle(section: CatalogSectionByGroup) = when (val sectionId = section.sectionId) {
        is DiscoverSectionId.Carousel -> ""
        DiscoverSectionId.Courses -> Strings.get("catalog_section_courses")
        DiscoverSectionId.Favorites -> Strings.get("catalog_section_favorites")
        DiscoverSectionId.MostViewed -> Strings.get("catalog_section_most_viewed")
        DiscoverSectionId.News -> Strings.get("catalog_section_new")
        DiscoverSectionId.Offline -> Strings.get("catalog_section_offline")
        DiscoverSectionId.Paths -> Strings.get("catalog_section_paths")
        DiscoverSectionId.Programs -> Strings.get("catalog_section_programs")

        is DiscoverSectionId.Skill -> section.name ?: ""

        is DiscoverSectionId.Custom -> sectionId.title
            ?: Strings.get("catalog_section_custom")

        is DiscoverSectionId.ExternalCatalog -> section.name ?: ""
    }

    /**
     * Decides only on the unfiltered content lists.
     */
    private fun isEmpty(content: CatalogSectionContent) = when (content) {
        is CatalogSectionContent.Slides -> content.slides.isEmpty()
        is CatalogSectionContent.Trainings -> content.trainings.isEmpty()
    }

    /**
     * Marks sections whose list can be opened in full. This controls both showAll and
     * discoverMore. Carousel, Favorites, MostViewed and Offline never offer either.
     */
    private fun hasMoreItems(sectionId: DiscoverSectionId) = when (sectionId) {
        DiscoverSectionId.Carousel -> false
        DiscoverSectionId.Courses -> true
        DiscoverSectionId.Favorites -> false
        DiscoverSectionId.MostViewed -> false
        DiscoverSectionId.News -> true
        DiscoverSectionId.Offline -> false
        DiscoverSectionId.Paths -> true
        DiscoverSectionId.Programs -> true

        is DiscoverSectionId.Skill -> true
        is DiscoverSectionId.Custom -> true
        is DiscoverSectionId.ExternalCatalog -> true
    }

    companion object {
        /**
         * The minimum number of trainings, counted in the initial section content, for showAll to
         * be true.
         */
        private const val SHOW_ALL_THRESHOLD = 3
    }
}
