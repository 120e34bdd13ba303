/*
 * Declares the Room database and the feed DAO it exposes.
 */
package com.ralmetia.rss.data

import androidx.room.RoomDatabase
import app.rss2.FeedDao

/**
 * define the DAOs
 */
abstract class RssDatabase : RoomDatabase() {
    abstract fun feedDao(): FeedDao
}
