/*
 * Sealed update for ConversationUser lists: Insert holds the new list, and Clear empties it.
 */
package com.obratia.xtudrandroid.adapters

import com.obratia.xtudrandroid.model.ConversationUser

sealed class UpdateListConvOperation {
    data class Insert(val newList: List<ConversationUser>) : UpdateListConvOperation()
    data object Clear : UpdateListConvOperation()
}
