/*
 * Room database stored in red_chat_info.db, reached through redChatInfoDao().
 */
package com.zaltenia.data

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.zaltenia.data.bean.RedChatInfoBean

/**
 * The red chat's messages (one app-wide instance).
 */
@Database(entities = [RedChatInfoBean::class], version = 1, exportSchema = false)
abstract class RedChatInfoDatabase : RoomDatabase() {

    abstract fun redChatInfoDao(): RedChatInfoDao

    companion object {
        @Volatile
        private var instance: RedChatInfoDatabase? = null

        /**
         * Uses double-checked locking: the volatile field and the second null check inside the
         * lock make concurrent first calls build only one database. The application context is
         * used so that no activity is held.
         */
        fun getInstance(context: Context): RedChatInfoDatabase? =
            instance ?: synchronized(this) {
                instance ?: Room.databaseBuilder(context.applicationContext, RedChatInfoDatabase::class.java, "red_chat_info.db")
                    .build().also { instance = it }
            }
    }
}
