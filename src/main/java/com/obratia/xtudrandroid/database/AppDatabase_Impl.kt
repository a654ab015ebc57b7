/*
 * Implements AppDatabase for Room, with each DAO accessor reading a lazy holder so that one DAO
 * instance is kept and reused after the first call. The invalidation tracker and clearAllTables
 * receive the same seven table names in the same order, so a table added to one list belongs in
 * the other. No auto-migrations or auto-migration specs are declared, and every DAO maps to an
 * empty type-converter list. Opening the database is handed to TrackerFactory, which receives this
 * instance.
 */
package com.obratia.xtudrandroid.database

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import com.obratia.xtudrandroid.dao.AccionesDao
import com.obratia.xtudrandroid.dao.AccionesDao_Impl
import com.obratia.xtudrandroid.dao.ConversationDao
import com.obratia.xtudrandroid.dao.ConversationDao_Impl
import com.obratia.xtudrandroid.dao.FavoritosDao
import com.obratia.xtudrandroid.dao.FavoritosDao_Impl
import com.obratia.xtudrandroid.dao.GridUserDao
import com.obratia.xtudrandroid.dao.GridUserDao_Impl
import com.obratia.xtudrandroid.dao.MePonesDao
import com.obratia.xtudrandroid.dao.MePonesDao_Impl
import com.obratia.xtudrandroid.dao.UserDao
import com.obratia.xtudrandroid.dao.UserDao_Impl
import com.obratia.xtudrandroid.dao.VisitasDao
import com.obratia.xtudrandroid.dao.VisitasDao_Impl
import java.util.LinkedHashSet
import kotlin.reflect.KClass
import unnamed.TrackerFactory

public class AppDatabase_Impl : AppDatabase() {
  // Each holder builds its DAO on first use.
  @JvmField
  val userDaoHolder: Lazy<UserDao> = lazy(LazyThreadSafetyMode.PUBLICATION) { UserDao_Impl(this) }

  @JvmField
  val favoritoDaoHolder: Lazy<FavoritosDao> = lazy(LazyThreadSafetyMode.PUBLICATION) { FavoritosDao_Impl(this) }

  @JvmField
  val actionBackupDaoHolder: Lazy<AccionesDao> = lazy(LazyThreadSafetyMode.PUBLICATION) { AccionesDao_Impl(this) }

  @JvmField
  val meponeMdfDaoHolder: Lazy<MePonesDao> = lazy(LazyThreadSafetyMode.PUBLICATION) { MePonesDao_Impl(this) }

  @JvmField
  val appStatsDaoHolder: Lazy<VisitasDao> = lazy(LazyThreadSafetyMode.PUBLICATION) { VisitasDao_Impl(this) }

  @JvmField
  val gridUserDaoHolder: Lazy<GridUserDao> = lazy(LazyThreadSafetyMode.PUBLICATION) { GridUserDao_Impl(this) }

  /**
   * A new DAO needs its own holder here and an accessor below.
   */
  @JvmField
  val conversationDaoHolder: Lazy<ConversationDao> = lazy(LazyThreadSafetyMode.PUBLICATION) { ConversationDao_Impl(this) }

  /**
   * Ignores the specs map and always returns an empty list, so this database contributes no
   * auto-migrations.
   */
  override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> =
      arrayListOf()

  override fun createInvalidationTracker(): InvalidationTracker {
    // Both maps stay empty: no table has a shadow table and no view is tracked.
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    // The tracker watches only these seven names, which are the same seven, in the same order,
    // that clearAllTables empties.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "user_table", "favoritos",
        "acciones_info", "mepones", "visitas", "grid_user_table", "conversations")
  }

  /**
   * Passes the connection straight to internalInitInvalidationTracker, making that step callable
   * from within this module.
   */
  internal fun initInvalidationTracker(connection: SQLiteConnection) = internalInitInvalidationTracker(connection)

  override fun createOpenDelegate(): RoomOpenDelegate {
    // Each call builds a new TrackerFactory bound to this database, and Room uses the returned
    // delegate when the database is opened.
    return TrackerFactory(this)
  }

  /**
   * An empty set means no auto-migration spec class has to be supplied when the database is built.
   */
  override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> = LinkedHashSet()

  /**
   * Every DAO maps to the same empty converter list, and LinkedHashMap keeps the entries in
   * insertion order.
   */
  override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: LinkedHashMap<KClass<*>, List<KClass<*>>> = LinkedHashMap()
    val none = emptyList<KClass<*>>()
    // Keys are the DAO interfaces, not the _Impl classes, so a new DAO needs its own put here.
    _typeConvertersMap.put(UserDao::class, none)
    _typeConvertersMap.put(FavoritosDao::class, none)
    _typeConvertersMap.put(AccionesDao::class, none)
    _typeConvertersMap.put(MePonesDao::class, none)
    _typeConvertersMap.put(VisitasDao::class, none)
    _typeConvertersMap.put(GridUserDao::class, none)
    _typeConvertersMap.put(ConversationDao::class, none)
    return _typeConvertersMap
  }

  override fun clearAllTables() {
    // Empties every table named here in one call; a table missing from this list would keep its
    // rows.
    super.performClear(false, "user_table", "favoritos", "acciones_info", "mepones", "visitas",
        "grid_user_table", "conversations")
  }

  /**
   * Reading value builds UserDao_Impl on the first call, and later calls return that same object.
   */
  override fun userDao(): UserDao = userDaoHolder.value

  override fun favoritoDao(): FavoritosDao = favoritoDaoHolder.value

  override fun actionBackupDao(): AccionesDao = actionBackupDaoHolder.value

  override fun meponeMdfDao(): MePonesDao = meponeMdfDaoHolder.value

  override fun appStatsDao(): VisitasDao = appStatsDaoHolder.value

  override fun gridUserDao(): GridUserDao = gridUserDaoHolder.value

  /**
   * Like the other accessors, this returns the instance cached in its holder.
   */
  override fun conversationDao(): ConversationDao = conversationDaoHolder.value
}
