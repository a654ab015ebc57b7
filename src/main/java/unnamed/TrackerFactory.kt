/*
 * Supplies Room's open delegate for the app database at schema version 1, building each table from
 * the column strings in the companion. createAllTables creates the seven tables plus Room's
 * room_master_table and records the identity hash there. onOpen starts the invalidation tracker so
 * observed queries see changes. The migration hooks do nothing and schema validation always
 * passes, so the column strings are the only description of the layout.
 */
package unnamed

import androidx.room.RoomOpenDelegate
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import com.obratia.xtudrandroid.database.AppDatabase_Impl

/**
 * Creates, drops and opens AppDatabase's seven tables (schema version 1).
 */
class TrackerFactory(private val database: AppDatabase_Impl) : RoomOpenDelegate(1, HASH, HASH) {

    override fun createAllTables(connection: SQLiteConnection) {
        TABLES.forEach { (name, columns) -> connection.execSQL("CREATE TABLE IF NOT EXISTS `$name` ($columns)") }
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // INSERT OR REPLACE keeps a single row, so recreating the tables rewrites the same hash
        // instead of adding another.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '$HASH')")
    }

    override fun dropAllTables(connection: SQLiteConnection) {
        // Drops only the seven app tables; room_master_table is left in place.
        TABLES.forEach { (name, _) -> connection.execSQL("DROP TABLE IF EXISTS `$name`") }
    }

    override fun onCreate(connection: SQLiteConnection) {}

    override fun onOpen(connection: SQLiteConnection) {
        database.initInvalidationTracker(connection)
    }

    override fun onPreMigrate(connection: SQLiteConnection) {}

    override fun onPostMigrate(connection: SQLiteConnection) {}

    /**
     * Validation always succeeds, so a stored table whose columns differ from these strings still
     * opens without error.
     */
    override fun onValidateSchema(connection: SQLiteConnection): ValidationResult = ValidationResult(true, null)

    private companion object {
        const val HASH = "7f1c2a0e5b9d4c3e8a6f1b2d3c4e5f60"
        // Profile columns shared by four tables; they end with profile_id, which each of those
        // tables uses as its primary key.
        const val PROFILE = "`user_nickname` TEXT NOT NULL, `user_image_thumb` TEXT NOT NULL, `user_image_large` TEXT NOT NULL, " +
            "`user_status` TEXT, `user_distance` TEXT, `user_last_seen` TEXT NOT NULL, `user_condition` TEXT, `user_body` TEXT, " +
            "`user_age` INTEGER NOT NULL, `user_weight` TEXT, `user_height` TEXT, `user_ethnicy` TEXT, `user_role` TEXT, " +
            "`user_safe` TEXT, `profile_id` TEXT NOT NULL"
        // ACTIVITY includes its own primary key, so mepones and visitas use it as is. LISTED has
        // none, so each table built on it appends PRIMARY KEY itself.
        const val ACTIVITY = "$PROFILE, `activity_created` TEXT NOT NULL, `incidental` INTEGER NOT NULL, `niceTime` TEXT NOT NULL, PRIMARY KEY(`profile_id`)"
        const val LISTED = "$PROFILE, `oculta_distancia` TEXT NOT NULL, `validado` INTEGER NOT NULL, `profilepro` INTEGER NOT NULL, `incidental` INTEGER NOT NULL"
        // Name and column-definition pairs; the list order is the order in which tables are
        // created and dropped.
        val TABLES = listOf(
            "user_table" to "`user_id` INTEGER NOT NULL, `user_token` TEXT NOT NULL, PRIMARY KEY(`user_id`)",
            "favoritos" to "$LISTED, PRIMARY KEY(`profile_id`)",
            "acciones_info" to "`usuario_id` TEXT NOT NULL, `visitasmes` TEXT NOT NULL, `diasregistrado` TEXT NOT NULL, " +
                "`tipocuenta` TEXT NOT NULL, `safecontent` INTEGER NOT NULL, PRIMARY KEY(`usuario_id`)",
            "mepones" to ACTIVITY,
            "visitas" to ACTIVITY,
            "grid_user_table" to "$LISTED, `position` INTEGER, PRIMARY KEY(`profile_id`)",
            "conversations" to "`conv_id` TEXT NOT NULL, `message_nickname` TEXT NOT NULL, `message_image_thumb` TEXT NOT NULL, " +
                "`message_large_thumb` TEXT NOT NULL, `message_modified` TEXT NOT NULL, `message_status` TEXT NOT NULL, " +
                "`message_unread` INTEGER NOT NULL, `message_dest` TEXT NOT NULL, `ultimo_texto` TEXT NOT NULL, " +
                "`incidental` INTEGER NOT NULL, `niceTime` TEXT NOT NULL, PRIMARY KEY(`conv_id`)"
        )
    }
}
