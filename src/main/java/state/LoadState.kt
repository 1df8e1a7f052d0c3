/*
 * Names the two results that a data load can end in.
 */
package state

enum class LoadState {
    DATA_LOADED,
    DATA_FAILED
}
