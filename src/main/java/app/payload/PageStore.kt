package app.payload

import app.device.Message
import c4.p_2
import io.reactivex.a0_2

/**
 * Pages are written as Message lists, but removal and marking take String keys.
 */
interface PageStore {
    fun loadPages(): p_2.c_2<Int, Message>
    fun savePages(pages: List<Message>)
    fun pageIndex(): a0_2<List<Message>>
    fun clear()
    fun markPages(pages: List<String>)
    fun removePages(pages: List<String>)
}
