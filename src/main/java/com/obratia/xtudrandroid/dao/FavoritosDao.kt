/*
 * Room access to the favoritos table. Inserts replace any row that has the same primary key, and
 * deletes either go by user_id or clear everything.
 */
package com.obratia.xtudrandroid.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.obratia.xtudrandroid.entities.Favorito

@Dao
interface FavoritosDao {
    /**
     * Rows are sorted by id in descending order, so the highest id comes first.
     */
    @Query("SELECT * FROM  favoritos order by id desc")
    suspend fun getAllFavoritos(): List<Favorito>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertFavorito(favorito: Favorito)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAllFavoritos(favoritos: List<Favorito>)

    @Query("DELETE FROM favoritos WHERE user_id = :id")
    suspend fun deleteFavorito(id: String)

    @Query("DELETE FROM favoritos")
    suspend fun deleteAllFavoritos()
}
