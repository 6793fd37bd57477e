/*
 * Mirrors one table row: dates are stored as Long values, and description and expiryDate are
 * nullable like their columns.
 */
package com.m360.mobile.database.certificate

public data class DbCertificationSummary(
  public val id: String,
  public val name: String,
  public val description: String?,
  public val uid: Long,
  public val downloadUrl: String,
  public val syncedAt: Long,
  public val deliveryDate: Long,
  public val expiryDate: Long?,
  public val pathName: String,
  public val sessionName: String,
  public val certificationStatus: String,
)
