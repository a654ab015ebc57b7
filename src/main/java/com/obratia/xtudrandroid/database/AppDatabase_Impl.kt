package com.obratia.xtudrandroid.database

import java.util.LinkedHashMap
import java.util.LinkedHashSet
import unnamed.ActionBackupDao
import unnamed.AppStatsDao
import unnamed.ClassRef
import unnamed.ClassRefs
import unnamed.ConversationDao
import unnamed.DatabaseOpenDelegate
import unnamed.EmptyAnnotations
import unnamed.FavoritoDao
import unnamed.GridUserDao
import unnamed.HolderFactory
import unnamed.LazyValue
import unnamed.MeponeMdfDao
import unnamed.TableInvalidationTracker
import unnamed.TrackerFactory
import unnamed.UserDao

public class AppDatabase_Impl : AppDatabase() {
  // The index passed to HolderFactory selects which DAO it builds.
  @JvmField
  val userDaoHolder: LazyValue<UserDao> = LazyValue(HolderFactory(this, 0))

  @JvmField
  val favoritoDaoHolder: LazyValue<FavoritoDao> = LazyValue(HolderFactory(this, 1))

  @JvmField
  val actionBackupDaoHolder: LazyValue<ActionBackupDao> = LazyValue(HolderFactory(this, 2))

  @JvmField
  val meponeMdfDaoHolder: LazyValue<MeponeMdfDao> = LazyValue(HolderFactory(this, 3))

  @JvmField
  val appStatsDaoHolder: LazyValue<AppStatsDao> = LazyValue(HolderFactory(this, 4))

  @JvmField
  val gridUserDaoHolder: LazyValue<GridUserDao> = LazyValue(HolderFactory(this, 5))

  /**
   * Holder indices run 0 to 6 in declaration order; a new DAO needs the next free index, which
   * HolderFactory must map to that DAO.
   */
  @JvmField
  val conversationDaoHolder: LazyValue<ConversationDao> = LazyValue(HolderFactory(this, 6))

  /**
   * No migrations are supplied; the returned list is always empty.
   */
  override fun createMigrations(map: LinkedHashMap<*, *>): List<Any> =
      arrayListOf()

  override fun createInvalidationTracker(): TableInvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    // These seven table names are the ones the tracker is given; the shadow-table and view maps
    // passed with them are empty.
    return TableInvalidationTracker(this, _shadowTablesMap, _viewTables, "user_table", "favoritos",
        "acciones_info", "mepones", "visitas", "grid_user_table", "conversations")
  }

  override fun createOpenDelegate(): DatabaseOpenDelegate {
    return TrackerFactory(this)
  }

  /**
   * No spec classes are required, and each call returns a new empty set.
   */
  override fun getRequiredSpecClasses(): MutableSet<ClassRef> = LinkedHashSet()

  /**
   * Every DAO maps to the single shared EmptyAnnotations instance, and LinkedHashMap keeps the
   * entries in insertion order.
   */
  override fun getTypeConverters(): LinkedHashMap<ClassRef, EmptyAnnotations> {
    val _typeConvertersMap: LinkedHashMap<ClassRef, EmptyAnnotations> = LinkedHashMap()
    val none = EmptyAnnotations.INSTANCE
    _typeConvertersMap.put(ClassRefs.forClass(UserDao::class.java), none)
    _typeConvertersMap.put(ClassRefs.forClass(FavoritoDao::class.java), none)
    _typeConvertersMap.put(ClassRefs.forClass(ActionBackupDao::class.java), none)
    _typeConvertersMap.put(ClassRefs.forClass(MeponeMdfDao::class.java), none)
    _typeConvertersMap.put(ClassRefs.forClass(AppStatsDao::class.java), none)
    _typeConvertersMap.put(ClassRefs.forClass(GridUserDao::class.java), none)
    _typeConvertersMap.put(ClassRefs.forClass(ConversationDao::class.java), none)
    return _typeConvertersMap
  }

  /**
   * Each accessor reads its holder rather than building a DAO directly.
   */
  override fun userDao(): UserDao = userDaoHolder.getValue()

  override fun favoritoDao(): FavoritoDao = favoritoDaoHolder.getValue()

  override fun actionBackupDao(): ActionBackupDao = actionBackupDaoHolder.getValue()

  override fun meponeMdfDao(): MeponeMdfDao = meponeMdfDaoHolder.getValue()

  override fun appStatsDao(): AppStatsDao = appStatsDaoHolder.getValue()

  override fun gridUserDao(): GridUserDao = gridUserDaoHolder.getValue()

  override fun conversationDao(): ConversationDao = conversationDaoHolder.getValue()
}
