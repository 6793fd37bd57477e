/*
 * Fetches one section's items using the section's type and id. It converts the flat API lists into
 * maps keyed by typed Id, so a card can look up its course, path, author or program session by id.
 */
package com.m360.mobile.catalog.core.interactor

import com.m360.mobile.catalog.core.entity.CatalogTraining
import com.m360.mobile.catalog.data.api.CatalogApi
import com.m360.mobile.catalog.ui.model.DiscoverSectionId
import com.m360.mobile.course.core.entity.Course
import com.m360.mobile.path.core.entity.Path
import com.m360.mobile.program.core.entity.ProgramSession
import com.m360.mobile.training.core.entity.Progress
import com.m360.mobile.training.core.entity.ProgressFactory
import com.m360.mobile.user.core.entity.User
import com.m360.mobile.util.Either
import com.m360.mobile.util.Id
import com.m360.mobile.util.error.M360Error
import com.m360.mobile.util.error.toM360Error

/** The trainings of one catalog section, with what their cards show and the user's progress. */
class GetDiscoverItemsInteractor(private val catalogApi: CatalogApi) {

    sealed class Response {
        data class Success(
            val trainings: List<CatalogTraining>,
            val courses: Map<Id<Course>, Course>,
            val paths: Map<Id<Path>, Path>,
            val authors: Map<Id<User>, User>,
            val programSessions: Map<Id<ProgramSession>, ProgramSession>,
            val progresses: Map<Id<*>, Progress>,
        ) : Response()

        data class Failure(val error: M360Error) : Response()
    }

    /**
     * Only names are carried, since each course, path, author and session is built from its id and
     * name alone. With duplicate ids, associate keeps the last one. A progress that
     * ProgressFactory.newInstance turns into null is left out, so a training may have no progress
     * entry.
     */
    suspend fun execute(groupId: String?, sectionId: DiscoverSectionId): Response =
        when (val result = catalogApi.getItems(groupId, sectionId.type, sectionId.id)) {
            is Either.First -> with(result.value) {
                Response.Success(
                    trainings = trainings.map { it.toTraining() },
                    courses = courses.associate { Id<Course>(it.id) to Course(Id(it.id), it.name, externalContent = null) },
                    paths = paths.associate { Id<Path>(it.id) to Path(Id(it.id), null, translations = Path.Translations(Path.Translation(it.name))) },
                    authors = authors.associate { Id<User>(it.id) to User(Id(it.id), it.name) },
                    programSessions = programSessions.associate { Id<ProgramSession>(it.id) to ProgramSession(Id(it.id), it.name) },
                    progresses = progresses.mapNotNull { (id, progress) -> ProgressFactory.newInstance(progress)?.let { Pair<Id<*>, Progress>(Id<Any>(id), it) } }.toMap(),
                )
            }
            is Either.Second -> Response.Failure(result.value.toM360Error())
        }
}
