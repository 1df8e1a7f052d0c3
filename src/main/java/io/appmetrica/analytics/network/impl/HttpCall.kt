/*
 * Runs one request over HTTPS and turns every outcome into a Response instead of throwing. execute
 * gets a connection from the factory and rejects any connection that is not HTTPS. It then applies
 * headers and client settings, writes the body for POST, and reads the code, the headers and both
 * bodies, each capped at the client's maximum response size. A failure during that exchange is
 * stored in the Response with a false status, and the connection is disconnected whether or not
 * the exchange succeeded.
 */
package io.appmetrica.analytics.network.impl

import io.appmetrica.analytics.network.internal.Call
import io.appmetrica.analytics.network.internal.NetworkClient
import io.appmetrica.analytics.network.internal.Request
import io.appmetrica.analytics.network.internal.Response
import javax.net.ssl.HttpsURLConnection

internal class HttpCall(
    private val client: NetworkClient,
    private val request: Request,
    private val urlFactory: ConnectionFactory
) : Call {
    override fun execute(): Response {
        // A failure in the factory returns a Response that holds only that error.
        val connection = runCatching {
            urlFactory.createConnection(request.url)
        }.getOrElse { return Response(it) }

        if (connection !is HttpsURLConnection) {
            return Response(IllegalArgumentException("Connection created for ${request.url} does not represent https connection"))
        }
        // These defaults are kept when a step fails, and values read before the failure stay: for
        // example, if the input stream throws after the code is read, the Response still carries
        // that code, with empty bodies.
        var responseBody = ByteArray(0)
        var errorBody = ByteArray(0)
        var responseCode = 0
        var headers: Map<String, List<String>>? = null
        var loadError: Throwable? = null
        var status = runCatching {
            applyRequestSettings(connection)
            // Only POST writes a body, and doOutput must be set before the output stream is
            // opened.
            if (request.method == "POST") {
                connection.doOutput = true
                connection.outputStream?.use { os ->
                    os.write(request.body)
                    os.flush()
                }
            }
            responseCode = connection.responseCode
            headers = connection.headerFields
            responseBody = ResponseReader.read(client.maxResponseSize) { connection.inputStream }
            errorBody = ResponseReader.read(client.maxResponseSize) { connection.errorStream }
        }.also {
            loadError = it.exceptionOrNull()
        }.isSuccess
        // Errors from disconnect are swallowed so that they cannot replace the exchange's result.
        runCatching {
            connection.disconnect()
        }
        return Response(
            status,
            responseCode,
            responseBody,
            errorBody,
            headers,
            loadError
        )
    }

    private fun applyRequestSettings(connection: HttpsURLConnection) {
        request.headers.forEach { (key, value) -> connection.addRequestProperty(key, value) }
        // A null client setting leaves the connection's own default in place.
        client.readTimeout?.let { connection.readTimeout = it }
        client.connectTimeout?.let { connection.connectTimeout = it }
        client.useCaches?.let { connection.useCaches = it }
        client.instanceFollowRedirects?.let { connection.instanceFollowRedirects = it }
        connection.requestMethod = request.method
        client.sslSocketFactory?.let { connection.sslSocketFactory = it }
    }
}
