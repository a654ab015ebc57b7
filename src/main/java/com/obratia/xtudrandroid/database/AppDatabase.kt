package com.obratia.xtudrandroid.database

import unnamed.ActionBackupDao
import unnamed.AppStatsDao
import unnamed.BaseDatabase
import unnamed.ConversationDao
import unnamed.FavoritoDao
import unnamed.GridUserDao
import unnamed.MeponeMdfDao
import unnamed.UserDao

/**
 * AppDatabase_Impl overrides every abstract accessor here, so a new DAO added here needs a
 * matching override and holder there.
 */
abstract class AppDatabase : BaseDatabase() {
    abstract fun userDao(): UserDao
    abstract fun favoritoDao(): FavoritoDao
    abstract fun actionBackupDao(): ActionBackupDao
    abstract fun meponeMdfDao(): MeponeMdfDao
    abstract fun appStatsDao(): AppStatsDao
    abstract fun gridUserDao(): GridUserDao
    abstract fun conversationDao(): ConversationDao
}
