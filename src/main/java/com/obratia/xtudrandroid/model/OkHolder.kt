/*
 * instance builds one default OkHttpClient on first access and reuses it.
 */
package com.obratia.xtudrandroid.model

import okhttp3.OkHttpClient

/**
 * Cliente OkHttp único compartido por toda la app.
 */
object OkHolder {
    val instance: OkHttpClient by lazy { OkHttpClient() }
}
