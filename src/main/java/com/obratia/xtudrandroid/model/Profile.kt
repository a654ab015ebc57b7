package com.obratia.xtudrandroid.model

/**
 * One row of a profile's list; equal rows (same id, text and type) count as the same row.
 */
data class Profile(val profileId: String, val title: String, val viewType: Int)
