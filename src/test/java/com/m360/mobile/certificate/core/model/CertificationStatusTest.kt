/*
 * Checks that fromSerializedName turns a known name into its CertificationStatus and wraps an
 * unrecognized one, such as "Valid", in Unknown, which keeps the raw string.
 */
package com.m360.mobile.certificate.core.model

import org.junit.Assert.assertEquals
import org.junit.Test

class CertificationStatusTest {

    @Test
    fun `known names map to their status and others stay unknown with their raw value`() {
        assertEquals(CertificationStatus.ExpiringSoon, CertificationStatus.fromSerializedName("expiringSoon"))
        assertEquals(CertificationStatus.Unknown("Valid"), CertificationStatus.fromSerializedName("Valid"))
        assertEquals("Valid", CertificationStatus.fromSerializedName("Valid").value)
    }
}
