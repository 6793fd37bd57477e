/*
 * Declares a migration class that takes an M360Database but has no body and keeps no property.
 */
package com.m360.android.util.realm

import com.m360.mobile.database.M360Database

class AnswerMigration(database: M360Database)
