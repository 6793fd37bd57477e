/*
 * Reads and writes rows of the DbCertificationSummary table through a SqlDriver. The get method
 * builds a GetQuery bound to a uid, which selects eleven columns in a fixed order and passes each
 * cursor row to a mapper. The insert method upserts one row and then notifies listeners registered
 * under the table name, so live GetQuery instances know to re-run. Column positions in the SELECT,
 * the mapper and the insert bindings must stay aligned, or values land in the wrong fields.
 */
package com.m360.mobile.database.certificate

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

public class CertificationSummaryQueries(
  driver: SqlDriver,
) : TransacterImpl(driver) {
  /**
   * Cursor positions 0 to 10 follow the SELECT column order. Description (2) and expiryDate (7)
   * may be null; every other column is read with !!, so a null there throws a
   * NullPointerException.
   */
  public fun <T : Any> get(uid: Long, mapper: (
    id: String,
    name: String,
    description: String?,
    uid: Long,
    downloadUrl: String,
    syncedAt: Long,
    deliveryDate: Long,
    expiryDate: Long?,
    pathName: String,
    sessionName: String,
    certificationStatus: String,
  ) -> T): Query<T> = GetQuery(uid) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2),
      cursor.getLong(3)!!,
      cursor.getString(4)!!,
      cursor.getLong(5)!!,
      cursor.getLong(6)!!,
      cursor.getLong(7),
      cursor.getString(8)!!,
      cursor.getString(9)!!,
      cursor.getString(10)!!
    )
  }

  /**
   * Maps each row straight into DbCertificationSummary. The lambda parameter is named uid_ so it
   * does not shadow the uid argument.
   */
  public fun get(uid: Long): Query<DbCertificationSummary> = get(uid) { id, name, description,
      uid_, downloadUrl, syncedAt, deliveryDate, expiryDate, pathName, sessionName,
      certificationStatus ->
    DbCertificationSummary(
      id,
      name,
      description,
      uid_,
      downloadUrl,
      syncedAt,
      deliveryDate,
      expiryDate,
      pathName,
      sessionName,
      certificationStatus
    )
  }

  /**
   * INSERT OR REPLACE makes a row that conflicts on a unique or primary key overwrite the existing
   * row instead of failing.
   */
  public fun insert(DbCertificationSummary: DbCertificationSummary) {
    driver.execute(580149886, """
        |INSERT OR REPLACE INTO DbCertificationSummary(
        |    id,
        |    name,
        |    description,
        |    uid,
        |    downloadUrl,
        |    syncedAt,
        |    deliveryDate,
        |    expiryDate,
        |    pathName,
        |    sessionName,
        |    certificationStatus
        |) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)
        """.trimMargin(), 11) {
          // Bind indexes are zero-based and follow the column list, so index 3 is uid and index 7
          // is expiryDate, which binds null when absent.
          bindString(0, DbCertificationSummary.id)
          bindString(1, DbCertificationSummary.name)
          bindString(2, DbCertificationSummary.description)
          bindLong(3, DbCertificationSummary.uid)
          bindString(4, DbCertificationSummary.downloadUrl)
          bindLong(5, DbCertificationSummary.syncedAt)
          bindLong(6, DbCertificationSummary.deliveryDate)
          bindLong(7, DbCertificationSummary.expiryDate)
          bindString(8, DbCertificationSummary.pathName)
          bindString(9, DbCertificationSummary.sessionName)
          bindString(10, DbCertificationSummary.certificationStatus)
        }
    // Emitting the table name wakes the listeners that GetQuery registers under the same name, so
    // observers of get re-query after each insert.
    notifyQueries(580149886) { emit ->
      emit("DbCertificationSummary")
    }
  }

  /**
   * Keeps the uid so that every execute binds the same filter value.
   */
  private inner class GetQuery<out T : Any>(
    public val uid: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Listeners are keyed by table name, matching the name that insert notifies.
     */
    override fun addListener(listener: Listener) {
      driver.addListener("DbCertificationSummary", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("DbCertificationSummary", listener = listener)
    }

    /**
     * The single placeholder is bound at index 0 to uid, so only rows with that uid are returned.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-1728148047, """
    |SELECT DbCertificationSummary.id, DbCertificationSummary.name, DbCertificationSummary.description, DbCertificationSummary.uid, DbCertificationSummary.downloadUrl, DbCertificationSummary.syncedAt, DbCertificationSummary.deliveryDate, DbCertificationSummary.expiryDate, DbCertificationSummary.pathName, DbCertificationSummary.sessionName, DbCertificationSummary.certificationStatus FROM DbCertificationSummary WHERE uid = ?
    """.trimMargin(), mapper, 1) {
      bindLong(0, uid)
    }

    /**
     * Label shown when the query object is printed, for example in logs.
     */
    override fun toString(): String = "CertificationSummary.sq:get"
  }
}
