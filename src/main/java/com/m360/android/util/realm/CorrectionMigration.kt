/*
 * Declares a migration class that takes a CorrectionDao and has no body.
 */
package com.m360.android.util.realm

import com.m360.mobile.course.data.database.CorrectionDao

class CorrectionMigration(correctionDao: CorrectionDao)
