/*
 * Room access to grid_user_table. Reads return the newest rows first by user_modified, either as a
 * one-shot list or as observable LiveData, and the table is trimmed by dropping its oldest rows.
 */
package com.obratia.xtudrandroid.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.obratia.xtudrandroid.entities.GridUserEntity

@Dao
interface GridUserDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(users: List<GridUserEntity>)

    @Query("SELECT * FROM grid_user_table ORDER BY user_modified DESC")
    suspend fun getAllUsers(): List<GridUserEntity>

    @Query("DELETE FROM grid_user_table")
    suspend fun deleteAll()

    @Query("SELECT * FROM grid_user_table ORDER BY user_modified DESC")
    fun getAllUsersLiveData(): LiveData<List<GridUserEntity>>

    @Query("SELECT COUNT(*) FROM grid_user_table")
    suspend fun getUserCount(): Int

    // Removes the deleteCount oldest users
    @Query("""
        DELETE FROM grid_user_table 
        WHERE user_id IN (
            SELECT user_id FROM grid_user_table 
            ORDER BY user_modified ASC 
            LIMIT :deleteCount
        )
    """)
    /**
     * The subquery picks user_ids in ascending user_modified order, so the oldest rows go first; a
     * deleteCount of zero deletes nothing.
     */
    suspend fun deletePartial(deleteCount: Int)

    /**
     * This caps the table at 106 rows: with 110 rows, deleteCount is 4 and the four oldest rows
     * are removed, while at 106 or fewer nothing happens. The count and the delete run as two
     * separate queries.
     */
    suspend fun deletePartialWithLimit() {
        val totalUsers = getUserCount()
        if (totalUsers > 106) {
            val deleteCount = totalUsers - 106
            deletePartial(deleteCount)
        }
    }


}
