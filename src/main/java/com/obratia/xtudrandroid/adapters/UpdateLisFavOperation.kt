/*
 * Sealed update for GridUser lists: Insert carries newList, while Clear carries nothing.
 */
package com.obratia.xtudrandroid.adapters

import com.obratia.xtudrandroid.model.GridUser

sealed class UpdateLisFavOperation {
    data class Insert(val newList: List<GridUser>) : UpdateLisFavOperation()
    data object Clear : UpdateLisFavOperation()
}
