package com.obratia.xtudrandroid.model

import com.google.gson.Gson

/**
 * Instancia única reutilizable de Gson para toda la app.
 */
object GsonHolder {
    /**
     * Built on first access under lazy's default locking. Gson instances are safe to share across
     * threads.
     */
    val instance: Gson by lazy { Gson() }
}
