package com.ralmetia.chat.controllers

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.browser.customtabs.CustomTabsService
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import chat.ChatSearchViewModel
import com.ralmetia.auth.controllers.RalmeTiaMain
import com.ralmetia.auth.controllers.ShellJobSupport.all
import com.ralmetia.auth.controllers.ShellJobSupport.app
import com.ralmetia.auth.controllers.ShellJobSupport.signIn
import com.ralmetia.auth.controllers.ShellJobSupport.startBackend
import com.ralmetia.auth.controllers.ShellJobSupport.waitUntil
import com.ralmetia.loans.client.s__27013.R
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer
import stubs.backend.Store

/**
 * Job 31: after sign-in the launcher loads the chat; the Chat tab (ChatActivity) lists the loan officer's channels; in one
 * of them a typed message goes out over the websocket, is stored by the server and comes back into the conversation.
 * A new chat: the create button lists the chat users; choosing one and sending a first message creates the channel.
 * Its search finds a chat user by name. Borrowers (app users) get no create button.
 */
@RunWith(RobolectricTestRunner::class)
class ChatJobTest {

    private var opened: ChatActivity? = null

    /** Ends the test's websocket too, so it does not keep reconnecting during the next tests. */
    @After fun stop() {
        opened?.snChatServiceProvider?.disconnect()
        BackendServer.stop()
    }

    /** Signs a user (Dana unless named) in through the launcher (which loads the chat) and opens the bottom bar's Chat tab. */
    private fun chatTab(email: String = "dana@harborpoint.example", password: String = "dana-pass"): Pair<Store, ChatActivity> {
        val store = startBackend()
        // As on a device without Chrome: the custom-tabs service does not bind.
        shadowOf(app).declareActionUnbindable(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION)
        val signInScreen = signIn(email, password)
        var back: Intent? = null
        waitUntil("the hand-back to the launcher") { back = shadowOf(signInScreen).nextStartedActivity; back != null }
        // The launcher loads the chat (its channels and websocket address) before it routes home.
        val main = Robolectric.buildActivity(RalmeTiaMain::class.java, back).setup().get()
        waitUntil("the home screen") { shadowOf(main).nextStartedActivity != null }

        // The bottom bar's Chat tab.
        val chat = Robolectric.buildActivity(ChatActivity::class.java, Intent(app, ChatActivity::class.java)).setup().get()
        opened = chat
        return store to chat
    }

    @Test
    fun theChatTabListsTheChannelsAndSendsAMessageOverTheWebsocket() {
        val (store, chat) = chatTab()
        val channels = chat.findViewById<RecyclerView>(R.id.H0)!!
        val dana = store.all("Channel").filter { ch -> store.field<List<Map<String, Any?>>>(ch, "users").any { it["guid"] == "cu-1" } }
        waitUntil("Dana's channels") { channels.adapter?.itemCount == dana.size }
        var name: TextView? = null
        waitUntil("Jordan's channel") { name = channels.all(TextView::class.java).firstOrNull { it.id == R.id.I0 && it.text == "Jordan Reyes" }; name != null }
        generateSequence<View>(name) { it.parent as? View }.first { it.parent === channels }.performClick()

        val messages = { chat.findViewById<RecyclerView>(R.id.w3) }
        waitUntil("the conversation") { (messages()?.adapter?.itemCount ?: 0) >= 2 }
        val entry = chat.window.decorView as ViewGroup
        entry.findViewById<EditText>(R.id.message_edit_text)!!.setText("Closing moved to June 20")
        entry.findViewById<View>(R.id.send_button)!!.performClick()

        waitUntil("the server to store the message") {
            store.where("ChannelMessage", "channel_guid", "ch-1").any { it["message"] == "Closing moved to June 20" && it["user_guid"] == "cu-1" }
        }
        waitUntil("the message at the end of the conversation") {
            messages()!!.let { it.scrollToPosition(it.adapter!!.itemCount - 1); it.all(TextView::class.java) }
                .any { it.isShown && it.text == "Closing moved to June 20" }
        }
    }

    @Test
    fun aNewChatWithAColleagueIsCreatedWithItsFirstMessage() {
        val (store, chat) = chatTab()
        val create = chat.findViewById<View>(R.id.n)!!
        waitUntil("the create-chat button") { create.isShown }
        create.performClick()

        val users = { chat.findViewById<RecyclerView>(R.id.chatCreationList) }
        var marcus: TextView? = null
        waitUntil("Marcus among the chat users") {
            marcus = users()?.all(TextView::class.java)?.firstOrNull { it.id == R.id.chatCreationName && it.text == "Marcus Lee" }
            marcus != null
        }
        generateSequence<View>(marcus) { it.parent as? View }.first { it.parent === users() }.performClick()

        val entry = chat.findViewById<ViewGroup>(R.id.messageEntry)!!
        // Moving into the message field (the search loses focus) looks up an existing chat with Marcus first.
        val text = entry.findViewById<EditText>(R.id.message_edit_text)!!
        text.requestFocus()
        waitUntil("the lookup of an existing chat") { ViewModelProvider(chat)[ChatSearchViewModel::class.java].isLoading.value == false }
        text.setText("Can you cover my Friday closing?")
        entry.findViewById<View>(R.id.send_button)!!.performClick()
        waitUntil("the new channel and its first message on the server") {
            val channel = store.all("Channel").firstOrNull { ch ->
                store.field<List<Map<String, Any?>>>(ch, "users").map { it["guid"] }.toSet() == setOf("cu-1", "cu-2")
            }
            channel != null && store.where("ChannelMessage", "channel_guid", channel["guid"]).any { it["message"] == "Can you cover my Friday closing?" }
        }
    }

    @Test
    fun aBorrowerSeesTheirChatsButNoCreateButton() {
        val (store, chat) = chatTab("jordan.reyes@example.com", "jordan-pass")
        val channels = chat.findViewById<RecyclerView>(R.id.H0)!!
        val jordans = store.all("Channel").filter { ch -> store.field<List<Map<String, Any?>>>(ch, "users").any { it["guid"] == "cu-3" } }
        waitUntil("Jordan's channels") { channels.adapter?.itemCount == jordans.size }
        assertFalse(chat.findViewById<View>(R.id.n)!!.isShown)
    }

    @Test
    fun theNewChatSearchFindsAChatUserByName() {
        val (_, chat) = chatTab()
        val create = chat.findViewById<View>(R.id.n)!!
        waitUntil("the create-chat button") { create.isShown }
        create.performClick()

        val users = { chat.findViewById<RecyclerView>(R.id.chatCreationList) }
        waitUntil("the chat users") { (users()?.adapter?.itemCount ?: 0) > 1 }
        chat.findViewById<EditText>(R.id.searchInput)!!.setText("ortiz")
        waitUntil("only Sam Ortiz") {
            users()!!.adapter!!.itemCount == 1 && users()!!.all(TextView::class.java).any { it.id == R.id.chatCreationName && it.text == "Sam Ortiz" }
        }
    }
}
