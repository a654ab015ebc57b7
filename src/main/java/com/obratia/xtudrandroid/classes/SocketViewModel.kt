package com.obratia.xtudrandroid.classes

import android.app.Application

import androidx.lifecycle.AndroidViewModel

import io.socket.client.Socket

class SocketViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Uses the application context so the singleton does not hold an Activity.
     */
    val socket: Socket? = SocketIOClient.getInstance(application.applicationContext)

    /**
     * Disconnects the shared socket for every holder, not only this ViewModel.
     */
    fun desconexion() {
        SocketIOClient.desconecta()
    }
}
