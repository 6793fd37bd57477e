// Stand-in server (see StubServer.kt): routes of the certificate area (CertificateApi): the user's
// certification summaries, one certification, and its file.
package com.m360.stub.server

import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject

/**
 * Routes answer only certifications whose userId is the caller, projected to fixed key lists where
 * a missing key becomes JSON null.
 */
private val summaryKeys = listOf(
    "_id", "name", "description", "uid", "pathName", "sessionName", "certificationStatus", "deliveryDate", "expiryDate",
)
private val certificationKeys = listOf(
    "_id", "uid", "recipientName", "trainingName", "certificateName", "certificateDescription", "companyId", "validity",
    "certificationAuthority", "image", "deliveryDate", "expiryDate",
)

internal fun StubServer.certificateRoutes() {
    route("GET", "certifications") { call ->
        Reply.ok(collection("certifications").filter { it.string("userId") == call.userId }.map { it.only(summaryKeys) }.toJsonArray())
    }
    route("GET", "certifications/{id}") { call ->
        certification(call)?.let { Reply.ok(it.only(certificationKeys)) } ?: Reply.error(404, "No such certification")
    }
    route("GET", "certifications/{id}/file") { call ->
        certification(call)?.let { Reply(200, it.string("file")!!, "application/pdf") } ?: Reply.error(404, "No such certification")
    }
}

private fun StubServer.certification(call: Call): JsonObject? = collection("certifications")
    .firstOrNull { it.string("_id") == call.params["id"] && it.string("userId") == call.userId }

private fun JsonObject.only(keys: List<String>) = JsonObject(keys.associateWith { this[it] ?: JsonNull })
