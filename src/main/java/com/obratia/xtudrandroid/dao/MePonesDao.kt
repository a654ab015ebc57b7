/*
 * Room access to the mepones table: read all rows, bulk insert with replacement on key conflict,
 * or clear the whole table.
 */
package com.obratia.xtudrandroid.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.obratia.xtudrandroid.entities.MePonesRoom

@Dao
interface MePonesDao {
    @Query("SELECT * FROM  mepones")
    suspend fun getAllMePones(): List<MePonesRoom>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAllMePones(mePones: List<MePonesRoom>)

    @Query("DELETE FROM mepones")
    suspend fun deleteAllMePones()
}
