/*
 * Two data classes hold the columns of a full certificate row and of a lighter outline row.
 * Nothing in them converts or checks values, so a field's type and nullability have to match the
 * column it reads.
 */
package com.m360.mobile.database.certificate

/**
 * Row shapes of the certificate tables (as SQLDelight generates them); dates hold Timestamp
 * milliseconds.
 */
public data class DbCertification(
  public val id: String,
  public val uid: Long,
  public val recipientName: String,
  public val trainingName: String,
  public val certificateName: String,
  public val certificateDescription: String?,
  public val companyId: String,
  public val validity: Long?,
  public val certificationAuthority: String,
  public val image: String?,
  public val downloadUrl: String,
  public val deliveryDate: Long,
  public val expiryDate: Long?,
  public val syncedAt: Long,
)

/**
 * The smaller row keeps only a certificate's name, description, image and sync time, with no
 * recipient, training, authority or dates.
 */
public data class DbCertificateOutline(
  public val id: String,
  public val name: String,
  public val description: String?,
  public val image: String?,
  public val syncedAt: Long,
)
