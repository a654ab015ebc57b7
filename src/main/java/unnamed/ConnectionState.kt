/*
 * Holds a single mutable flag, false until something sets it.
 */
package unnamed

/**
 * Whether the observed lifecycle is started.
 */
class ConnectionState {
    var isStarted = false
}
