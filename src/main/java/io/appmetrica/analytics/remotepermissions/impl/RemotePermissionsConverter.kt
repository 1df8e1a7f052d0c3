/*
 * Converts a set of permission names to and from its protobuf form, storing each name as a byte
 * array.
 */
package io.appmetrica.analytics.remotepermissions.impl

import io.appmetrica.analytics.coreapi.internal.data.ProtobufConverter

internal class RemotePermissionsConverter : ProtobufConverter<RemotePermissions, RemotePermissionsProto> {
    override fun fromModel(value: RemotePermissions): RemotePermissionsProto {
        val proto = RemotePermissionsProto()
        // Kotlin encodes each name as UTF-8, which matches the UTF-8 decoding in toModel, so names
        // round-trip unchanged.
        proto.permissions = value.permissions.map { it.toByteArray() }.toTypedArray()
        return proto
    }

    override fun toModel(proto: RemotePermissionsProto): RemotePermissions {
        // A null array gives an empty set, and duplicate entries collapse into one.
        val permissions = proto.permissions?.map { String(it) }?.toSet() ?: emptySet()
        return RemotePermissions(permissions)
    }
}
