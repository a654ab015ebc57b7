/*
 * Calls the Room DAOs of Xtudr.database directly inside runBlocking. The first test checks that
 * inserts with an existing key replace the row and that clearing empties users and action backups.
 * The second stores and reads rows for favourites, taps, visits, grid users and conversations.
 * Screens in other tests fill the same database, so the second test empties each table before
 * asserting on exact lists.
 */
package com.obratia.xtudrandroid

import com.obratia.xtudrandroid.entities.ConversationEntity
import com.obratia.xtudrandroid.entities.Favorito
import com.obratia.xtudrandroid.entities.GridUserEntity
import com.obratia.xtudrandroid.entities.InfoAcion
import com.obratia.xtudrandroid.entities.MePonesRoom
import com.obratia.xtudrandroid.entities.User
import com.obratia.xtudrandroid.entities.VisitasRoom
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppDatabaseTest {

    /**
     * A getter, so every use reads the current Xtudr.database.
     */
    private val db get() = Xtudr.database

    @Test
    fun userAndActionRowsAreReplacedByKeyAndCleared() = runBlocking {
        // The second insert with key 7 replaces the first instead of adding a row, so the lookup
        // returns new.
        db.userDao().insert(User(7, "old"))
        db.userDao().insert(User(7, "new"))
        db.userDao().insert(User(901221, "cor"))
        assertEquals(User(7, "new"), db.userDao().getUserById(7))
        // Even with the 901221 row present, getSingleCorUser is expected to return user 7.
        assertEquals(User(7, "new"), db.userDao().getSingleCorUser())
        db.userDao().deleteAll()
        assertNull(db.userDao().getSingleUser())

        val accion = InfoAcion("7", "3", "10", "pro", true)
        db.actionBackupDao().insertAllAcciones(listOf(accion, InfoAcion("8", "0", "1", "basico", false)))
        // deleteAccion is given the first field's value and must remove only that row, leaving
        // accion.
        db.actionBackupDao().deleteAccion("8")
        assertEquals(listOf(accion), db.actionBackupDao().getAllAcciones())
        db.actionBackupDao().deleteAllAcciones()
        assertNull(db.actionBackupDao().getSingleAccion())
    }

    @Test
    fun listDaosStoreAndReadTheirRows() = runBlocking {
        // The suite's screens fill the same database: start from empty lists.
        db.favoritoDao().deleteAllFavoritos(); db.meponeMdfDao().deleteAllMePones(); db.appStatsDao().deleteAllVisitas()
        db.gridUserDao().deleteAll(); db.conversationDao().deleteAllConversations()
        val favorito = Favorito("Ana", "t", "l", "1", null, "hoy", null, "atletico", 30, null, "180", null, "activo", null, "p1", "0", true, false, false)
        db.favoritoDao().insertAllFavoritos(listOf(favorito))
        assertEquals(listOf(favorito), db.favoritoDao().getAllFavoritos())

        val tap = MePonesRoom("Leo", "t", "l", null, "2 km", "ayer", null, null, 41, "80", null, null, null, "sí", "p2", "2026-01-01", true, "hace 1 día")
        db.meponeMdfDao().insertAllMePones(listOf(tap))
        assertEquals(listOf(tap), db.meponeMdfDao().getAllMePones())

        val visita = VisitasRoom("Eva", "t", "l", "0", null, "hoy", "x", null, 25, null, null, "latino", null, null, "p3", "2026-02-02", false)
        db.appStatsDao().insertAllVisitas(listOf(visita))
        assertEquals(listOf(visita), db.appStatsDao().getAllVisitas())

        // Three rows whose last field is 1, 2 and 3; deletePartial(1) is expected to drop only g3,
        // leaving g1 and g2 in order.
        val grid = (1..3).map { GridUserEntity("g$it", "U$it", "t", "l", "1", "$it km", "hoy", null, null, 20 + it, null, null, null, null, null, "0", false, false, false, it) }
        db.gridUserDao().insertAll(grid)
        db.gridUserDao().deletePartial(1)
        assertEquals(grid.take(2), db.gridUserDao().getAllUsers())

        val conv = ConversationEntity("c1", "Ana", "t", "l", "2026", "1", 2, "p1", "hola", false)
        db.conversationDao().insertAll(listOf(conv))
        assertEquals(listOf(conv), db.conversationDao().getAllConversations())
        db.conversationDao().deleteAllConversations()
        // Clearing leaves an empty list rather than null.
        assertEquals(emptyList<ConversationEntity>(), db.conversationDao().getAllConversations())
    }
}
