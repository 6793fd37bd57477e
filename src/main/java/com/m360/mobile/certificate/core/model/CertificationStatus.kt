/*
 * Models a certification's status as four known states plus Unknown, which keeps any other string;
 * every case exposes its serialized text through value.
 */
package com.m360.mobile.certificate.core.model

sealed class CertificationStatus(val value: String) {
    data object Expired : CertificationStatus(EXPIRED)
    data object ExpiringSoon : CertificationStatus(EXPIRING_SOON)
    data object NotObtained : CertificationStatus(NOT_OBTAINED)
    data object Valid : CertificationStatus(VALID)
    /**
     * Unknown passes rawValue up as value, so an unrecognised input such as "revoked" serializes
     * back unchanged.
     */
    data class Unknown(val rawValue: String) : CertificationStatus(rawValue)

    /**
     * Lookup compares strings exactly, so "Valid" yields Unknown("Valid"), not Valid.
     */
    companion object {
        private const val EXPIRED = "expired"
        private const val EXPIRING_SOON = "expiringSoon"
        private const val NOT_OBTAINED = "notObtained"
        private const val VALID = "valid"

        // Unrecognised serialized values are kept as Unknown rather than rejected
        fun fromSerializedName(value: String): CertificationStatus =
            listOf(Expired, ExpiringSoon, Valid, NotObtained).find { it.value == value }
                ?: Unknown(value)
    }
}
