/*
 * Same two-case shape as UpdateLisFavOperation, also over GridUser items.
 */
package com.obratia.xtudrandroid.adapters

import com.obratia.xtudrandroid.model.GridUser

sealed class UpdateListOperation {
    data class Insert(val newList: List<GridUser>) : UpdateListOperation()
    data object Clear : UpdateListOperation()
}
