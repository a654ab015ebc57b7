/*
 * Implements AccionesDao for the acciones_info table using SQLiteStatement calls. Writes go
 * through performSuspending as a non-read-only transaction, and reads use a read-only connection
 * without a transaction. All reads share the query helper, which maps every row to an InfoAcion by
 * column name. Inserts use INSERT OR REPLACE, so a row that conflicts on a key or unique column
 * replaces the stored one.
 */
package com.obratia.xtudrandroid.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.obratia.xtudrandroid.entities.InfoAcion

class AccionesDao_Impl(private val __db: RoomDatabase) : AccionesDao {

    /**
     * The column order in the SQL sets the 1-based bind positions used in bind.
     */
    private val __insertAdapterOfInfoAcion = object : EntityInsertAdapter<InfoAcion>() {
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `acciones_info` (`usuario_id`,`visitasmes`,`diasregistrado`,`tipocuenta`,`safecontent`) VALUES (?,?,?,?,?)"

        override fun bind(statement: SQLiteStatement, entity: InfoAcion) {
            statement.bindText(1, entity.usuario_id)
            statement.bindText(2, entity.visitasmes)
            statement.bindText(3, entity.diasregistrado)
            statement.bindText(4, entity.tipocuenta)
            // Stored as the integer 1 or 0.
            statement.bindBoolean(5, entity.safecontent)
        }
    }

    /**
     * An empty table gives an empty list.
     */
    override suspend fun getAllAcciones(): List<InfoAcion> = query("SELECT * FROM acciones_info")

    override suspend fun insertAccion(accion: InfoAcion) =
        performSuspending(__db, false, true) { __insertAdapterOfInfoAcion.insert(it, accion) }

    override suspend fun insertAllAcciones(acciones: List<InfoAcion>) =
        performSuspending(__db, false, true) { __insertAdapterOfInfoAcion.insert(it, acciones) }

    override suspend fun deleteAccion(id: String) = performSuspending(__db, false, true) {
        // An id with no row deletes nothing and does not fail.
        it.prepare("DELETE FROM acciones_info WHERE usuario_id = ?").use { _stmt -> _stmt.bindText(1, id); _stmt.step(); Unit }
    }

    override suspend fun deleteAllAcciones() = performSuspending(__db, false, true) {
        it.prepare("DELETE FROM acciones_info").use { _stmt -> _stmt.step(); Unit }
    }

    /**
     * LIMIT 1 has no ORDER BY, so SQLite chooses which row comes back; an empty table gives null.
     */
    override suspend fun getSingleAccion(): InfoAcion? = query("SELECT * FROM acciones_info LIMIT 1").firstOrNull()

    /**
     * Each column is found by name, so the order of columns in the table does not matter; a
     * missing column throws.
     */
    private suspend fun query(_sql: String): List<InfoAcion> = performSuspending(__db, true, false) {
        it.prepare(_sql).use { _stmt ->
            val _result = ArrayList<InfoAcion>()
            // step() returns false after the last row, which ends the loop.
            while (_stmt.step()) {
                _result.add(InfoAcion(
                    _stmt.getText(getColumnIndexOrThrow(_stmt, "usuario_id")),
                    _stmt.getText(getColumnIndexOrThrow(_stmt, "visitasmes")),
                    _stmt.getText(getColumnIndexOrThrow(_stmt, "diasregistrado")),
                    _stmt.getText(getColumnIndexOrThrow(_stmt, "tipocuenta")),
                    _stmt.getBoolean(getColumnIndexOrThrow(_stmt, "safecontent"))
                ))
            }
            _result
        }
    }
}
