/*
 * Stand-in for the AppMetrica SDK's model-to-proto converter type (not served).
 */
package io.appmetrica.analytics.coreapi.internal.data

interface ProtobufConverter<S, P> {
    fun fromModel(value: S): P

    fun toModel(proto: P): S
}
