/*
 * Declares a migration class that takes an AttemptDao and an M360Database but keeps neither.
 */
package com.m360.android.util.realm

import com.m360.mobile.attempt.data.database.AttemptDao
import com.m360.mobile.database.M360Database

class AttemptMigration(
    attemptDao: AttemptDao,
    database: M360Database,
)
