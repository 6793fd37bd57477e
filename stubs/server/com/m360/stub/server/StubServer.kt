// Stand-in for the app's backend (which can't be had here): a small working server on the JDK's
// com.sun.net.httpserver, in-memory state seeded from stubs/server/seed.json. Routes are added by
// each area in its own file (an extension `fun StubServer.xxxRoutes()` listed in installRoutes).
package com.m360.stub.server

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.UUID

class StubServer(
    port: Int = 0,
    seedFile: File = File("stubs/server/seed.json"),
) {
    val json = Json { ignoreUnknownKeys = true; encodeDefaults = true }

    /** In-memory state: one list of JSON objects per collection of seed.json. */
    val collections: MutableMap<String, MutableList<JsonObject>> =
        json.parseToJsonElement(seedFile.readText()).jsonObject
            .mapValuesTo(mutableMapOf()) { (_, value) -> value.jsonArray.mapTo(mutableListOf()) { it.jsonObject } }

    /** Every request the server received, in order (method and path), for the tests to check. */
    val received: MutableList<Call> = mutableListOf()

    private val tokens = mutableMapOf<String, String>()
    private val routes = mutableListOf<Route>()
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)

    init {
        installRoutes()
        server.createContext("/") { exchange -> handle(exchange) }
    }

    val url: String get() = "http://127.0.0.1:${server.address.port}/"

    fun start() = apply { server.start() }

    fun stop() = server.stop(0)

    fun collection(name: String): MutableList<JsonObject> = collections.getOrPut(name) { mutableListOf() }

    /**
     * Adds a route. [path] is split on '/', a segment `{name}` matches any value (read with
     * `call.params["name"]`). Unless [auth] is false, the call needs a valid token (401 otherwise).
     */
    fun route(method: String, path: String, auth: Boolean = true, handler: (Call) -> Reply) {
        routes += Route(method, path.trim('/').split('/'), auth, handler)
    }

    /** The user whose login and password match, or null. */
    fun checkPassword(login: String, password: String): JsonObject? = collection("users").firstOrNull {
        it["login"]?.jsonPrimitive?.content.equals(login, ignoreCase = true) &&
            it["password"]?.jsonPrimitive?.content == password
    }

    /** A new access token for the user; it is accepted on later calls until revoked. */
    fun issueToken(userId: String): String = UUID.randomUUID().toString().also { tokens[it] = userId }

    fun revokeTokens(userId: String) {
        tokens.values.removeAll { it == userId }
    }

    private fun handle(exchange: HttpExchange) {
        val segments = exchange.requestURI.path.trim('/').split('/')
        val token = exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")
        val call = Call(exchange, this, tokens[token])
        synchronized(this) { received += call }
        val reply = try {
            val matching = routes.filter { it.path.size == segments.size && it.matches(segments) }
            val route = matching.firstOrNull { it.method == exchange.requestMethod }
            when {
                matching.isEmpty() -> Reply.error(404, "No route for ${exchange.requestURI.path}")
                route == null -> Reply.error(405, "Method not allowed")
                route.auth && call.userId == null -> Reply.error(401, "Unauthorized")
                else -> {
                    call.params = route.path.zip(segments)
                        .filter { (pattern, _) -> pattern.startsWith("{") }
                        .associate { (pattern, value) -> pattern.trim('{', '}') to value }
                    synchronized(this) { route.handler(call) }
                }
            }
        } catch (e: Exception) {
            Reply.error(500, e.toString())
        }
        val bytes = reply.body.toByteArray()
        exchange.responseHeaders.add("Content-Type", reply.contentType)
        exchange.sendResponseHeaders(reply.status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    private class Route(val method: String, val path: List<String>, val auth: Boolean, val handler: (Call) -> Reply) {
        fun matches(segments: List<String>) = path.zip(segments).all { (pattern, value) -> pattern.startsWith("{") || pattern == value }
    }
}

/** One received request. */
class Call(private val exchange: HttpExchange, private val server: StubServer, val userId: String?) {
    val method: String = exchange.requestMethod
    val path: String = exchange.requestURI.path
    val headers: Map<String, String> = exchange.requestHeaders.mapValues { it.value.first() }
    var params: Map<String, String> = emptyMap()
    val query: Map<String, String> = exchange.requestURI.rawQuery.orEmpty().split('&').filter { it.isNotEmpty() }
        .associate { it.substringBefore('=').decode() to it.substringAfter('=', "").decode() }
    val body: String by lazy { exchange.requestBody.readBytes().decodeToString() }
    val bodyJson: JsonObject get() = server.json.parseToJsonElement(body).jsonObject

    /** The user this call's token belongs to (routes with auth = true always have one). */
    val user: JsonObject? get() = server.collection("users").firstOrNull { it.string("_id") == userId }

    /** Form fields of an application/x-www-form-urlencoded body. */
    val form: Map<String, String> by lazy {
        body.split('&').filter { it.isNotEmpty() }
            .associate { it.substringBefore('=').decode() to it.substringAfter('=', "").decode() }
    }

    private fun String.decode() = URLDecoder.decode(this, Charsets.UTF_8)
}

class Reply(val status: Int, val body: String = "", val contentType: String = "application/json") {
    companion object {
        fun ok(body: JsonElement) = Reply(200, body.toString())
        fun noContent() = Reply(204)
        fun error(status: Int, message: String) = Reply(status, buildJsonObject { put("message", message) }.toString())
    }
}

fun JsonObject.string(key: String): String? = (this[key] as? JsonPrimitive)?.content

fun List<JsonObject>.toJsonArray() = JsonArray(this)
