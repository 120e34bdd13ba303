/*
 * Checks the chat Room database through a file-backed test database. A message must read back
 * after the file is closed and reopened. syncChannel must delete only the channel's delivered
 * messages and leave the failed message's date as the sync date. tearDown closes and deletes the
 * file, so each test starts empty.
 */
package app.chat.db

import android.content.Context
import androidx.room.Room
import org.robolectric.RuntimeEnvironment
import app.channels.ChatMessage
import com.ralmetia.chat.data.ChatDatabase
import java.util.Date
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The chat store's rules, through the hand-kept Room code (ChatDatabase_Impl, ChatDaoImpl). */
@RunWith(RobolectricTestRunner::class)
class ChatDatabaseRulesTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * JUnit builds a fresh instance per test, so each test opens its own database here.
     */
    private var db: ChatDatabase = open()

    /**
     * allowMainThreadQueries is needed because runBlocking runs the DAO calls on the test thread.
     */
    private fun open(): ChatDatabase =
        Room.databaseBuilder(context, ChatDatabase::class.java, "chat-test.db").allowMainThreadQueries().build()

    @After
    fun tearDown() {
        // Closing comes before deleting, so the file is not in use when it is removed.
        db.close()
        context.deleteDatabase("chat-test.db")
    }

    @Test
    fun messageSurvivesReopeningTheDatabaseFile() = runBlocking {
        db.chatDao().saveMessage(ChatMessage(messageGuid = "m1", channelGuid = "c1", name = "Ann Lee", date = Date(1000), text = "Hello", isDelivered = true))
        // Closing and reopening proves the row was written to the file, not only held in memory.
        db.close()
        db = open() // opening the existing file runs the schema check against the expected tables

        val read = db.chatDao().loadMessage("m1")!!
        assertEquals("Hello", read.text)
        assertEquals("c1", read.channelGuid)
        assertEquals(Date(1000), read.date)
        assertEquals(true, read.isDelivered)
    }

    @Test
    fun syncChannelDropsDeliveredMessagesOnlyAndFailuresGiveTheSyncDate() = runBlocking {
        val dao = db.chatDao()
        dao.saveMessage(ChatMessage(messageGuid = "sent", channelGuid = "c1", date = Date(1000), isDelivered = true))
        dao.saveMessage(ChatMessage(messageGuid = "failed", channelGuid = "c1", date = Date(2000), isFailed = true))
        dao.saveMessage(ChatMessage(messageGuid = "other", channelGuid = "c2", date = Date(3000), isDelivered = true))
        // c2 holds only a delivered message and has no sync date.
        assertNull(dao.getLastSyncDate("c2"))

        dao.syncChannel("c1")

        // Only the synced channel's delivered message is gone: the failed one and c2's message
        // stay.
        assertNull(dao.loadMessage("sent"))
        assertEquals("failed", dao.loadMessage("failed")!!.messageGuid)
        assertEquals("other", dao.loadMessage("other")!!.messageGuid)
        // The sync date is the failed message's 2000, not the delivered message's 1000.
        assertEquals(Date(2000), dao.getLastSyncDate("c1"))
    }
}
