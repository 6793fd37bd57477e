package com.m360.mobile.util.network

import com.m360.mobile.util.error.M360Error
import com.m360.mobile.util.log.Logger
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.HttpResponseValidator
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.request.header
import io.ktor.client.statement.request
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpStatusCode
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json

/** Response header with the lowest app version the backend still serves. */
const val MIN_VERSION_HEADER = "X-Min-App-Version"

/**
 * A client whose every request goes to the delegate's API URL with its user agent, content
 * language and tokens; a refused token (401) tells the delegate the authentication failed.
 */
fun createApiHttpClient(delegate: ApiRequestDelegate) = HttpClient(OkHttp) {
    install(ContentNegotiation) {
        json(Json { ignoreUnknownKeys = true; explicitNulls = false })
    }
    defaultRequest {
        url(delegate.apiUrl)
        header(HttpHeaders.UserAgent, "${delegate.userAgentOs}/${delegate.userAgentAppVersionName}")
        header(HttpHeaders.AcceptLanguage, delegate.globalizationLanguage)
        delegate.apiTokens?.let { header(HttpHeaders.Authorization, "Bearer ${it.accessToken}") }
    }
    HttpResponseValidator {
        validateResponse { response ->
            if (curlLogging) Logger.d("curl -X ${response.request.method.value} '${response.request.url}'")
            val minVersion = response.headers[MIN_VERSION_HEADER]?.toIntOrNull()
            if (minVersion != null && !delegate.isAppCompatibleWithApi(minVersion)) {
                throw M360Error.Business("appUpdateRequired")
            }
            if (response.status == HttpStatusCode.Unauthorized &&
                response.request.headers.contains(HttpHeaders.Authorization)
            ) {
                delegate.onAuthenticationFailed()
                throw M360Error.Business("unauthorized")
            }
        }
        // Calls made with expectSuccess fail in the default validation before reaching the above.
        handleResponseExceptionWithRequest { cause, request ->
            if (cause is ClientRequestException && cause.response.status == HttpStatusCode.Unauthorized &&
                request.headers.contains(HttpHeaders.Authorization)
            ) {
                delegate.onAuthenticationFailed()
            }
        }
    }
}
