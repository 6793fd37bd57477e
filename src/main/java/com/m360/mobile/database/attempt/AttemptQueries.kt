/*
 * Wraps the SQL reads and writes on the DbAttempt table in typed Kotlin calls over a SqlDriver.
 * Each read returns a lazy Query whose private inner class runs the SELECT and passes every cursor
 * row to a mapper. The mapper turns the 21 columns into caller values, and the plain overloads map
 * them straight to DbAttempt. Each write runs one statement through the driver and then calls
 * notifyQueries for "DbAttempt", the same table name the query classes listen on. So every live
 * attempt query is told to re-run after any write here, while the adapter supplies the encoders
 * for the two collection columns used by both reads and inserts.
 */
package com.m360.mobile.database.attempt

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

/**
 * DbAttemptAdapter must decode exactly what it encodes. insert stores courseElementIds and
 * offlineTimelogs as strings through it, and every read parses them back, so changing one
 * direction alone breaks rows already stored.
 */
public class AttemptQueries(
  driver: SqlDriver,
  private val DbAttemptAdapter: DbAttempt.Adapter,
) : TransacterImpl(driver) {
  /**
   * Builds a lazy query for one id, and nothing runs until the result is requested. The mapper
   * reads cursor columns by position, so index n must match the nth column of the SELECT in
   * GetAttemptQuery. Columns read with !! throw NullPointerException if the stored value is NULL,
   * while nullable columns such as sessionId, onlineGlobalTime and completedAt pass null through.
   * An id with no row gives zero results.
   */
  public fun <T : Any> getAttempt(id: String, mapper: (
    id: String,
    createdAt: Long,
    authorId: String,
    courseId: String,
    sessionId: String?,
    courseElementIds: Set<String>,
    progress: Long,
    lastPlayedElementId: String?,
    onlineGlobalTime: Long?,
    offlineTimelogs: List<String>,
    result: String?,
    isFinished: Boolean,
    isUploaded: Boolean,
    syncedAt: Long,
    language: String?,
    trainingName: String?,
    pathSessionId: String?,
    data_: String?,
    rusticiRegistrationId: String?,
    isLegacyScorm: Boolean,
    completedAt: Long?,
  ) -> T): Query<T> = GetAttemptQuery(id) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getLong(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      cursor.getString(4),
      DbAttemptAdapter.courseElementIdsAdapter.decode(cursor.getString(5)!!),
      cursor.getLong(6)!!,
      cursor.getString(7),
      cursor.getLong(8),
      DbAttemptAdapter.offlineTimelogsAdapter.decode(cursor.getString(9)!!),
      cursor.getString(10),
      cursor.getBoolean(11)!!,
      cursor.getBoolean(12)!!,
      cursor.getLong(13)!!,
      cursor.getString(14),
      cursor.getString(15),
      cursor.getString(16),
      cursor.getString(17),
      cursor.getString(18),
      cursor.getBoolean(19)!!,
      cursor.getLong(20)
    )
  }

  /**
   * The lambda names its first argument id_ so it does not shadow the id parameter. Values reach
   * DbAttempt in the same order the mapper receives them.
   */
  public fun getAttempt(id: String): Query<DbAttempt> = getAttempt(id) { id_, createdAt, authorId,
      courseId, sessionId, courseElementIds, progress, lastPlayedElementId, onlineGlobalTime,
      offlineTimelogs, result, isFinished, isUploaded, syncedAt, language, trainingName,
      pathSessionId, data_, rusticiRegistrationId, isLegacyScorm, completedAt ->
    DbAttempt(
      id_,
      createdAt,
      authorId,
      courseId,
      sessionId,
      courseElementIds,
      progress,
      lastPlayedElementId,
      onlineGlobalTime,
      offlineTimelogs,
      result,
      isFinished,
      isUploaded,
      syncedAt,
      language,
      trainingName,
      pathSessionId,
      data_,
      rusticiRegistrationId,
      isLegacyScorm,
      completedAt
    )
  }

  /**
   * Uses the same row mapping as getAttempt, but the filter can match many rows, giving one mapper
   * call per row. An author with no attempts yields an empty result rather than an error.
   */
  public fun <T : Any> getAttemptsForAuthor(authorId: String,
      mapper: (
    id: String,
    createdAt: Long,
    authorId: String,
    courseId: String,
    sessionId: String?,
    courseElementIds: Set<String>,
    progress: Long,
    lastPlayedElementId: String?,
    onlineGlobalTime: Long?,
    offlineTimelogs: List<String>,
    result: String?,
    isFinished: Boolean,
    isUploaded: Boolean,
    syncedAt: Long,
    language: String?,
    trainingName: String?,
    pathSessionId: String?,
    data_: String?,
    rusticiRegistrationId: String?,
    isLegacyScorm: Boolean,
    completedAt: Long?,
  ) -> T): Query<T> = GetAttemptsForAuthorQuery(authorId) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getLong(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      cursor.getString(4),
      DbAttemptAdapter.courseElementIdsAdapter.decode(cursor.getString(5)!!),
      cursor.getLong(6)!!,
      cursor.getString(7),
      cursor.getLong(8),
      DbAttemptAdapter.offlineTimelogsAdapter.decode(cursor.getString(9)!!),
      cursor.getString(10),
      cursor.getBoolean(11)!!,
      cursor.getBoolean(12)!!,
      cursor.getLong(13)!!,
      cursor.getString(14),
      cursor.getString(15),
      cursor.getString(16),
      cursor.getString(17),
      cursor.getString(18),
      cursor.getBoolean(19)!!,
      cursor.getLong(20)
    )
  }

  /**
   * authorId_ keeps the lambda argument apart from the function's authorId parameter. The row's
   * own authorId is the value that goes into DbAttempt.
   */
  public fun getAttemptsForAuthor(authorId: String): Query<DbAttempt> = getAttemptsForAuthor(authorId)
      { id, createdAt, authorId_, courseId, sessionId, courseElementIds, progress, lastPlayedElementId,
      onlineGlobalTime, offlineTimelogs, result, isFinished, isUploaded, syncedAt, language,
      trainingName, pathSessionId, data_, rusticiRegistrationId, isLegacyScorm, completedAt ->
    DbAttempt(
      id,
      createdAt,
      authorId_,
      courseId,
      sessionId,
      courseElementIds,
      progress,
      lastPlayedElementId,
      onlineGlobalTime,
      offlineTimelogs,
      result,
      isFinished,
      isUploaded,
      syncedAt,
      language,
      trainingName,
      pathSessionId,
      data_,
      rusticiRegistrationId,
      isLegacyScorm,
      completedAt
    )
  }

  /**
   * Filters on both author and course. The two values bind, in this order, to the two placeholders
   * of GetAttemptsForAuthorAndCourseQuery.
   */
  public fun <T : Any> getAttemptsForAuthorAndCourse(
    authorId: String,
    courseId: String,
    mapper: (
      id: String,
      createdAt: Long,
      authorId: String,
      courseId: String,
      sessionId: String?,
      courseElementIds: Set<String>,
      progress: Long,
      lastPlayedElementId: String?,
      onlineGlobalTime: Long?,
      offlineTimelogs: List<String>,
      result: String?,
      isFinished: Boolean,
      isUploaded: Boolean,
      syncedAt: Long,
      language: String?,
      trainingName: String?,
      pathSessionId: String?,
      data_: String?,
      rusticiRegistrationId: String?,
      isLegacyScorm: Boolean,
      completedAt: Long?,
    ) -> T
  ): Query<T> = GetAttemptsForAuthorAndCourseQuery(authorId, courseId) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getLong(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      cursor.getString(4),
      DbAttemptAdapter.courseElementIdsAdapter.decode(cursor.getString(5)!!),
      cursor.getLong(6)!!,
      cursor.getString(7),
      cursor.getLong(8),
      DbAttemptAdapter.offlineTimelogsAdapter.decode(cursor.getString(9)!!),
      cursor.getString(10),
      cursor.getBoolean(11)!!,
      cursor.getBoolean(12)!!,
      cursor.getLong(13)!!,
      cursor.getString(14),
      cursor.getString(15),
      cursor.getString(16),
      cursor.getString(17),
      cursor.getString(18),
      cursor.getBoolean(19)!!,
      cursor.getLong(20)
    )
  }

  /**
   * The suffixes on authorId_ and courseId_ avoid shadowing the parameters. The mapping is
   * otherwise the same as the other DbAttempt overloads.
   */
  public fun getAttemptsForAuthorAndCourse(authorId: String, courseId: String): Query<DbAttempt> =
      getAttemptsForAuthorAndCourse(authorId, courseId)
      { id, createdAt, authorId_, courseId_, sessionId, courseElementIds, progress,
      lastPlayedElementId, onlineGlobalTime, offlineTimelogs, result, isFinished, isUploaded,
      syncedAt, language, trainingName, pathSessionId, data_, rusticiRegistrationId, isLegacyScorm,
      completedAt ->
    DbAttempt(
      id,
      createdAt,
      authorId_,
      courseId_,
      sessionId,
      courseElementIds,
      progress,
      lastPlayedElementId,
      onlineGlobalTime,
      offlineTimelogs,
      result,
      isFinished,
      isUploaded,
      syncedAt,
      language,
      trainingName,
      pathSessionId,
      data_,
      rusticiRegistrationId,
      isLegacyScorm,
      completedAt
    )
  }

  /**
   * Changes only lastPlayedElementId and progress, so other columns, including isFinished, keep
   * their values. An unknown id updates no rows and raises no SQL error, yet listeners are still
   * notified.
   */
  public fun updateAttempt(
    lastPlayedElementId: String?,
    progress: Long,
    id: String,
  ) {
    // The integer identifies this statement to the driver, which can cache the prepared statement
    // under it, and notifyQueries below reuses it. The 3 is the number of placeholders bound in
    // the block.
    driver.execute(-429863042, """
        |UPDATE DbAttempt SET lastPlayedElementId = ?, progress = ? WHERE id = ?
        """.trimMargin(), 3) {
          // Indices follow the placeholders from left to right: 0 and 1 set the new values and 2
          // is the WHERE id. A null lastPlayedElementId stores SQL NULL.
          bindString(0, lastPlayedElementId)
          bindLong(1, progress)
          bindString(2, id)
        }
    // Runs after the write so that listeners which re-query see the new values. Emitting
    // "DbAttempt" reaches every attempt query, not just those for this id.
    notifyQueries(-429863042) { emit ->
      emit("DbAttempt")
    }
  }

  /**
   * Sets only the language column for the given id; passing null clears it.
   */
  public fun updateLangAttempt(language: String?, id: String) {
    // The SQL fits on one line, so it needs no trimMargin, unlike the multi-line statements here.
    driver.execute(-1404457680, """UPDATE DbAttempt SET language = ? WHERE id = ?""", 2) {
          bindString(0, language)
          bindString(1, id)
        }
    notifyQueries(-1404457680) { emit ->
      emit("DbAttempt")
    }
  }

  /**
   * Writes isFinished, result and progress in a single statement. completedAt is not touched here;
   * in this class only insert writes it.
   */
  public fun closeAttempt(
    isFinished: Boolean,
    result: String?,
    progress: Long,
    id: String,
  ) {
    // trimMargin strips the indentation and the leading '|' so the driver receives plain SQL text.
    driver.execute(-1132862277, """
        |UPDATE DbAttempt SET isFinished = ?, result = ?, progress = ? WHERE id = ?
        """.trimMargin(), 4) {
          bindBoolean(0, isFinished)
          bindString(1, result)
          bindLong(2, progress)
          bindString(3, id)
        }
    notifyQueries(-1132862277) { emit ->
      emit("DbAttempt")
    }
  }

  /**
   * INSERT OR REPLACE deletes any row with a conflicting key and inserts a new one.
   */
  public fun insert(attempt: DbAttempt) {
    // This column list puts language before syncedAt, the reverse of the SELECT order. The binds
    // below follow this list, so index 13 is language and 14 is syncedAt.
    driver.execute(-334791105, """
        |INSERT OR REPLACE INTO DbAttempt(
        |    id,
        |    createdAt,
        |    authorId,
        |    courseId,
        |    sessionId,
        |    courseElementIds,
        |    progress,
        |    lastPlayedElementId,
        |    onlineGlobalTime,
        |    offlineTimelogs,
        |    result,
        |    isFinished,
        |    isUploaded,
        |    language,
        |    syncedAt,
        |    trainingName,
        |    pathSessionId,
        |    data,
        |    rusticiRegistrationId,
        |    isLegacyScorm,
        |    completedAt
        |) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)
        """.trimMargin(), 21) {
          bindString(0, attempt.id)
          bindLong(1, attempt.createdAt)
          bindString(2, attempt.authorId)
          bindString(3, attempt.courseId)
          bindString(4, attempt.sessionId)
          // Collections go through the adapter's encode, so rows written here can only be read
          // back with the matching decode.
          bindString(5, DbAttemptAdapter.courseElementIdsAdapter.encode(attempt.courseElementIds))
          bindLong(6, attempt.progress)
          bindString(7, attempt.lastPlayedElementId)
          bindLong(8, attempt.onlineGlobalTime)
          bindString(9, DbAttemptAdapter.offlineTimelogsAdapter.encode(attempt.offlineTimelogs))
          bindString(10, attempt.result)
          bindBoolean(11, attempt.isFinished)
          bindBoolean(12, attempt.isUploaded)
          bindString(13, attempt.language)
          bindLong(14, attempt.syncedAt)
          bindString(15, attempt.trainingName)
          bindString(16, attempt.pathSessionId)
          // The Kotlin field data_ maps to the SQL column named data.
          bindString(17, attempt.data_)
          bindString(18, attempt.rusticiRegistrationId)
          bindBoolean(19, attempt.isLegacyScorm)
          bindLong(20, attempt.completedAt)
        }
    // Notifies after the write so that an open getAttempt for this id re-reads the new row.
    notifyQueries(-334791105) { emit ->
      emit("DbAttempt")
    }
  }

  /**
   * Deletes every row for the course whose id matches 'offline_%', whatever its isFinished value,
   * because the SQL itself does not test completion.
   */
  public fun removeUnfinishedOfflineAttempts(courseId: String) {
    driver.execute(-1314051116, """
        |DELETE FROM DbAttempt WHERE courseId = ? AND id LIKE 'offline_%'
        """.trimMargin(), 1) {
          bindString(0, courseId)
        }
    // Listeners are notified even when no row matched, so they may re-query and get unchanged
    // results.
    notifyQueries(-1314051116) { emit ->
      emit("DbAttempt")
    }
  }

  /**
   * Holds the bound id and the row mapper. The Query base calls execute each time results are
   * requested, including after a change notification.
   */
  private inner class GetAttemptQuery<out T : Any>(
    public val id: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Because it listens on the table name "DbAttempt", a notifyQueries call from any write in
     * this class marks this query as changed.
     */
    override fun addListener(listener: Query.Listener) {
      driver.addListener("DbAttempt", listener = listener)
    }

    /**
     * Must use the same table name and listener object as addListener, or the listener stays
     * registered.
     */
    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("DbAttempt", listener = listener)
    }

    /**
     * Selects the 21 columns in the order the getAttempt mapper reads them. Adding or moving a
     * column means changing this list, the mapper indices and the insert together.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-1112303843, """
        |SELECT DbAttempt.id, DbAttempt.createdAt, DbAttempt.authorId, DbAttempt.courseId, DbAttempt.sessionId, DbAttempt.courseElementIds, DbAttempt.progress, DbAttempt.lastPlayedElementId, DbAttempt.onlineGlobalTime, DbAttempt.offlineTimelogs, DbAttempt.result, DbAttempt.isFinished, DbAttempt.isUploaded, DbAttempt.syncedAt, DbAttempt.language, DbAttempt.trainingName, DbAttempt.pathSessionId, DbAttempt.data, DbAttempt.rusticiRegistrationId, DbAttempt.isLegacyScorm, DbAttempt.completedAt FROM DbAttempt WHERE id = ?
        """.trimMargin(), mapper, 1) {
      bindString(0, id)
    }

    /**
     * The text names the source statement, which is what appears when the query is logged or
     * printed.
     */
    override fun toString(): String = "Attempt.sq:getAttempt"
  }

  /**
   * Listens and maps rows the same way as GetAttemptQuery, but is keyed by authorId.
   */
  private inner class GetAttemptsForAuthorQuery<out T : Any>(
    public val authorId: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("DbAttempt", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("DbAttempt", listener = listener)
    }

    /**
     * Binds authorId at index 0. The column list must stay in step with the getAttemptsForAuthor
     * mapper.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-1816516770, """
        |SELECT DbAttempt.id, DbAttempt.createdAt, DbAttempt.authorId, DbAttempt.courseId, DbAttempt.sessionId, DbAttempt.courseElementIds, DbAttempt.progress, DbAttempt.lastPlayedElementId, DbAttempt.onlineGlobalTime, DbAttempt.offlineTimelogs, DbAttempt.result, DbAttempt.isFinished, DbAttempt.isUploaded, DbAttempt.syncedAt, DbAttempt.language, DbAttempt.trainingName, DbAttempt.pathSessionId, DbAttempt.data, DbAttempt.rusticiRegistrationId, DbAttempt.isLegacyScorm, DbAttempt.completedAt FROM DbAttempt WHERE authorId = ?
        """.trimMargin(), mapper, 1) {
      bindString(0, authorId)
    }

    override fun toString(): String = "Attempt.sq:getAttemptsForAuthor"
  }

  /**
   * Keeps both keys so execute can bind them again each time the query re-runs after a
   * notification.
   */
  private inner class GetAttemptsForAuthorAndCourseQuery<out T : Any>(
    public val authorId: String,
    public val courseId: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("DbAttempt", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("DbAttempt", listener = listener)
    }

    /**
     * authorId binds to the first placeholder and courseId to the second, matching the order in
     * the WHERE clause.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(1265740564, """
        |SELECT DbAttempt.id, DbAttempt.createdAt, DbAttempt.authorId, DbAttempt.courseId, DbAttempt.sessionId, DbAttempt.courseElementIds, DbAttempt.progress, DbAttempt.lastPlayedElementId, DbAttempt.onlineGlobalTime, DbAttempt.offlineTimelogs, DbAttempt.result, DbAttempt.isFinished, DbAttempt.isUploaded, DbAttempt.syncedAt, DbAttempt.language, DbAttempt.trainingName, DbAttempt.pathSessionId, DbAttempt.data, DbAttempt.rusticiRegistrationId, DbAttempt.isLegacyScorm, DbAttempt.completedAt FROM DbAttempt WHERE authorId = ? AND courseId = ?
        """.trimMargin(), mapper, 2) {
      bindString(0, authorId)
      bindString(1, courseId)
    }

    override fun toString(): String = "Attempt.sq:getAttemptsForAuthorAndCourse"
  }
}
