/*
 * Abstract Room database that exposes its chat data access through chatDao, which returns a
 * ChatRepository.
 */
package com.ralmetia.chat.data

import androidx.room.RoomDatabase
import app.chat.db.ChatRepository

abstract class ChatDatabase : RoomDatabase() {
    abstract fun chatDao(): ChatRepository
}
