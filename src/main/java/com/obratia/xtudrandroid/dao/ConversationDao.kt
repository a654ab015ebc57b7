/*
 * Room access to the conversations table, keyed by conv_id. A bulk insert overwrites rows that
 * have a matching conv_id, and rows can only be read or cleared as a whole set.
 */
package com.obratia.xtudrandroid.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.obratia.xtudrandroid.entities.ConversationEntity

@Dao
interface ConversationDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(conversations: List<ConversationEntity>)

    @Query("SELECT * FROM conversations")
    suspend fun getAllConversations(): List<ConversationEntity>

    @Query("DELETE FROM conversations")
    suspend fun deleteAllConversations()
}
