// Stand-in server (see StubServer.kt): routes of the classroom area (ClassroomApi): sessions and
// slots with the learner's registration and RSVP, the attendance sheet and its check-in.
package com.m360.stub.server

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.boolean
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

/**
 * Local helpers look up objects by _id in named collections and replace one in place by its list
 * index, so an object read earlier must still equal a stored one when update runs. Registration
 * adds the caller to a users array without duplicates, after checking seats or the slot's open
 * flag; RSVP keeps an absentUsers array; check-in compares the code case-insensitively and appends
 * a signature record.
 */
internal fun StubServer.classroomRoutes() {
    fun find(name: String, id: String?) = collection(name).firstOrNull { it.string("_id") == id }
    fun JsonObject.users(key: String) = this[key]?.jsonArray?.map { it.jsonPrimitive.content }.orEmpty()
    fun update(name: String, item: JsonObject, key: String, value: JsonElement) {
        val list = collection(name)
        list[list.indexOf(item)] = JsonObject(item + (key to value))
    }
    fun addUser(name: String, item: JsonObject, key: String, userId: String) =
        update(name, item, key, JsonArray((item.users(key) + userId).distinct().map(::JsonPrimitive)))

    route("GET", "classroom-sessions/{id}") { call ->
        val session = find("classroomSessions", call.params["id"]) ?: return@route Reply.error(404, "No such session")
        val slots = collection("classroomSlots").filter { it.string("sessionId") == session.string("_id") }
        Reply.ok(buildJsonObject {
            session.filterKeys { it != "users" }.forEach { (key, value) -> put(key, value) }
            put("remainingSeats", session.string("seats")!!.toInt() - session.users("users").size)
            put("isRegistered", call.userId in session.users("users"))
            put("slots", JsonArray(slots.map { slot ->
                buildJsonObject {
                    listOf("_id", "title", "date", "address", "isVirtual", "isRegistrationOpen").forEach { put(it, slot[it]!!) }
                    put("isRegistered", call.userId in slot.users("users"))
                    put("isParticipating", call.userId !in slot.users("absentUsers"))
                }
            }))
        })
    }
    route("POST", "classroom-sessions/{id}/registration") { call ->
        val session = find("classroomSessions", call.params["id"]) ?: return@route Reply.error(404, "No such session")
        if (session.users("users").size >= session.string("seats")!!.toInt()) return@route Reply.error(409, "No seat left")
        addUser("classroomSessions", session, "users", call.userId!!)
        Reply.noContent()
    }
    route("POST", "classroom-slots/{id}/registration") { call ->
        val slot = find("classroomSlots", call.params["id"]) ?: return@route Reply.error(404, "No such slot")
        if (slot["isRegistrationOpen"]?.jsonPrimitive?.boolean != true) return@route Reply.error(409, "Registration closed")
        addUser("classroomSlots", slot, "users", call.userId!!)
        Reply.noContent()
    }
    route("PUT", "classroom-slots/{id}/rsvp") { call ->
        val slot = find("classroomSlots", call.params["id"])?.takeIf { call.userId in it.users("users") }
            ?: return@route Reply.error(404, "Not registered to this slot")
        val absent = slot.users("absentUsers") - call.userId!!
        val isParticipating = call.bodyJson["isParticipating"]!!.jsonPrimitive.boolean
        update("classroomSlots", slot, "absentUsers", JsonArray((if (isParticipating) absent else absent + call.userId).map(::JsonPrimitive)))
        Reply.noContent()
    }
    route("GET", "classroom-slots/{id}/attendance-sheet") { call ->
        val slot = find("classroomSlots", call.params["id"])?.takeIf { call.userId in it.users("users") }
            ?: return@route Reply.error(404, "No such slot")
        Reply.ok(buildJsonObject {
            put("name", slot["title"]!!)
            put("schedule", slot["date"]!!)
            put("speakers", slot["speakers"]!!)
            put("location", slot["address"]!!)
            put("isVirtual", slot["isVirtual"]!!)
            put("firstName", call.user?.get("firstName")!!)
            put("isCheckedIn", slot["checkIns"]?.jsonArray.orEmpty().any { (it as JsonObject).string("userId") == call.userId })
        })
    }
    route("POST", "classroom-slots/{id}/check-in") { call ->
        val slot = find("classroomSlots", call.params["id"])?.takeIf { call.userId in it.users("users") }
            ?: return@route Reply.error(404, "No such slot")
        val body = call.bodyJson
        if (!body.string("code").equals(slot.string("code"), ignoreCase = true)) return@route Reply.error(400, "Wrong code")
        val checkIn = buildJsonObject {
            put("userId", call.userId)
            put("signature", body["signature"]!!)
        }
        update("classroomSlots", slot, "checkIns", JsonArray(slot["checkIns"]?.jsonArray.orEmpty() + checkIn))
        Reply.noContent()
    }
}
