/*
 * Keeps one process-wide instance that maps a name to a list of no-argument callbacks; posting a
 * name runs its callbacks in the order they were added.
 */
package com.obratia.xtudrandroid.classes

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Bus de eventos del proceso: cada nombre guarda las funciones registradas, que se ejecutan en el
 * hilo que publica.
 */
class NotificationCenter private constructor() {

    private val functions = ConcurrentHashMap<String, CopyOnWriteArrayList<() -> Unit>>()

    fun addFunctionForNotification(name: String, function: () -> Unit) {
        // Adding the same function twice makes it run twice on each post.
        functions.getOrPut(name) { CopyOnWriteArrayList() }.add(function)
    }

    fun removeFunctionForNotification(name: String) {
        // Removes every callback registered under the name, not only the caller's.
        functions.remove(name)
    }

    fun postNotification(name: String) {
        // A name with no registrations does nothing. The copy-on-write list lets a callback
        // register another callback during a post without breaking the loop.
        functions[name]?.forEach { it() }
    }

    fun removeAll() {
        functions.clear()
    }

    companion object {
        private val center = NotificationCenter()

        @JvmStatic
        fun defaultCenter(): NotificationCenter = center
    }
}
