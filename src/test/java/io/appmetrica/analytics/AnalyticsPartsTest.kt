/*
 * These tests start a loopback HTTPS server whose handler records each request in seen as "method
 * URI Id-header body", adds a Reply header, and answers 200 "got <body>" for /ok and 404 "nope"
 * for any other path. The network tests call https() first and read the result of
 * HttpCall.execute() together with seen. The other tests run without the server and check that the
 * permissions converter round-trips and collapses, that LocationConfig updates return new
 * equal-by-value configs, and that a billing action reads its owner's config at the moment it
 * runs.
 */
package io.appmetrica.analytics

import com.sun.net.httpserver.HttpsConfigurator
import com.sun.net.httpserver.HttpsServer
import io.appmetrica.analytics.billingv4.impl.*
import io.appmetrica.analytics.location.impl.LocationConfig
import io.appmetrica.analytics.locationapi.internal.*
import io.appmetrica.analytics.network.impl.*
import io.appmetrica.analytics.network.internal.*
import io.appmetrica.analytics.remotepermissions.impl.*
import java.io.File
import java.io.IOException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.security.KeyStore
import javax.net.ssl.*
import org.junit.After
import org.junit.Assert.*
import org.junit.Test

/** HttpCall over local HTTPS, RemotePermissionsConverter, LocationConfig, BillingInfoAction. */
class AnalyticsPartsTest {
    /**
     * Set by https(); it stays null in tests that start no server, so stop() then does nothing.
     */
    private var server: HttpsServer? = null
    private val seen = mutableListOf<String>()

    @After
    fun stop() { server?.stop(0) }

    /** Starts an HTTPS server with a new self-signed key; gives its URL and a context trusting it. */
    private fun https(): Pair<String, SSLContext> {
        // Only the unique temporary name is wanted; the empty file is removed so that keytool
        // writes a new keystore at that path.
        val store = File.createTempFile("key", ".p12").apply { delete() }
        val pass = "secret".toCharArray()
        assertEquals(0, ProcessBuilder("${System.getProperty("java.home")}/bin/keytool", "-genkeypair", "-keyalg", "RSA",
            "-dname", "CN=localhost", "-ext", "SAN=dns:localhost", "-keystore", "$store", "-storepass", "secret").start().waitFor())
        val keys = KeyStore.getInstance(store, pass)
        val tls = SSLContext.getInstance("TLS")
        // The one keystore gives the server its key and the client its trust, so the returned
        // context accepts the self-signed certificate.
        tls.init(KeyManagerFactory.getInstance("PKIX").apply { init(keys, pass) }.keyManagers,
            TrustManagerFactory.getInstance("PKIX").apply { init(keys) }.trustManagers, null)
        // Port 0 lets the system pick a free port, which is read back from s.address when the URL
        // is built.
        val s = HttpsServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        s.httpsConfigurator = HttpsConfigurator(tls)
        s.createContext("/") { ex ->
            val body = String(ex.requestBody.readBytes())
            seen += "${ex.requestMethod} ${ex.requestURI} ${ex.requestHeaders.getFirst("Id")} $body"
            ex.responseHeaders.add("Reply", "yes")
            // For example, POST /ok with body "hi" gets 200 "got hi", while GET /missing gets 404
            // "nope".
            val (code, reply) = if (ex.requestURI.path == "/ok") 200 to "got $body" else 404 to "nope"
            ex.sendResponseHeaders(code, reply.length.toLong())
            ex.responseBody.use { it.write(reply.toByteArray()) }
        }
        server = s.apply { start() }
        return "https://localhost:${s.address.port}" to tls
    }

    @Test
    fun postOverHttpsUsesTheClientSettingsAndReturnsTheReply() {
        val (url, tls) = https()
        var made: HttpsURLConnection? = null
        val factory = object : ConnectionFactory() {
            // Wraps the default factory to keep the opened connection, so the test can read back
            // the settings HttpCall put on it.
            override fun createConnection(url: String) = super.createConnection(url).also { made = it as HttpsURLConnection }
        }
        val client = NetworkClient(1234, 2345, false, false, tls.socketFactory)
        val response = HttpCall(client, Request("$url/ok", "POST", "hi".toByteArray(), mapOf("Id" to "7")), factory).execute()

        response.run { assertEquals(listOf(true, 200, "got hi", listOf("yes")), listOf(isCompleted, code, String(responseData), headers!!["Reply"])) }
        assertEquals(listOf("POST /ok 7 hi"), seen)
        // The connection carries the client's 1234 ms connect timeout, 2345 ms read timeout, and
        // false for both caching and redirects.
        made!!.run { assertEquals(listOf(1234, 2345, false, false), listOf(connectTimeout, readTimeout, useCaches, instanceFollowRedirects)) }
    }

    @Test
    fun failuresComeBackInTheResponse() {
        val (url, tls) = https()
        val client = NetworkClient(sslSocketFactory = tls.socketFactory)
        val missing = HttpCall(client, Request("$url/missing"), ConnectionFactory()).execute()
        // A 404 still counts as completed: its body lands in errorData and responseData stays
        // empty.
        assertEquals(listOf(true, 404, "nope", 0), listOf(missing.isCompleted, missing.code, String(missing.errorData), missing.responseData.size))

        // A plain http URL fails with no exception thrown: the error comes back inside a response
        // that is not completed.
        val plain = HttpCall(client, Request("http://localhost:1/"), ConnectionFactory()).execute()
        assertTrue(!plain.isCompleted && plain.exception is IllegalArgumentException)
        val throwing = object : ConnectionFactory() {
            override fun createConnection(url: String) = throw IOException("no")
        }
        // An IOException from the factory is likewise returned in the response with its message
        // intact.
        assertEquals("no", HttpCall(client, Request("$url/ok"), throwing).execute().exception!!.message)
    }

    @Test
    fun permissionsRoundTripAndCollapse() {
        val converter = RemotePermissionsConverter()
        // The character outside ASCII checks that text survives the round trip through bytes.
        val model = RemotePermissions(setOf("CAMERA", "é"))
        assertEquals(model, converter.toModel(converter.fromModel(model)))
        assertEquals(emptySet<String>(), converter.toModel(RemotePermissionsProto().apply { permissions = null }).permissions)
        // The two equal byte arrays collapse into one entry because the model holds a Set.
        val twice = RemotePermissionsProto().apply { permissions = arrayOf("a".toByteArray(), "a".toByteArray()) }
        assertEquals(setOf("a"), converter.toModel(twice).permissions)
    }

    @Test
    fun locationConfigUpdatesReturnNewValues() {
        val config = LocationConfig()
        val filter = LocationFilter(1L, 2f)
        val updated = config.updateLocationFilter(filter).updateCacheArguments(CacheArguments(3L, 4L))
        val same = LocationConfig(filter, CacheArguments(3L, 4L))
        // The update calls left the original config unchanged.
        assertEquals(LocationConfig(), config)
        assertEquals(listOf(same, same.hashCode()), listOf(updated, updated.hashCode()))
        // A config with the same filter but default cache arguments differs, so both fields take
        // part in equality.
        assertNotEquals(LocationConfig(filter), updated)
    }

    @Test
    fun billingActionUsesTheOwnersConfigWhenItRuns() {
        val manager = BillingInfoManager()
        val owner = BillingComponent(BillingConfig(1), UtilsProvider(manager))
        val action = BillingInfoAction(owner, mapOf("a" to 1), mapOf("b" to 2))
        // The config is replaced after the action is built and before it runs, so the asserted
        // value shows that the owner's config is read at run time.
        owner.billingConfig = BillingConfig(2)
        action()
        assertEquals(BillingConfig(2), manager.config)
    }
}
