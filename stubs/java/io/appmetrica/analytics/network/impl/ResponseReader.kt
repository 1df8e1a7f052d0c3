/*
 * Stand-in for the AppMetrica SDK's response reader (not served): reads at most maxSize bytes of
 * a stream; a stream that is missing or fails to open reads as no bytes.
 */
package io.appmetrica.analytics.network.impl

import java.io.InputStream

object ResponseReader {
    fun read(maxSize: Int, stream: () -> InputStream?): ByteArray =
        runCatching { stream()?.use { it.readNBytes(maxSize) } }.getOrNull() ?: ByteArray(0)
}
