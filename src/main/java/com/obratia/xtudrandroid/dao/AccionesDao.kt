/*
 * Room access to the acciones_info table. It can read every row or just one row, and it inserts a
 * single row or a list, overwriting any row that has the same primary key.
 */
package com.obratia.xtudrandroid.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.obratia.xtudrandroid.entities.InfoAcion

@Dao
interface AccionesDao {
    @Query("SELECT * FROM  acciones_info")
    suspend fun getAllAcciones(): List<InfoAcion>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAccion(accion: InfoAcion)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAllAcciones(acciones: List<InfoAcion>)

    /**
     * This removes every row whose user_id matches, not just one.
     */
    @Query("DELETE FROM acciones_info WHERE user_id = :id")
    suspend fun deleteAccion(id : String)

    @Query("DELETE FROM acciones_info")
    suspend fun deleteAllAcciones()

    @Query("SELECT * FROM acciones_info LIMIT 1")
    suspend fun getSingleAccion(): InfoAcion?
}
