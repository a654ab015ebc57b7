/*
 * Builds ConverViewModel for ViewModelProvider, passing the client, DAO, Gson and token it was
 * created with; any other class throws IllegalArgumentException.
 */
package com.obratia.xtudrandroid.classes

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.google.gson.Gson
import com.obratia.xtudrandroid.dao.ConversationDao

import okhttp3.OkHttpClient

class ConverViewModelFactory(
    private val client: OkHttpClient,
    private val conversationDao: ConversationDao,
    private val gson: Gson,
    private val xtudrToken: String
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // True when modelClass is ConverViewModel or a supertype such as ViewModel.
        if (modelClass.isAssignableFrom(ConverViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return ConverViewModel(client, conversationDao, gson, xtudrToken) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
