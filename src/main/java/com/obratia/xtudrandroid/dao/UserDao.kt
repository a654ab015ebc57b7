/*
 * Room access to user_table. An insert replaces any row with the same key, reads go by user_id or
 * take any single row, and deleteAll empties the table.
 */
package com.obratia.xtudrandroid.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.obratia.xtudrandroid.entities.User

@Dao
interface UserDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(user: User)

    @Query("DELETE FROM user_table")
    suspend fun deleteAll()

    /**
     * This returns null when no row has the given user_id.
     */
    @Query("SELECT * FROM user_table WHERE user_id = :userId")
    suspend fun getUserById(userId: Int): User?

    @Query("SELECT * FROM user_table LIMIT 1")
    suspend fun getSingleUser(): User?

    @Query("SELECT * FROM user_table WHERE user_id != 901221 LIMIT 1")
    suspend fun getSingleCorUser(): User?
}
