// Stand-in server (see StubServer.kt): routes of the search area (SearchApi), over seed.json's
// "searchItems" (trainings and course elements) and "searchTags".
package com.m360.stub.server

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

private val trainingTypes = listOf("PROGRAM", "COURSE", "PATH")

/** PROGRAM, COURSE or PATH for a training; COURSE_ELEMENT for an element (typed question, sheet...). */
private fun JsonObject.section() = string("type")!!.let { if (it in trainingTypes) it else "COURSE_ELEMENT" }

private fun JsonObject.ids(key: String) = this[key]?.jsonArray?.map { it.jsonPrimitive.content }.orEmpty()

private fun JsonObject.item() = buildJsonObject {
    put("id", string("_id"))
    put("name", string("name"))
    put("type", string("type"))
    put("courseId", this@item["courseId"] ?: JsonPrimitive(null as String?))
}

internal fun StubServer.searchRoutes() {
    route("GET", "search") { call ->
        val query = call.query["query"].orEmpty()
        val tagIds = call.query["tagIds"]?.split(',').orEmpty()
        val page = call.query["page"]?.toInt() ?: 0
        val pageSize = call.query["pageSize"]?.toInt() ?: 10
        val found = collection("searchItems").filter { item ->
            item.string("name")!!.contains(query, ignoreCase = true) &&
                call.query["groupId"].let { it == null || it in item.ids("groupIds") } &&
                call.query["catalogId"].let { it == null || it in item.ids("catalogIds") } &&
                item.ids("tagIds").containsAll(tagIds)
        }
        val sorted = when (call.query["sort"]) {
            "MostRecent" -> found.sortedByDescending { it.string("createdAt") }
            "AtoZ" -> found.sortedBy { it.string("name")!!.lowercase() }
            "ZtoA" -> found.sortedByDescending { it.string("name")!!.lowercase() }
            else -> found.sortedBy { !it.string("name")!!.startsWith(query, ignoreCase = true) }
        }
        val sections = listOf("PROGRAM", "COURSE", "PATH", "COURSE_ELEMENT")
            .filter { call.query["type"] == null || it == call.query["type"] }
        Reply.ok(
            buildJsonArray {
                sections.forEach { section ->
                    val items = sorted.filter { it.section() == section }
                    add(
                        buildJsonObject {
                            put("type", section)
                            put("count", items.size)
                            put("items", items.drop(page * pageSize).take(pageSize).map { it.item() }.toJsonArray())
                        },
                    )
                }
            },
        )
    }
    route("GET", "search/quick") { call ->
        val query = call.query["query"].orEmpty()
        Reply.ok(
            collection("searchItems")
                .filter { it.string("type") in trainingTypes && it.string("name")!!.contains(query, ignoreCase = true) }
                .take(5).map { it.item() }.toJsonArray(),
        )
    }
    route("GET", "search/filters/tags") {
        Reply.ok(collection("searchTags").map { buildJsonObject { put("id", it.string("_id")); put("name", it.string("name")) } }.toJsonArray())
    }
}
