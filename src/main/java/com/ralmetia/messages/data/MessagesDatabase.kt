/*
 * Room database base class that exposes a PageStore through its messageDao accessor.
 */
package com.ralmetia.messages.data

import androidx.room.RoomDatabase
import app.payload.PageStore

abstract class MessagesDatabase : RoomDatabase() {

    abstract fun messageDao(): PageStore

}
