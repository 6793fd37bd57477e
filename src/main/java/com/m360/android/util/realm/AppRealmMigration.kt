/*
 * Declares a migration class whose constructor takes several inputs: the Android context, eight
 * DAOs, a group message repository, and four narrower migrations for corrections, course elements,
 * answers and attempts. None of the parameters is marked val and the class has no body, so none of
 * them is kept as a property.
 */
package com.m360.android.util.realm

import android.content.Context
import com.m360.mobile.account.data.AccountUserDao
import com.m360.mobile.company.data.CompanyDao
import com.m360.mobile.course.data.database.CourseDao
import com.m360.mobile.group.core.boundary.GroupMessageRepository
import com.m360.mobile.group.data.GroupDao
import com.m360.mobile.offline.data.database.OfflineContentDao
import com.m360.mobile.scorm.data.ScormAttemptDao
import com.m360.mobile.scorm.data.ScormAttemptTemplateDao
import com.m360.mobile.sharedmode.data.database.SharedModeDao

/**
 * Silences the long-parameter-list check, which the fourteen constructor parameters would trip.
 */
@Suppress("LongParameterList")
class AppRealmMigration(
    context: Context,
    accountUserDao: AccountUserDao,
    companyDao: CompanyDao,
    offlineContentDao: OfflineContentDao,
    groupDao: GroupDao,
    courseDao: CourseDao,
    sharedModeDao: SharedModeDao,
    scormAttemptDao: ScormAttemptDao,
    scormAttemptTemplateDao: ScormAttemptTemplateDao,
    groupMessageRepository: GroupMessageRepository,
    correctionMigration: CorrectionMigration,
    courseElementMigration: CourseElementMigration,
    answerMigration: AnswerMigration,
    attemptMigration: AttemptMigration,
)
