/*
 * Stand-ins for the AppMetrica SDK's location filter and cache arguments (not served): values
 * compared by value.
 */
package io.appmetrica.analytics.locationapi.internal

data class LocationFilter(val updateTimeInterval: Long = 5000L, val updateDistanceInterval: Float = 10f)

data class CacheArguments(val refreshPeriod: Long = 10000L, val outdatedTimeInterval: Long = 60000L)
