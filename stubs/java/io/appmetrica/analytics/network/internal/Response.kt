/*
 * Stand-in for the AppMetrica SDK's network response (not served): what a call got, or the error
 * that stopped it.
 */
package io.appmetrica.analytics.network.internal

class Response(
    val isCompleted: Boolean,
    val code: Int,
    val responseData: ByteArray,
    val errorData: ByteArray,
    val headers: Map<String, List<String>>?,
    val exception: Throwable?
) {
    constructor(exception: Throwable?) : this(false, 0, ByteArray(0), ByteArray(0), null, exception)
}
