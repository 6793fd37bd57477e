/*
 * Defines the app's SQLite database in the shape SQLDelight generates. The interface exposes one
 * query object per table, and its companion builds the implementation from a driver and the
 * attempt column adapter. A private schema object creates both tables on a fresh database. Its
 * migrate runs no steps, so an existing file is left as it is whatever its version.
 */
package com.m360.mobile.database

import app.cash.sqldelight.Transacter
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.AfterVersion
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema
import com.m360.mobile.database.attempt.AttemptQueries
import com.m360.mobile.database.attempt.DbAttempt
import com.m360.mobile.database.certificate.CertificationSummaryQueries

/**
 * The app's SQLite database (in the shape SQLDelight generates).
 */
public interface M360Database : Transacter {
  public val attemptQueries: AttemptQueries

  public val certificationSummaryQueries: CertificationSummaryQueries

  public companion object {
    public val Schema: SqlSchema<QueryResult.Value<Unit>>
      get() = M360DatabaseSchema

    /**
     * The attempt adapter is required because two attempt columns are stored as text and converted
     * to collections on read and write.
     */
    public operator fun invoke(driver: SqlDriver, DbAttemptAdapter: DbAttempt.Adapter): M360Database =
      M360DatabaseImpl(driver, DbAttemptAdapter)
  }
}

/**
 * TransacterImpl provides transactions over the same driver the query objects use.
 */
private class M360DatabaseImpl(
  driver: SqlDriver,
  DbAttemptAdapter: DbAttempt.Adapter,
) : TransacterImpl(driver), M360Database {
  override val attemptQueries: AttemptQueries = AttemptQueries(driver, DbAttemptAdapter)

  override val certificationSummaryQueries: CertificationSummaryQueries = CertificationSummaryQueries(driver)
}

private object M360DatabaseSchema : SqlSchema<QueryResult.Value<Unit>> {
  override val version: Long = 1

  override fun create(driver: SqlDriver): QueryResult.Value<Unit> {
    // trimMargin strips everything up to each | and leaves plain SQL. The null identifier leaves
    // the statement uncached, and 0 means no bound parameters. Boolean fields are stored as
    // INTEGER and collections as TEXT.
    driver.execute(null, """
        |CREATE TABLE DbAttempt (
        |    id TEXT NOT NULL PRIMARY KEY,
        |    createdAt INTEGER NOT NULL,
        |    authorId TEXT NOT NULL,
        |    courseId TEXT NOT NULL,
        |    sessionId TEXT,
        |    courseElementIds TEXT NOT NULL,
        |    progress INTEGER NOT NULL,
        |    lastPlayedElementId TEXT,
        |    onlineGlobalTime INTEGER,
        |    offlineTimelogs TEXT NOT NULL,
        |    result TEXT,
        |    isFinished INTEGER NOT NULL,
        |    isUploaded INTEGER NOT NULL,
        |    syncedAt INTEGER NOT NULL,
        |    language TEXT,
        |    trainingName TEXT,
        |    pathSessionId TEXT,
        |    data TEXT,
        |    rusticiRegistrationId TEXT,
        |    isLegacyScorm INTEGER NOT NULL,
        |    completedAt INTEGER
        |)
        """.trimMargin(), 0)
    // Runs in the same create call as DbAttempt, so a fresh database gets both tables.
    driver.execute(null, """
        |CREATE TABLE DbCertificationSummary (
        |    id TEXT NOT NULL PRIMARY KEY,
        |    name TEXT NOT NULL,
        |    description TEXT,
        |    uid INTEGER NOT NULL,
        |    downloadUrl TEXT NOT NULL,
        |    syncedAt INTEGER NOT NULL,
        |    deliveryDate INTEGER NOT NULL,
        |    expiryDate INTEGER,
        |    pathName TEXT NOT NULL,
        |    sessionName TEXT NOT NULL,
        |    certificationStatus TEXT NOT NULL
        |)
        """.trimMargin(), 0)
    return QueryResult.Unit
  }

  /**
   * Runs no migration steps and invokes no callbacks, whatever the versions.
   */
  override fun migrate(
    driver: SqlDriver,
    oldVersion: Long,
    newVersion: Long,
    vararg callbacks: AfterVersion,
  ): QueryResult.Value<Unit> = QueryResult.Unit
}
