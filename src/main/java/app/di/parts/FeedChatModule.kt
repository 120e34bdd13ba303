package app.di.parts

import android.app.Application
import androidx.room.Room
import app.chat.db.ChatRepository
import com.ralmetia.chat.data.ChatDatabase
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

/** Bindings of this part for what has no @Inject constructor (see app.di.AppInjector). */
@Module
object FeedChatModule {

    /** The chat store: Room finds the hand-kept ChatDatabase_Impl next to ChatDatabase. */
    @Provides
    @Singleton
    fun chatDatabase(application: Application): ChatDatabase =
        Room.databaseBuilder(application, ChatDatabase::class.java, "chat.db").build()

    @Provides
    fun chatRepository(database: ChatDatabase): ChatRepository = database.chatDao()
}
