/*
 * Downloads a remote media file to a local path and reports progress to an optional listener.
 * download prepares a GET statement and executes it. It asks the caller's path provider for a
 * target path based on the response's content type, then hands the response to copyContentToFile.
 * That method either reads the body whole or streams it through the File.write extension. Errors
 * from preparing, executing or copying come back as a failure value instead of being thrown.
 */
package com.m360.mobile.media.data

import com.m360.mobile.media.core.boundary.MediaContentDownloadListener
import com.m360.mobile.media.core.entity.MediaContent
import com.m360.mobile.util.Either
import com.m360.mobile.util.Failure
import com.m360.mobile.util.Id
import com.m360.mobile.util.Success
import com.m360.mobile.util.coroutines.Dispatchers
import com.m360.mobile.util.network.ApiEnvironment
import com.m360.mobile.util.network.UrlConfigProvider

import io.ktor.client.HttpClient
import io.ktor.client.request.prepareGet
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.HttpStatement
import io.ktor.client.statement.bodyAsChannel
import io.ktor.client.statement.readBytes
import io.ktor.http.contentLength
import io.ktor.http.contentType
import io.ktor.http.fileExtensions
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.readRemaining
import io.ktor.utils.io.streams.writePacket

import java.io.File

import kotlinx.coroutines.runBlocking

class AndroidFileDownloader(
    private val httpClient: HttpClient,
    private val urlConfigProvider: UrlConfigProvider,
) : FileDownloader {

    /**
     * When the copy succeeds, returns a MediaContent that pairs the remote source with a local
     * copy at the provided path; otherwise returns the copy's error.
     */
    override suspend fun download(
        entityId: Id<*>,
        online: MediaContent.Remote,
        listener: MediaContentDownloadListener?,
        filePathProvider: (String?) -> String,
    ): Either<MediaContent, Throwable> {
        return try {
            // Errors from building the statement are caught here, so they come back as a failure
            // without reaching execute.
            val statementOutcome: Either<HttpStatement, Throwable> = try {
                Success(
                    // The E2E environment downloads with a default client
                    if (urlConfigProvider.getApiEnvironment() is ApiEnvironment.E2E) {
                        HttpClient()
                            .prepareGet(online.url)
                    } else {
                        httpClient.prepareGet(online.url)
                    }
                )
            } catch (e: Throwable) {
                Failure(e)
            }
            when (statementOutcome) {
                is Either.First -> statementOutcome.value.execute { response ->
                    val fileLength = response.contentLength() ?: 0L
                    val contentType = response.contentType()
                    // This is the first extension known for the content type, or null when the
                    // header is absent or unmapped; filePathProvider decides which path a null
                    // produces.
                    val extension = contentType?.fileExtensions()?.firstOrNull()

                    // The path is fixed before onStart, so the listener sees the same path the
                    // copy writes to.
                    val path = filePathProvider(extension)
                    listener?.onStart(fileLength, path)

                    val copyOutcome = copyContentToFile(response, path)

                    // Exactly one of onFinish or onError follows onStart, depending on the copy
                    // outcome.
                    if (copyOutcome is Either.First) {
                        listener?.onFinish(fileLength, path)
                    }
                    if (copyOutcome is Either.Second) {
                        listener?.onError(fileLength, path)
                    }

                    when (copyOutcome) {
                        is Either.First -> Either.first(
                            MediaContent(
                                entityId,
                                online,
                                MediaContent.Local(path, false),
                            )
                        )
                        is Either.Second -> Either.second(copyOutcome.value)
                    }
                }
                is Either.Second -> Either.second(statementOutcome.value)
            }
        } catch (e: Throwable) {
            // Catches failures raised while executing the request, such as connection errors.
            Failure(e)
        }
    }

    /**
     * Writes the response body to localFile, creating missing parent directories first, and turns
     * any error into a failure.
     */
    private fun copyContentToFile(
        response: HttpResponse,
        localFile: String,
    ): Either<Unit, Throwable> {
        return runBlocking(Dispatchers.IO) {
            try {
                // An unknown length defaults to Long.MAX_VALUE, so such bodies are streamed rather
                // than read into memory.
                val length = response.contentLength() ?: Long.MAX_VALUE
                val outputFile = File(localFile)

                outputFile.parentFile?.mkdirs()

                // Small bodies are read in one go, larger ones are streamed to the file
                if (length < MAX_SINGLE_CHUNK_CONTENT_SIZE) {
                    // For example, a 500000-byte body is read into memory in full, while a
                    // 2000000-byte body or one of unknown length takes the streaming path.
                    outputFile.writeBytes(response.readBytes())
                } else {
                    val inputChannel: ByteReadChannel = response.bodyAsChannel()
                    outputFile.write(inputChannel)
                }
                Success(Unit)
            } catch (e: Throwable) {
                Failure(e)
            }
        }
    }

    /**
     * Copies the channel into this file in packets of at most DEFAULT_BUFFER_SIZE bytes until the
     * channel is closed for reading; use closes the stream even if a read or write throws.
     */
    private suspend fun File.write(channel: ByteReadChannel) {
        val outputStream = this.outputStream()

        outputStream.use {
            while (!channel.isClosedForRead) {
                val readPacket = channel.readRemaining(DEFAULT_BUFFER_SIZE.toLong())
                outputStream.writePacket(readPacket)
            }
        }
    }

    companion object {
        /**
         * The threshold in bytes is exclusive: a body of exactly this size is streamed.
         */
        const val MAX_SINGLE_CHUNK_CONTENT_SIZE = 1000000L
    }
}
