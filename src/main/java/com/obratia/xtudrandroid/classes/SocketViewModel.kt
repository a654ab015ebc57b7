package com.obratia.xtudrandroid.classes

import android.app.Application

import androidx.lifecycle.AndroidViewModel

import io.socket.client.Socket

class SocketViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Uses the application context so the singleton does not hold an Activity. Read each time, so
     * after a desconecta the next read opens a live socket instead of returning the closed one.
     */
    val socket: Socket? get() = SocketIOClient.getInstance(getApplication<Application>().applicationContext)

    /**
     * Disconnects the shared socket for every holder, not only this ViewModel.
     */
    fun desconexion() {
        SocketIOClient.desconecta()
    }
}
