// Stand-in server (see StubServer.kt): routes of the discover area: the user's groups, a group
// with its welcome message and members (GroupApi); the user's notifications (InboxApi); a group's
// catalog sections and each section's trainings (CatalogApi).
package com.m360.stub.server

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

internal fun StubServer.discoverRoutes() {
    fun group(call: Call) = collection("groups").firstOrNull { it.string("_id") == call.params["groupId"] }

    fun JsonObject.ids(key: String) = this[key]?.jsonArray.orEmpty().map { it.jsonPrimitive.content }

    fun JsonObject.forUser(userId: String?) = JsonObject(
        this + ("hideWelcomeMessage" to JsonPrimitive(
            collection("hiddenWelcomeMessages").any { it.string("groupId") == string("_id") && it.string("userId") == userId },
        )),
    )

    route("GET", "groups") { call ->
        Reply.ok(JsonArray(collection("groups").filter { call.userId in it.ids("userIds") }.map { it.forUser(call.userId) }))
    }
    route("GET", "groups/{groupId}") { call ->
        val group = group(call) ?: return@route Reply.error(404, "No such group")
        Reply.ok(group.forUser(call.userId))
    }
    // Stores that the user doesn't want the group's welcome message shown again.
    route("POST", "groups/{groupId}/welcome-message/hide") { call ->
        group(call) ?: return@route Reply.error(404, "No such group")
        collection("hiddenWelcomeMessages") += buildJsonObject {
            put("groupId", call.params["groupId"])
            put("userId", call.userId)
        }
        Reply.noContent()
    }
    // The members in two sections: the group's admins, then the other members.
    route("GET", "groups/{groupId}/members") { call ->
        val group = group(call) ?: return@route Reply.error(404, "No such group")
        val admins = group.ids("admins")
        val sections = listOf("Admins" to admins, "Members" to group.ids("userIds") - admins.toSet())
            .filter { it.second.isNotEmpty() }
            .map { (title, ids) ->
                buildJsonObject {
                    put("title", title)
                    put("users", JsonArray(ids.map { author(it).jsonObject }))
                }
            }
        Reply.ok(JsonArray(sections))
    }
    // The user's notifications, newest first, with their authors' names.
    route("GET", "notifications") { call ->
        val notifications = collection("notifications").filter { it.string("userId") == call.userId }
            .sortedByDescending { it.string("date")?.toLong() }
            .map { JsonObject(it + ("author" to author(it.string("author")))) }
        Reply.ok(JsonArray(notifications))
    }

    // A group's catalog sections (the root catalog's without groupId), in their stored order.
    fun inGroup(it: JsonObject, groupId: String?) = it.string("groupId") == groupId
    route("GET", "catalog/sections") { call ->
        val sections = collection("catalogSections").filter { inGroup(it, call.query["groupId"]) }.map { section ->
            buildJsonObject {
                put("type", section.string("type"))
                put("id", section.string("_id"))
                put("title", section.string("title"))
                section["slides"]?.let { put("slides", it) }
                put("trainings", JsonArray(section["trainings"]?.jsonArray.orEmpty()))
            }
        }
        Reply.ok(JsonArray(sections))
    }
    // A section's trainings with the courses, paths and program sessions they are, and the user's
    // progress in each.
    route("GET", "catalog/items") { call ->
        val section = collection("catalogSections").firstOrNull {
            inGroup(it, call.query["groupId"]) && it.string("type") == call.query["type"] &&
                (call.query["type"] !in listOf("custom", "skill", "externalCatalog") || it.string("_id") == call.query["id"])
        } ?: return@route Reply.error(404, "No such section")
        val trainings = section["trainings"]?.jsonArray.orEmpty().map { it.jsonObject }
        fun named(type: String, collection: String) = JsonArray(
            collection(collection).filter { item ->
                trainings.any { it.string("type") == type && it.string("_id") == item.string("_id") }
            },
        )
        Reply.ok(
            buildJsonObject {
                put("trainings", JsonArray(trainings))
                put("courses", named("COURSE", "catalogCourses"))
                put("paths", named("PATH", "catalogPaths"))
                put("programSessions", named("PROGRAM", "programs"))
                put(
                    "progresses",
                    buildJsonObject {
                        collection("catalogProgress").filter { it.string("userId") == call.userId }
                            .forEach { put(it.string("trainingId").orEmpty(), it["progress"]!!) }
                    },
                )
            },
        )
    }
}
