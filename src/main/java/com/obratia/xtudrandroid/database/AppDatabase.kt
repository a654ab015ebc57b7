/*
 * Declares the Room database contract as seven abstract accessors, each returning one DAO type; a
 * concrete subclass such as AppDatabase_Impl supplies them.
 */
package com.obratia.xtudrandroid.database

import androidx.room.RoomDatabase
import com.obratia.xtudrandroid.dao.AccionesDao
import com.obratia.xtudrandroid.dao.ConversationDao
import com.obratia.xtudrandroid.dao.FavoritosDao
import com.obratia.xtudrandroid.dao.GridUserDao
import com.obratia.xtudrandroid.dao.MePonesDao
import com.obratia.xtudrandroid.dao.UserDao
import com.obratia.xtudrandroid.dao.VisitasDao

/**
 * Because it is abstract, instances come only from a subclass that implements every accessor.
 */
abstract class AppDatabase : RoomDatabase() {
    abstract fun userDao(): UserDao
    abstract fun favoritoDao(): FavoritosDao
    abstract fun actionBackupDao(): AccionesDao
    abstract fun meponeMdfDao(): MePonesDao
    abstract fun appStatsDao(): VisitasDao
    abstract fun gridUserDao(): GridUserDao
    abstract fun conversationDao(): ConversationDao
}
