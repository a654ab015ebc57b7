/*
 * Sealed update for ActivityUser lists, so a `when` can cover Insert and Clear exhaustively.
 */
package com.obratia.xtudrandroid.adapters

import com.obratia.xtudrandroid.model.ActivityUser

sealed class UpdateListActOperation {
    data class Insert(val newList: List<ActivityUser>) : UpdateListActOperation()
    data object Clear : UpdateListActOperation()
}
