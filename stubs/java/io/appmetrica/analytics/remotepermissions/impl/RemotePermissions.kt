/*
 * Stand-ins for the AppMetrica SDK's remote permissions model and its proto (not served).
 */
package io.appmetrica.analytics.remotepermissions.impl

data class RemotePermissions(val permissions: Set<String>)

class RemotePermissionsProto {
    @JvmField
    var permissions: Array<ByteArray>? = emptyArray()
}
