/*
 * Builds a ProfileViewModel with the OkHttpClient and Gson given to the factory, for use with a
 * ViewModelProvider.
 */
package com.obratia.xtudrandroid.classes

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.google.gson.Gson

import okhttp3.OkHttpClient

class ProfileViewModelFactory(
    private val client: OkHttpClient,
    private val gson: Gson
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(ProfileViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return ProfileViewModel(client, gson) as T
        }
        // Any other ViewModel class requested through this factory fails here.
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
