package kotlinbase

/**
 * Download progress: bytes downloaded and the total, compared by value.
 */
data class ValuePair(@JvmField val first: Any, @JvmField val second: Any)
