/*
 * Stand-in for the AppMetrica SDK's network call type (io.appmetrica.analytics:*, not served).
 */
package io.appmetrica.analytics.network.internal

interface Call {
    fun execute(): Response
}
