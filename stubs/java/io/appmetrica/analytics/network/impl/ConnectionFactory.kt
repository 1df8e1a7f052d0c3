/*
 * Stand-in for the AppMetrica SDK's connection factory (not served): opens a URL's connection.
 */
package io.appmetrica.analytics.network.impl

import java.net.URL
import java.net.URLConnection

open class ConnectionFactory {
    open fun createConnection(url: String): URLConnection = URL(url).openConnection()
}
