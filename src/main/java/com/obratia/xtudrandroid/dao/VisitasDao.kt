/*
 * Room access to the visitas table: read all rows, bulk insert with replacement on key conflict,
 * or clear the whole table.
 */
package com.obratia.xtudrandroid.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.obratia.xtudrandroid.entities.VisitasRoom

@Dao
interface VisitasDao {
    @Query("SELECT * FROM  visitas")
    suspend fun getAllVisitas(): List<VisitasRoom>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAllVisitas(visitas: List<VisitasRoom>)

    @Query("DELETE FROM visitas")
    suspend fun deleteAllVisitas()
}
