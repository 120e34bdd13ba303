/*
 * Defines storage for Message pages: reactive bulk loading, saving, a paged DataSource factory,
 * clearing, and marking or removing pages.
 */
package app.payload

import androidx.paging.DataSource
import app.device.Message
import io.reactivex.Single

interface PageStore {
    /**
     * The Single emits the whole list once, or an error.
     */
    fun loadPages(): Single<List<Message>>
    fun savePages(pages: List<Message>)
    fun pageIndex(): DataSource.Factory<Int, Message>
    fun clear()
    fun markPages(pages: List<String>)
    fun removePages(pages: List<String>)
}
