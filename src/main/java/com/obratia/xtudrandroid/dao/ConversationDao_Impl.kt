/*
 * Implements ConversationDao for the conversations table with a bulk insert, a full read and a
 * full delete. Writes run through performSuspending as a non-read-only transaction, and the read
 * uses a read-only connection. Each row maps to a ConversationEntity by column name.
 * message_unread is stored as an integer and incidental as 0 or 1.
 */
package com.obratia.xtudrandroid.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.obratia.xtudrandroid.entities.ConversationEntity

class ConversationDao_Impl(private val __db: RoomDatabase) : ConversationDao {

    /**
     * The eleven placeholders are bound by position in the column order listed here, so a new
     * column needs both a name here and a matching bind.
     */
    private val __insertAdapterOfConversationEntity = object : EntityInsertAdapter<ConversationEntity>() {
        override fun createQuery(): String = "INSERT OR REPLACE INTO `conversations` (`conv_id`,`message_nickname`," +
            "`message_image_thumb`,`message_large_thumb`,`message_modified`,`message_status`,`message_unread`,`message_dest`," +
            "`ultimo_texto`,`incidental`,`niceTime`) VALUES (?,?,?,?,?,?,?,?,?,?,?)"

        override fun bind(statement: SQLiteStatement, entity: ConversationEntity) {
            statement.bindText(1, entity.conv_id)
            statement.bindText(2, entity.message_nickname)
            statement.bindText(3, entity.message_image_thumb)
            statement.bindText(4, entity.message_large_thumb)
            statement.bindText(5, entity.message_modified)
            statement.bindText(6, entity.message_status)
            // The Int is widened to Long for SQLite's integer binding; the read narrows it back
            // with toInt.
            statement.bindLong(7, entity.message_unread.toLong())
            statement.bindText(8, entity.message_dest)
            statement.bindText(9, entity.ultimo_texto)
            // Stored as 1 or 0.
            statement.bindBoolean(10, entity.incidental)
            statement.bindText(11, entity.niceTime)
        }
    }

    override suspend fun insertAll(conversations: List<ConversationEntity>) =
        performSuspending(__db, false, true) { __insertAdapterOfConversationEntity.insert(it, conversations) }

    /**
     * Returns every row with no ORDER BY; an empty table gives an empty list.
     */
    override suspend fun getAllConversations(): List<ConversationEntity> = performSuspending(__db, true, false) {
        it.prepare("SELECT * FROM conversations").use { _stmt ->
            val _result = ArrayList<ConversationEntity>()
            while (_stmt.step()) {
                // The arguments follow the entity constructor's order. Each column is looked up by
                // name, and a missing one throws.
                _result.add(ConversationEntity(
                    _stmt.getText(getColumnIndexOrThrow(_stmt, "conv_id")),
                    _stmt.getText(getColumnIndexOrThrow(_stmt, "message_nickname")),
                    _stmt.getText(getColumnIndexOrThrow(_stmt, "message_image_thumb")),
                    _stmt.getText(getColumnIndexOrThrow(_stmt, "message_large_thumb")),
                    _stmt.getText(getColumnIndexOrThrow(_stmt, "message_modified")),
                    _stmt.getText(getColumnIndexOrThrow(_stmt, "message_status")),
                    _stmt.getLong(getColumnIndexOrThrow(_stmt, "message_unread")).toInt(),
                    _stmt.getText(getColumnIndexOrThrow(_stmt, "message_dest")),
                    _stmt.getText(getColumnIndexOrThrow(_stmt, "ultimo_texto")),
                    _stmt.getBoolean(getColumnIndexOrThrow(_stmt, "incidental")),
                    _stmt.getText(getColumnIndexOrThrow(_stmt, "niceTime"))
                ))
            }
            _result
        }
    }

    override suspend fun deleteAllConversations() = performSuspending(__db, false, true) {
        // Empties the table in one write transaction.
        it.prepare("DELETE FROM conversations").use { _stmt -> _stmt.step(); Unit }
    }
}
