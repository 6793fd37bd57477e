/*
 * Registers one M360Database in Koin over an Android SQLite driver. The attempt table's two
 * list-like columns are stored as JSON text through a generic adapter built for each column type.
 */
package com.m360.mobile.database.di

import app.cash.sqldelight.ColumnAdapter
import app.cash.sqldelight.driver.android.AndroidSqliteDriver
import com.m360.mobile.database.M360Database
import com.m360.mobile.database.attempt.DbAttempt
import kotlinx.serialization.json.Json
import org.koin.dsl.module

/**
 * The app's database, in the file m360.db of the app's storage.
 */
fun databaseCommonModule() = module {
    // single gives the whole Koin graph one database and so one open driver, and get() supplies
    // the Android Context that the driver needs.
    single {
        M360Database(
            driver = AndroidSqliteDriver(M360Database.Schema, get(), "m360.db"),
            DbAttemptAdapter = DbAttempt.Adapter(
                courseElementIdsAdapter = JsonColumnAdapter(),
                offlineTimelogsAdapter = JsonColumnAdapter(),
            ),
        )
    }
}

/**
 * The reified T lets each call site build an adapter that serializes its own column type with
 * kotlinx.serialization, with no class passed in.
 */
private inline fun <reified T : Any> JsonColumnAdapter() = object : ColumnAdapter<T, String> {
    // Text that is not valid JSON for T makes decodeFromString throw, so a bad row fails the query
    // that reads it.
    override fun decode(databaseValue: String): T = Json.decodeFromString(databaseValue)
    override fun encode(value: T): String = Json.encodeToString(value)
}
