package com.pelvelia.whappz.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.pelvelia.whappz.models.Conversation
import com.pelvelia.whappz.models.Profile

/**
 * The local cache of profiles and conversations. WhappzDatabase_Impl (written by hand, as no
 * Room annotation processor runs in this build) creates the tables.
 */
@Database(entities = [Profile::class, Conversation::class], version = 1, exportSchema = false)
@TypeConverters(Converters::class)
abstract class WhappzDatabase : RoomDatabase() {

    abstract fun profilesDao(): ProfilesDao

    abstract fun conversationsDao(): ConversationsDao

    companion object {
        const val NAME = "whappz.db"

        @Volatile
        private var INSTANCE: WhappzDatabase? = null

        fun getInstance(context: Context): WhappzDatabase =
            INSTANCE ?: synchronized(this) {
                INSTANCE ?: Room.databaseBuilder(context.applicationContext, WhappzDatabase::class.java, NAME)
                    .fallbackToDestructiveMigration()
                    .build().also { INSTANCE = it }
            }

        // True from getInstance until destroyInstance; Room itself opens the file on first use.
        fun isOpen(): Boolean = INSTANCE != null

        // Closes the database, deletes its file and forgets the instance (e.g. on logout). An open
        // under way on Room's disk thread is let finish first: closing in the middle of it deadlocks.
        fun destroyInstance(context: Context) {
            synchronized(this) {
                INSTANCE?.openHelper?.writableDatabase
                INSTANCE?.close()
                INSTANCE = null
                context.applicationContext.deleteDatabase(NAME)
            }
        }
    }
}
