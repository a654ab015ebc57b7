/*
 * Implements MePonesDao for the mepones table. The single COLUMNS list drives both the insert SQL
 * and the index lookup for reads. Inserts bind the entity's 18 fields in COLUMNS order and store
 * absent text as NULL. Reads map each row back and assert non-null for the columns that the entity
 * requires.
 */
package com.obratia.xtudrandroid.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.obratia.xtudrandroid.entities.MePonesRoom

class MePonesDao_Impl(private val __db: RoomDatabase) : MePonesDao {

    private val __insertAdapterOfMePonesRoom = object : EntityInsertAdapter<MePonesRoom>() {
        // Builds 18 back-quoted names and 18 placeholders from COLUMNS. The statement and the bind
        // positions below stay aligned only while COLUMNS keeps this order.
        override fun createQuery(): String = "INSERT OR REPLACE INTO `mepones` (" + COLUMNS.joinToString(",") { "`$it`" } +
            ") VALUES (" + COLUMNS.joinToString(",") { "?" } + ")"

        // Bound in COLUMNS order; nullable text is stored as NULL.
        override fun bind(statement: SQLiteStatement, entity: MePonesRoom) {
            listOf(entity.user_nickname, entity.user_image_thumb, entity.user_image_large, entity.user_status,
                entity.user_distance, entity.user_last_seen, entity.user_condition, entity.user_body).forEachIndexed { i, v ->
                if (v == null) statement.bindNull(i + 1) else statement.bindText(i + 1, v)
            }
            // user_age binds at position 9, the ninth name in COLUMNS, between the two text
            // groups.
            statement.bindLong(9, entity.user_age.toLong())
            // Covers positions 10 to 16, so index 0 of this list binds at 10.
            listOf(entity.user_weight, entity.user_height, entity.user_ethnicy, entity.user_role, entity.user_safe,
                entity.profile_id, entity.activity_created).forEachIndexed { i, v ->
                if (v == null) statement.bindNull(i + 10) else statement.bindText(i + 10, v)
            }
            // incidental binds at 17 and niceTime at 18, the last two names in COLUMNS.
            statement.bindBoolean(17, entity.incidental)
            statement.bindText(18, entity.niceTime)
        }
    }

    override suspend fun getAllMePones(): List<MePonesRoom> = performSuspending(__db, true, false) {
        it.prepare("SELECT * FROM mepones").use { _stmt ->
            val _index = COLUMNS.map { name -> getColumnIndexOrThrow(_stmt, name) }
            // A SQL NULL becomes null. The !! used for non-null entity fields turns a NULL in
            // those columns into a NullPointerException.
            fun text(i: Int) = if (_stmt.isNull(_index[i])) null else _stmt.getText(_index[i])
            val _result = ArrayList<MePonesRoom>()
            while (_stmt.step()) {
                // text(i) and _index[i] use COLUMNS positions; for example, 8 is user_age and 16
                // is incidental.
                _result.add(MePonesRoom(text(0)!!, text(1)!!, text(2)!!, text(3), text(4), text(5)!!, text(6), text(7),
                    _stmt.getLong(_index[8]).toInt(), text(9), text(10), text(11), text(12), text(13), text(14)!!, text(15)!!,
                    _stmt.getBoolean(_index[16]), text(17)!!))
            }
            _result
        }
    }

    override suspend fun insertAllMePones(mePones: List<MePonesRoom>) =
        performSuspending(__db, false, true) { __insertAdapterOfMePonesRoom.insert(it, mePones) }

    override suspend fun deleteAllMePones() = performSuspending(__db, false, true) {
        it.prepare("DELETE FROM mepones").use { _stmt -> _stmt.step(); Unit }
    }

    private companion object {
        val COLUMNS = listOf("user_nickname", "user_image_thumb", "user_image_large", "user_status", "user_distance",
            "user_last_seen", "user_condition", "user_body", "user_age", "user_weight", "user_height", "user_ethnicy",
            "user_role", "user_safe", "profile_id", "activity_created", "incidental", "niceTime")
    }
}
