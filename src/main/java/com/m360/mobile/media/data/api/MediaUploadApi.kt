/*
 * Uploads a local file to the "medias/upload" endpoint as a multipart form and returns either the
 * decoded ApiUploadResponse or the caught error. The file is read through FileContentProvider's
 * InputProvider. A name ending in .heic may be renamed from the file's first byte. The part
 * headers are then built from the final name, and the form is posted while progress is reported as
 * a percentage.
 */
package com.m360.mobile.media.data.api

import com.m360.mobile.media.data.FileContentProvider
import com.m360.mobile.util.Either
import com.m360.mobile.util.Failure
import com.m360.mobile.util.Success
import com.m360.mobile.util.network.contentTypeFromFilePath
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.onUpload
import io.ktor.client.request.forms.InputProvider
import io.ktor.client.request.forms.MultiPartFormDataContent
import io.ktor.client.request.forms.formData
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.http.ContentType
import io.ktor.http.Headers
import io.ktor.http.HttpHeaders
import io.ktor.http.contentType
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

class MediaUploadApi(
    private val client: HttpClient,
    private val fileContentProvider: FileContentProvider,
) {

    @Suppress("TooGenericExceptionCaught")
    suspend fun upload(
        name: String,
        type: String,
        filePath: String,
        source: ApiMediaSource,
        lang: String,
        progressCallback: suspend (progressPercent: Int) -> Unit,
    ): Either<ApiUploadResponse, Throwable> = try {
        val inputProvider = fileContentProvider.getInputProvider(filePath)
        // The name is settled before the form is built because it feeds both the
        // Content-Disposition filename and the Content-Type of the upload part.
        val fileName = fixFileName(name, inputProvider)

        val parts = formData {
            append("type", type)
            append("upload", inputProvider, getFileHeaders(fileName))
            append("source", Json.encodeToString(source))
            append("lang", lang)
            append("downloadable", "true")
        }

        client
            .post {
                setBody(MultiPartFormDataContent(parts))
                url("medias/upload")
                // Only known, positive lengths are reported, which also avoids dividing by zero.
                // The percentage is computed on Longs before conversion: 512 bytes sent of 2048
                // gives 512 * 100 / 2048 = 25.
                onUpload { bytesSentTotal, contentLength ->
                    if (contentLength != null && contentLength > 0) {
                        progressCallback((bytesSentTotal * 100 / contentLength).toInt())
                    }
                }
                contentType(ContentType.MultiPart.Any)
            }
            .body<ApiUploadResponse>()
            .let { Success(it) }
    } catch (e: Throwable) {
        // Any error from reading the file, sending the request or decoding the body is returned as
        // a Failure instead of being rethrown.
        Failure(e)
    }

    private fun getFileHeaders(fileName: String) = Headers.build {
        append(HttpHeaders.ContentDisposition, "filename=\"$fileName\"")
        append(HttpHeaders.ContentType, fileName.contentTypeFromFilePath().toString())
    }

    private fun fixFileName(fileName: String, inputProvider: InputProvider): String {
        // The check is case-insensitive, so "IMG.HEIC" also goes through detection.
        if (!fileName.lowercase().endsWith(".heic")) { return fileName }
        return fixHeicExtension(fileName, inputProvider)
    }

    private fun fixHeicExtension(fileName: String, inputProvider: InputProvider): String {
        // The file is checked through a separate input that is opened for this read and closed by
        // use. Peek reads the byte without consuming it.
        val firstByte = inputProvider.block().use { it.peek().readByte() }
        val realImageExtension = getImageExtension(firstByte) ?: return fileName
        // The whole name is lowercased before the suffix is replaced, so "Photo.HEIC" detected as
        // "jpeg" becomes "photo.jpeg". An unrecognised byte keeps the name unchanged.
        return fileName
            .lowercase()
            .substringBeforeLast(".heic") + "." + realImageExtension
    }

    // Detects the real image format from the first byte of the file signature.
    private fun getImageExtension(firstByte: Byte): String? = when (firstByte) {
        0xFF.toByte() -> "jpeg"
        0x89.toByte() -> "png"
        0x47.toByte() -> "gif"
        0x49.toByte(), 0x4D.toByte() -> "tiff"
        else -> null
    }
}
