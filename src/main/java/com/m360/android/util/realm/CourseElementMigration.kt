/*
 * Declares a migration class that takes sheet, question and media DAOs. It has no body and keeps
 * none of them as a property.
 */
package com.m360.android.util.realm

import com.m360.mobile.course.data.database.QuestionDao
import com.m360.mobile.course.data.database.SheetDao
import com.m360.mobile.media.data.MediaDao

class CourseElementMigration(
    sheetDao: SheetDao,
    questionDao: QuestionDao,
    mediaDao: MediaDao,
)
