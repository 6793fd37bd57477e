/*
 * Turns a detailed program session and its feed into the screen's content model. That model has a
 * header with image, title, author, registration actions and download state, an agenda list of
 * course and classroom rows, and the feed. map builds the initial content with an empty user count
 * and no portraits. update later fills those in from a list of user ids, so it expects a Content
 * produced by map. mapActions picks the header's buttons from the registration state, and the
 * remaining public methods resolve localized error and alert strings through the injected Android
 * Context.
 */
package com.m360.android.ui.program.main.presenter

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import androidx.annotation.DrawableRes
import com.m360.android.R
import com.m360.android.offline.download.core.ProgramDownloadInteractor
import com.m360.android.program.program.core.entity.DetailedModule
import com.m360.android.program.program.core.entity.DetailedSession
import com.m360.android.program.program.core.entity.ProgramRegistrationState.OPEN_USER_JOINED_WITH_LIMITED_SEATS
import com.m360.android.program.program.core.entity.ProgramRegistrationState.PROGRAM_ENDED
import com.m360.android.program.program.core.entity.ProgramRegistrationState.PROGRAM_NEED_REQUEST
import com.m360.android.program.program.core.entity.ProgramRegistrationState.PROGRAM_NOT_OPEN
import com.m360.android.program.program.core.entity.ProgramRegistrationState.PROGRAM_NOT_STARTED
import com.m360.android.program.program.core.entity.ProgramRegistrationState.USER_CAN_JOIN
import com.m360.android.program.program.core.entity.ProgramRegistrationState.USER_JOINED
import com.m360.android.program.program.core.entity.ProgramRegistrationState.USER_ON_WAIT_LIST
import com.m360.android.program.program.core.entity.ProgramRegistrationState.USER_WAITING_REQUEST_VALIDATION
import com.m360.android.program.training.ui.mapper.TrainingUiModelMapperHelper
import com.m360.android.program.utils.asDateTime
import com.m360.android.ui.program.main.model.AboutProgram
import com.m360.android.ui.program.main.model.CourseResult
import com.m360.android.ui.program.main.model.CourseSpacer
import com.m360.android.ui.program.main.model.ProgramActions
import com.m360.android.ui.program.main.model.ProgramUiModel
import com.m360.mobile.design.ClassroomUiModel
import com.m360.mobile.design.TrainingId
import com.m360.mobile.design.TrainingType
import com.m360.mobile.design.TrainingUiModel
import com.m360.mobile.feed.ui.model.FeedUiModel
import com.m360.mobile.media.ui.image.MediaThumbnailFactory
import com.m360.mobile.offline.core.entity.DownloadState
import com.m360.mobile.program.core.entity.ApiModuleType
import com.m360.mobile.program.core.entity.Program
import com.m360.mobile.program.ui.image.ProgramImageFactory
import com.m360.mobile.richtext.RichTextParser
import com.m360.mobile.user.ui.image.UserImageFactory
import com.m360.mobile.util.Id
import com.m360.mobile.util.network.UrlConfigProvider
import com.m360.mobile.util.ui.Image
import java.text.NumberFormat
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat

/**
 * Caps the portraits shown in the header: 10 user ids give a count for 10 but only the first 3
 * portraits.
 */
private const val MAX_USER_PORTRAITS = 3

class ProgramMainUiMapper(
    private val context: Context,
    private val programImageFactory: ProgramImageFactory,
    private val userImageFactory: UserImageFactory,
    private val mediaThumbnailFactory: MediaThumbnailFactory,
    private val trainingUiModelMapper: TrainingUiModelMapperHelper,
    private val richTextParser: RichTextParser,
    private val urlConfigProvider: UrlConfigProvider,
) {

    /**
     * The session media's thumbnail, when there is media, becomes the About section image.
     * refreshing is fixed to false for freshly mapped content.
     */
    fun map(detailedSession: DetailedSession, feedUiModel: FeedUiModel) = ProgramUiModel.Content(
        header = detailedSession.media?.let { mediaThumbnailFactory.getThumbnail(it) }
            .let { imageMedia ->
                mapProgram(
                    detailedSession,
                    detailedSession.offlineState,
                    imageMedia,
                )
            },
        refreshing = false,
        agenda = mapAgenda(detailedSession, detailedSession.modules),
        feed = feedUiModel,
    )

    /**
     * The session id serves both as programId and as the key for the header image. userCount and
     * userPortraits start empty and are only filled by update.
     */
    private fun mapProgram(
        detailedSession: DetailedSession,
        offlineState: DownloadState?,
        mediaImage: Image?,
    ) = ProgramUiModel.Header(
        programId = detailedSession.session.id,
        image = programImageFactory.getSessionImage(detailedSession.session.id),
        title = detailedSession.session.name,
        subtitle = detailedSession.authorName.orEmpty(),
        userCount = "",
        userPortraits = emptyList(),
        actions = mapActions(detailedSession),
        downloadState = offlineState,
        aboutSession = getAboutProgram(detailedSession, mediaImage),
    )

    /**
     * Yields no About section unless there is a description or a media image. With an image but no
     * description, the section exists with a null description.
     */
    private fun getAboutProgram(detailedSession: DetailedSession, mediaImage: Image?) =
        if (detailedSession.session.description != null || mediaImage != null) {
            val urlConfig = urlConfigProvider.urlConfig
            AboutProgram(
                description = detailedSession.session.description?.let {
                    // The description is parsed as rich text relative to the media app URL, and
                    // only the parsed newBody is kept.
                    richTextParser.parseRichText(urlConfig.mediaAppUrl, it)
                }
                    ?.newBody,
                contentDescription = urlConfig.mediaAppUrl,
                image = mediaImage,
            )
        } else {
            null
        }

    /**
     * Each module expands to zero or more rows, flattened in module order, so the list mixes
     * TrainingUiModel, CourseResult, CourseSpacer and ClassroomUiModel items. Modules that are
     * neither courses nor displayed non-course types contribute nothing.
     */
    private fun mapAgenda(
        detailedSession: DetailedSession,
        modules: List<DetailedModule>,
    ) = buildList {
        modules.forEach {
            addAll(
                when {
                    // A course id wins over the module type, so a module with a course id becomes
                    // a course row even if its type is a classroom one.
                    it.courseId != null -> mapCourseToAgenda(it)
                    DISPLAYED_NON_COURSE_MODULE_TYPES.contains(it.type) -> mapClassroomModuleToAgenda(
                        detailedSession,
                        it,
                    )

                    else -> emptyList()
                },
            )
        }
    }

    /**
     * Always produces exactly two rows: the course, then a result row when hasSuccessCondition is
     * true, or a spacer when it is false or null.
     */
    private fun mapCourseToAgenda(module: DetailedModule) = buildList {
        add(mapCourseToTrainingUiModel(module))

        if (module.hasSuccessCondition == true) {
            add(mapCourseResult(module))
        } else {
            add(CourseSpacer)
        }
    }

    /**
     * Only reached from mapAgenda after courseId was checked non-null, which is what keeps the two
     * non-null assertions below from throwing.
     */
    private fun mapCourseToTrainingUiModel(module: DetailedModule) = TrainingUiModel(
        id = TrainingId(module.courseId!!, TrainingType.COURSE),
        image = trainingUiModelMapper.getTrainingImage(
            TrainingId(module.courseId!!, TrainingType.COURSE),
            null,
        ),
        color = trainingUiModelMapper.getTrainingColor(TrainingType.COURSE),
        userImage = module.authorId?.let { trainingUiModelMapper.getAuthorImage(it) },
        userName = module.authorName,
        courseName = module.courseName,
        courseDuration = trainingUiModelMapper.getTrainingDuration(module.courseDuration),
        progress = trainingUiModelMapper.getTrainingProgress(module.progress),
        enabled = module.isEnabled,
        externalContent = module.course?.externalContent?.let {
            trainingUiModelMapper.getExternalContentLabel(it.externalPlatform)
        },
    )

    /**
     * minScoreForSuccess is treated as a 0–100 value and divided by 100 for the percent formatter;
     * for example, 80 becomes 0.8, shown as "80%" in an English locale. achieved is true only when
     * isSucceeded is true, so null counts as not achieved.
     */
    private fun mapCourseResult(module: DetailedModule): CourseResult {
        val format =
            NumberFormat.getPercentInstance().format(module.minScoreForSuccess.toFloat() / 100)
        return CourseResult(
            result = context.getString(
                R.string.programs_course_success_condition_formatted,
                format,
            ),
            achieved = module.isSucceeded == true,
        )
    }

    /**
     * listOfNotNull drops a null classroom model, which would leave only the spacer. Through
     * mapAgenda the type is already checked, so two rows result.
     */
    private fun mapClassroomModuleToAgenda(
        detailedSession: DetailedSession,
        module: DetailedModule,
    ): List<Any> = listOfNotNull(
        mapClassroomModuleToUIModel(detailedSession, module),
        CourseSpacer,
    )

    private fun mapClassroomModuleToUIModel(
        detailedSession: DetailedSession,
        module: DetailedModule,
    ): ClassroomUiModel? {
        // Repeats the displayed-type check so that a direct call with another type yields null
        // instead of a model.
        if (!DISPLAYED_NON_COURSE_MODULE_TYPES.contains(module.type)) return null
        // A missing classroomSlotId becomes an empty id. The model carries exactly one slot built
        // from the module, and distributionAutomatic is false only for synchronous events.
        return ClassroomUiModel(
            id = module.module.classroomSlotId.orEmpty(),
            icon = getClassroomModuleDrawableRes(module.type),
            headerImage = programImageFactory.getSessionImage(detailedSession.session.id),
            author = null,
            title = module.module.name ?: context.getString(R.string.classroom_default_title),
            body = module.module.message,
            actionText = getActionText(module.type),
            distributionAutomatic = module.type != ApiModuleType.SYNCHRONOUS_EVENT,
            showRegistration = false,
            slots = listOf(mapSlot(module)),
            registeredSlot = null,
            program = null,
        )
    }

    /**
     * The slot has an empty duration and a neutral no-op action, and a missing module name becomes
     * an empty title.
     */
    private fun mapSlot(module: DetailedModule): ClassroomUiModel.Slot {
        return ClassroomUiModel.Slot(
            id = module.module.classroomSlotId.orEmpty(),
            programId = null,
            title = module.module.name.orEmpty(),
            type = mapType(module),
            address = mapLocation(module),
            date = mapDateText(module),
            duration = "",
            actionType = ClassroomUiModel.Slot.ActionType.None(ClassroomUiModel.Slot.ActionType.None.Type.Neutral),
        )
    }

    /**
     * A classroom shows its address and a webinar its URL. Synchronous events and any other type
     * show no location.
     */
    private fun mapLocation(module: DetailedModule) =
        when (module.type) {
            ApiModuleType.CLASSROOM -> module.module.address
            ApiModuleType.WEBINAR -> module.module.url
            else -> null
        }

    /**
     * Only classrooms count as in person. Webinars, synchronous events and any other type are
     * shown as virtual.
     */
    private fun mapType(module: DetailedModule) = when (module.type) {
        ApiModuleType.CLASSROOM -> ClassroomUiModel.Slot.Type.InPerson
        else -> ClassroomUiModel.Slot.Type.Virtual
    }

    /**
     * Both dates must convert through asDateTime, or the result is null; there is never a
     * one-sided range. Each date is printed in the locale's short date format.
     */
    private fun mapDateText(module: DetailedModule): String? {
        return if (module.module.startDate?.asDateTime() != null && module.module.endDate?.asDateTime() != null) {
            context.getString(
                R.string.course_dates,
                DateTimeFormat.shortDate()
                    .print(module.module.startDate!!.asDateTime()),
                DateTimeFormat.shortDate()
                    .print(module.module.endDate!!.asDateTime()),
            )
        } else {
            null
        }
    }

    /**
     * Synchronous events reuse the classroom image. Any other type yields 0, meaning no drawable
     * resource.
     */
    @DrawableRes
    private fun getClassroomModuleDrawableRes(type: ApiModuleType?) = when (type) {
        ApiModuleType.CLASSROOM -> R.drawable.img_classroom
        ApiModuleType.WEBINAR -> R.drawable.img_webinar
        ApiModuleType.SYNCHRONOUS_EVENT -> R.drawable.img_classroom
        else -> 0
    }

    /**
     * Only the header's count and portraits change. The plural uses the full list size, so 5 ids
     * give the text for 5 with 3 portraits, and an empty list gives the zero-quantity text with no
     * portraits.
     */
    fun update(uiModel: ProgramUiModel.Content, users: List<String>): ProgramUiModel = uiModel.copy(
        header = uiModel.header.copy(
            userCount = context.resources.getQuantityString(
                R.plurals.user_count,
                users.size,
                users.size,
            ),
            userPortraits = users.take(MAX_USER_PORTRAITS).map { userImageFactory.getPortrait(Id(it)) },
        ),
    )

    /**
     * The when covers every registration state without an else branch. A null result means the
     * header shows no actions.
     */
    fun mapActions(detailedSession: DetailedSession): ProgramActions? {
        return when (detailedSession.registrationState) {
            // The user must request access: there is no main button text, and the request text may
            // include the remaining seats.
            PROGRAM_NEED_REQUEST -> {
                ProgramActions(
                    text = null,
                    registrationRequestText = getRegistrationText(detailedSession.session.remainingSeats),
                    requestingForRegistration = true,
                    starting = false,
                )
            }

            // A pending request offers cancellation alongside the request-sent label.
            USER_WAITING_REQUEST_VALIDATION -> {
                ProgramActions(
                    text = context.getString(R.string.cancel),
                    registrationRequestText = context.getString(R.string.registration_request_sent),
                    requestingForRegistration = false,
                    starting = false,
                )
            }

            // A wait-listed user can free their seat, and the label reports the waiting-list
            // status.
            USER_ON_WAIT_LIST -> {
                ProgramActions(
                    text = context.getString(R.string.action_free_my_seat),
                    registrationRequestText = context.getString(R.string.registration_on_waiting_list),
                    requestingForRegistration = false,
                    starting = false,
                )
            }

            // The only explicit state that offers both freeing the seat and starting the program.
            OPEN_USER_JOINED_WITH_LIMITED_SEATS -> {
                ProgramActions(
                    text = context.getString(R.string.action_free_my_seat),
                    registrationRequestText = null,
                    requestingForRegistration = false,
                    starting = true,
                )
            }

            // These states are decided only by progress and running state, not by registration.
            PROGRAM_NOT_STARTED, PROGRAM_NOT_OPEN, PROGRAM_ENDED, USER_CAN_JOIN, USER_JOINED -> {
                getDefaultProgramActions(detailedSession)
            }
        }
    }

    /**
     * Without a seat count, only the plain title is returned. With one, the result is "title
     * label", and the bold span covers indices 0 until title.length with exclusive edges, so the
     * space and the seat label stay regular.
     */
    private fun getRegistrationText(remainingSeats: Int?): CharSequence {
        val title = context.getString(R.string.action_request_registration)
        return if (remainingSeats == null) {
            title
        } else {
            val label = context.resources.getQuantityString(
                R.plurals.registration_remaining_seats,
                remainingSeats,
                remainingSeats,
            )
            // Only the title part is bolded
            SpannableStringBuilder("$title $label").apply {
                setSpan(
                    StyleSpan(Typeface.BOLD),
                    0,
                    title.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
                )
            }
        }
    }

    /**
     * No actions when the session is completed, not running, or the current module index is past
     * the last module. For example, with 4 modules and currentModule 4 the result is null;
     * otherwise only a start action with no text is shown.
     */
    private fun getDefaultProgramActions(detailedSession: DetailedSession) =
        if (detailedSession.status.isCompleted ||
            detailedSession.session.runningState != Program.RunningState.RUNNING ||
            detailedSession.status.currentModule >= detailedSession.modules.size
        ) {
            null
        } else {
            ProgramActions(
                text = null,
                registrationRequestText = null,
                requestingForRegistration = false,
                starting = true,
            )
        }

    /**
     * Only these three errors have messages. Any other value throws IllegalArgumentException, so
     * callers must filter before asking.
     */
    fun getErrorMessage(error: ProgramDownloadInteractor.Error): String = when (error) {
        ProgramDownloadInteractor.Error.NOT_ENOUGH_SPACE -> {
            context.getString(R.string.error_storage_insufficient_message_program)
        }

        ProgramDownloadInteractor.Error.CANCEL_FORBIDDEN -> {
            context.getString(R.string.cancel_download_forbidden_if_shared)
        }

        ProgramDownloadInteractor.Error.DELETE_FORBIDDEN -> {
            context.getString(R.string.delete_forbidden_if_shared)
        }

        else -> throw IllegalArgumentException("$error doesn't have any error message")
    }

    fun getWaitingAssessmentError(): String = context.getString(R.string.alert_waiting_assessment)
    fun getWaitingEmailError(): String = context.getString(R.string.alert_not_accessible_yet)
    fun getClassroomNotRegisteredError(): String =
        context.getString(R.string.classroom_not_registered_error)

    /**
     * The date is printed through LocalDate.toString, which gives ISO yyyy-MM-dd regardless of
     * locale, and is appended after the message with a space.
     */
    fun getModuleNotStartedError(startDate: DateTime): String {
        val formattedDate = startDate.toLocalDate().toString()

        return "${context.getString(R.string.content_next_module_availability)} $formattedDate"
    }

    fun getUnavailableError(): String =
        context.getString(R.string.dialog_module_cant_be_accessed_yet)

    fun getModuleBeingCorrectedError(): String =
        context.getString(R.string.dialog_module_is_being_corrected)

    fun getPreviousModuleBeingCorrectedAlert(): String =
        context.getString(R.string.content_waiting_end_module)

    fun getOfflineExaminationForbiddenError(): String =
        context.getString(R.string.offline_exam_forbidden)

    fun getNotPlayableOfflineError(): String =
        context.getString(R.string.alert_course_not_playable_offline)

    fun getOnWaitListError(): String =
        context.getString(R.string.join_program_waiting_list)

    fun getRequestAlreadySentError(): String =
        context.getString(R.string.registration_waiting_validation)

    fun getProgramNotAvailableError(): String =
        context.getString(R.string.error_session_not_running_program)

    fun getRefreshFailedError(): String =
        context.getString(R.string.error_failed_refresh)

    /**
     * Synchronous events and unknown types both get an empty action text.
     */
    private fun getActionText(type: ApiModuleType?) = when (type) {
        ApiModuleType.CLASSROOM -> context.getString(R.string.itinerary)
        ApiModuleType.WEBINAR -> context.getString(R.string.access_webinar)
        ApiModuleType.SYNCHRONOUS_EVENT -> ""
        else -> ""
    }

    companion object {
        /**
         * Non-course module types shown in the agenda. Both mapAgenda and
         * mapClassroomModuleToUIModel check this list, while icon, location and action text fall
         * back to defaults for any type added here.
         */
        private val DISPLAYED_NON_COURSE_MODULE_TYPES = listOf(
            ApiModuleType.CLASSROOM,
            ApiModuleType.WEBINAR,
            ApiModuleType.SYNCHRONOUS_EVENT
        )
    }
}
