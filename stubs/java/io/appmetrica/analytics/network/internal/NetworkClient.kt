/*
 * Stand-in for the AppMetrica SDK's network client settings (not served): null keeps the
 * connection's own default.
 */
package io.appmetrica.analytics.network.internal

import javax.net.ssl.SSLSocketFactory

class NetworkClient(
    val connectTimeout: Int? = null,
    val readTimeout: Int? = null,
    val useCaches: Boolean? = null,
    val instanceFollowRedirects: Boolean? = null,
    val sslSocketFactory: SSLSocketFactory? = null,
    val maxResponseSize: Int = Int.MAX_VALUE
)
