/*
 * Implements UserDao for user_table, where each row holds an integer user_id and a token. The
 * reads share single(), which binds arguments through a callback and maps the first row or returns
 * null. Writes run in a write transaction.
 */
package com.obratia.xtudrandroid.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.obratia.xtudrandroid.entities.User

class UserDao_Impl(private val __db: RoomDatabase) : UserDao {

    private val __insertAdapterOfUser = object : EntityInsertAdapter<User>() {
        override fun createQuery(): String = "INSERT OR REPLACE INTO `user_table` (`user_id`,`user_token`) VALUES (?,?)"

        override fun bind(statement: SQLiteStatement, entity: User) {
            // The Int is widened to Long for the integer column, and reads narrow it back with
            // toInt.
            statement.bindLong(1, entity.user_id.toLong())
            statement.bindText(2, entity.user_token)
        }
    }

    override suspend fun insert(user: User) = performSuspending(__db, false, true) { __insertAdapterOfUser.insert(it, user) }

    override suspend fun deleteAll() = performSuspending(__db, false, true) {
        it.prepare("DELETE FROM user_table").use { _stmt -> _stmt.step(); Unit }
    }

    override suspend fun getUserById(userId: Int): User? =
        single("SELECT * FROM user_table WHERE user_id = ?") { it.bindLong(1, userId.toLong()) }

    /**
     * There is nothing to bind, so the lambda is empty. LIMIT 1 has no ORDER BY, so SQLite chooses
     * the row.
     */
    override suspend fun getSingleUser(): User? = single("SELECT * FROM user_table LIMIT 1") {}

    /**
     * Works like getSingleUser but skips the row with the fixed user_id in the condition.
     */
    override suspend fun getSingleCorUser(): User? = single("SELECT * FROM user_table WHERE user_id != 901221 LIMIT 1") {}

    // Null when no row matches.
    private suspend fun single(_sql: String, bindArgs: (SQLiteStatement) -> Unit): User? =
        performSuspending(__db, true, false) {
            it.prepare(_sql).use { _stmt ->
                bindArgs(_stmt)
                // Only the first matching row is read, even if the query matches several.
                if (_stmt.step()) User(
                    _stmt.getLong(getColumnIndexOrThrow(_stmt, "user_id")).toInt(),
                    _stmt.getText(getColumnIndexOrThrow(_stmt, "user_token"))
                ) else null
            }
        }
}
