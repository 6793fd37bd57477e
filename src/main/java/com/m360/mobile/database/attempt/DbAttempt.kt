/*
 * Holds one DbAttempt row as Kotlin values. INTEGER flags become Booleans, the data column is
 * named data_, and the two collection columns pass through the Adapter's text conversions.
 */
package com.m360.mobile.database.attempt

import app.cash.sqldelight.ColumnAdapter

/**
 * A row of the DbAttempt table; the two collection columns are stored as text through the Adapter.
 */
public data class DbAttempt(
  public val id: String,
  public val createdAt: Long,
  public val authorId: String,
  public val courseId: String,
  public val sessionId: String?,
  public val courseElementIds: Set<String>,
  public val progress: Long,
  public val lastPlayedElementId: String?,
  public val onlineGlobalTime: Long?,
  public val offlineTimelogs: List<String>,
  public val result: String?,
  public val isFinished: Boolean,
  public val isUploaded: Boolean,
  public val syncedAt: Long,
  public val language: String?,
  public val trainingName: String?,
  public val pathSessionId: String?,
  public val data_: String?,
  public val rusticiRegistrationId: String?,
  public val isLegacyScorm: Boolean,
  public val completedAt: Long?,
) {
  /**
   * Each adapter converts between its collection and the TEXT column; courseElementIds is a Set,
   * so it holds no duplicate ids.
   */
  public class Adapter(
    public val courseElementIdsAdapter: ColumnAdapter<Set<String>, String>,
    public val offlineTimelogsAdapter: ColumnAdapter<List<String>, String>,
  )
}
