/*
 * Holds a location filter and cache arguments as an immutable pair with value equality. Each
 * update method returns a new config that keeps the other half unchanged.
 */
package io.appmetrica.analytics.location.impl

import io.appmetrica.analytics.locationapi.internal.CacheArguments
import io.appmetrica.analytics.locationapi.internal.LocationFilter

internal class LocationConfig(
    val locationFilter: LocationFilter = LocationFilter(),
    val cacheArguments: CacheArguments = CacheArguments()
) {
    fun updateLocationFilter(filter: LocationFilter): LocationConfig = LocationConfig(filter, cacheArguments)

    fun updateCacheArguments(arguments: CacheArguments): LocationConfig = LocationConfig(locationFilter, arguments)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires an exact class match, so an instance of a subclass never equals a
        // LocationConfig.
        if (javaClass != other?.javaClass) return false
        other as LocationConfig
        if (locationFilter != other.locationFilter) return false
        return cacheArguments == other.cacheArguments
    }

    override fun hashCode(): Int {
        // Combines the two hashes as 31 times the filter hash plus the cache hash, which agrees
        // with equals because equals compares the same two fields.
        return locationFilter.hashCode() * 31 + cacheArguments.hashCode()
    }

    override fun toString(): String {
        return "LocationConfig(locationFilter=$locationFilter, cacheArguments=$cacheArguments)"
    }
}
