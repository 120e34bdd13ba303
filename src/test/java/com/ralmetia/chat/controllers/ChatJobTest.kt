/*
 * Exercises the chat screens against BackendServer and reads the server's Store to prove what
 * reached it. chatTab signs in through the launcher, which loads the chat before routing home, and
 * then builds ChatActivity directly. openJordansChannel clicks a channel row and waits for its
 * conversation. The tests then type and send, pick an image, create a channel or search, and wait
 * on both the store and the lists. Store changes that the app should see, such as a servicer chat
 * setting, must be made in the data callback, which runs right after the back end starts and
 * before sign-in.
 */
package com.ralmetia.chat.controllers

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.MimeTypeMap
import android.widget.EditText
import android.widget.ImageView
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
import com.ralmetia.messages.controllers.MessagesActivity
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import start.Seen
import stubs.backend.BackendServer
import stubs.backend.Store
import java.io.File

/**
 * After sign-in the launcher loads the chat; the Chat tab (ChatActivity) lists the loan officer's channels; in one
 * of them a typed message goes out over the websocket, is stored by the server and comes back into the conversation.
 * A new chat: the create button lists the chat users; choosing one and sending a first message creates the channel.
 * Its search finds a chat user by name. Borrowers (app users) get no create button. An image picked for a message is
 * uploaded (/chat/upload_file) and goes out with the message; the conversation shows it (not offered when the servicer's
 * chat setting disallows attachments). A screen's toolbar chat button
 * opens the inline chat (InlineChatActivity, which opens the chat over the screen and closes with it).
 */
@RunWith(RobolectricTestRunner::class)
class ChatJobTest {

    /**
     * Stops the server after each test.
     */
    @After fun stop() = BackendServer.stop()

    /** Signs a user (Dana unless named) in through the launcher (which loads the chat) and opens the bottom bar's Chat tab. */
    private fun chatTab(email: String = "dana@harborpoint.example", password: String = "dana-pass", data: (Store) -> Unit = {}): Pair<Store, ChatActivity> {
        // Store changes must happen in data, because the app reads the chat settings during this
        // sign-in.
        val store = signInThroughTheLauncher(email, password, data)

        // The bottom bar's Chat tab.
        val chat = Robolectric.buildActivity(ChatActivity::class.java, Intent(app, ChatActivity::class.java)).setup().get()
        // Returns the store with the screen, so tests can check what the server kept.
        return store to chat
    }

    private fun signInThroughTheLauncher(email: String = "dana@harborpoint.example", password: String = "dana-pass", data: (Store) -> Unit = {}): Store {
        // data runs on the fresh store before any client request.
        val store = startBackend().also(data)
        // As on a device without Chrome: the custom-tabs service does not bind.
        shadowOf(app).declareActionUnbindable(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION)
        val signInScreen = signIn(email, password)
        var back: Intent? = null
        // The sign-in screen hands back by starting the launcher again, so the test builds that
        // next intent as a new RalmeTiaMain.
        waitUntil("the hand-back to the launcher") { back = shadowOf(signInScreen).nextStartedActivity; back != null }
        // The launcher loads the chat (its channels and websocket address) before it routes home.
        val main = Robolectric.buildActivity(RalmeTiaMain::class.java, back).setup().get()
        // The launcher starting any activity counts as having routed home, so the chat has loaded
        // by then.
        waitUntil("the home screen") { shadowOf(main).nextStartedActivity != null }
        return store
    }

    /** Taps Jordan's channel in the list; answers the conversation's message list, once its messages are shown. */
    private fun openJordansChannel(chat: ChatActivity): () -> RecyclerView? {
        val channels = chat.findViewById<RecyclerView>(R.id.H0)!!
        var name: TextView? = null
        // Matches the channel by its name text, and only while the text is on screen, so a row
        // bound off screen is not taken.
        waitUntil("Jordan's channel") { name = channels.all(TextView::class.java).firstOrNull { it.id == R.id.I0 && it.text == "Jordan Reyes" && Seen.isSeen(it) }; name != null }
        // Climbs from the name text to the direct child of the channel list, which is the row, and
        // clicks that row.
        generateSequence<View>(Seen.seen(name!!)) { it.parent as? View }.first { it.parent === channels }.performClick()
        // Looked up fresh each time, because the message list may be replaced after the
        // conversation opens.
        val messages = { chat.findViewById<RecyclerView>(R.id.w3) }
        // Two or more items counts as the conversation having loaded.
        waitUntil("the conversation") { (messages()?.adapter?.itemCount ?: 0) >= 2 }
        waitUntil("the chat's name over it") { chat.findViewById<TextView>(R.id.headerTitle)!!.let { Seen.isSeen(it) && it.text == "Jordan Reyes" } }
        // Its toggle (an icon) lists the chat's members.
        Seen.seen(chat.findViewById<View>(R.id.userListToggle)!!)
        // The returned lambda lets callers re-read the current message list later.
        return messages
    }

    @Test
    fun theChatTabListsTheChannelsAndSendsAMessageOverTheWebsocket() {
        val (store, chat) = chatTab()
        val channels = chat.findViewById<RecyclerView>(R.id.H0)!!
        // Counts the store's channels whose users include cu-1, the guid this test checks the
        // signed-in user's channels against.
        val dana = store.all("Channel").filter { ch -> store.field<List<Map<String, Any?>>>(ch, "users").any { it["guid"] == "cu-1" } }
        // The list must show exactly that many channels.
        waitUntil("Dana's channels") { channels.adapter?.itemCount == dana.size }
        val messages = openJordansChannel(chat)
        val entry = chat.window.decorView as ViewGroup
        Seen.seen(entry.findViewById<EditText>(R.id.message_edit_text)!!).setText("Closing moved to June 20")
        Seen.tap(entry.findViewById<View>(R.id.send_button)!!)

        waitUntil("the server to store the message") {
            // The message must be stored in channel ch-1 with user cu-1 as its sender.
            store.where("ChannelMessage", "channel_guid", "ch-1").any { it["message"] == "Closing moved to June 20" && it["user_guid"] == "cu-1" }
        }
        waitUntil("the message at the end of the conversation") {
            // Scrolls to the last item each time, because a RecyclerView binds only the positions
            // near its viewport.
            messages()!!.let { it.scrollToPosition(it.adapter!!.itemCount - 1); it.all(TextView::class.java) }
                .any { Seen.isReadable(it) && it.text == "Closing moved to June 20" }
        }
    }

    @Test
    fun aPickedImageIsUploadedAndSentWithTheMessage() {
        val (store, chat) = chatTab()
        val messages = openJordansChannel(chat)
        val entry = chat.window.decorView as ViewGroup
        val attach = entry.findViewById<View>(R.id.attachments_button)!!
        // The attach tap must start the system picker for a result, which the next lines read.
        Seen.tap(attach)

        // The app asks for an image (the system picker); the picker answers with the chosen file.
        val pick = shadowOf(chat).nextStartedActivityForResult
        // Reading nextStartedActivityForResult takes the request off the queue. The test later
        // answers it with the same intent, so the app matches the result to its request.
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        assertEquals("image/*", pick.intent.type)
        val photo = File.createTempFile("kitchen", ".jpg").apply {
            deleteOnExit()
            // A 64 x 48 single-colour JPEG. Its size is what later identifies the picture in the
            // conversation.
            outputStream().use { Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.rgb(190, 120, 60)) }.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        }
        // Maps the jpg extension, so the app can give the upload the image/jpeg type checked
        // below.
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("jpg", "image/jpeg")
        shadowOf(chat).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))

        // The preview shows in the entry before any message is sent.
        waitUntil("the image's preview in the entry") { Seen.isSeen(entry.findViewById<View>(R.id.thumbnail_card)!!) }
        // The picked image is uploaded at once; the server keeps it for the message.
        var upload: Map<String, Any?>? = null
        waitUntil("the server to store the image") {
            // A stored attachment counts only once its guid also has bytes in store.files.
            upload = store.where("ChannelMessageAttachment", "channel_guid", "ch-1").firstOrNull { store.files.containsKey(it["guid"]) }
            upload != null
        }
        assertEquals("image/jpeg", upload!!["fileType"])
        // The stored bytes must equal the file's bytes exactly.
        assertArrayEquals(photo.readBytes(), store.files[upload!!["guid"]])

        Seen.seen(entry.findViewById<EditText>(R.id.message_edit_text)!!).setText("Photo of the new kitchen")
        Seen.tap(entry.findViewById<View>(R.id.send_button)!!)
        // The message's attachment guids must equal exactly the one uploaded guid.
        waitUntil("the server to store the message with the image") {
            store.where("ChannelMessage", "channel_guid", "ch-1").any { m ->
                m["message"] == "Photo of the new kitchen" && store.field<List<Map<String, Any?>>>(m, "channelMessageAttachments").map { it["guid"] } == listOf(upload!!["guid"])
            }
        }
        // The conversation shows the message with its picture, loaded from the image's link (Picasso, on its own threads).
        waitUntil("the message with its picture in the conversation") {
            val list = messages()!!.also { it.scrollToPosition(it.adapter!!.itemCount - 1) }
            // Finds the message's readable text. The picture is looked for beside it, under the
            // same parent.
            val text = list.all(TextView::class.java).firstOrNull { Seen.isReadable(it) && it.text == "Photo of the new kitchen" }
            (text?.parent as? View)?.findViewById<ImageView>(R.id.chatMessageImage)?.takeIf { Seen.isReadable(it) }
                ?.let { (it.drawable as? BitmapDrawable)?.bitmap?.run { width == 64 && height == 48 } } == true
        }
    }

    @Test
    fun withoutTheServicersAttachmentSettingTheConversationOffersNoAttachment() {
        // Turns off attachments for servicer sp-1 before sign-in.
        val (_, chat) = chatTab { store ->
            @Suppress("UNCHECKED_CAST")
            val chatSetting = store.find("EffectiveServicerProfileSettings", "servicer_guid", "sp-1")["chat_setting"] as MutableMap<String, Any?>
            chatSetting["allow_sending_attachments"] = false
        }
        openJordansChannel(chat)
        // isShown is false once the view or any of its ancestors is hidden.
        assertFalse(chat.window.decorView.findViewById<View>(R.id.attachments_button)!!.isShown)
    }

    @Test
    fun theToolbarsChatButtonOpensTheInlineChatOverTheScreen() {
        // The toolbar's chat button is for app users (borrowers) with chat.
        val store = signInThroughTheLauncher("jordan.reyes@example.com", "jordan-pass")
        // A screen with the toolbar: the side menu's Notifications (the inbox).
        val inbox = Robolectric.buildActivity(MessagesActivity::class.java, Intent(app, MessagesActivity::class.java)).setup().get()
        Seen.tap(inbox.findViewById<View>(R.id.toolbar_chat)!!)

        // The toolbar tap starts InlineChatActivity, and that host in turn starts the standalone
        // chat.
        val host = Robolectric.buildActivity(InlineChatActivity::class.java, shadowOf(inbox).nextStartedActivity).setup()
        val chat = Robolectric.buildActivity(ChatActivityStandalone::class.java, shadowOf(host.get()).nextStartedActivity).setup().get()
        val channels = chat.findViewById<RecyclerView>(R.id.H0)!!
        val jordans = store.all("Channel").filter { ch -> store.field<List<Map<String, Any?>>>(ch, "users").any { it["guid"] == "cu-3" } }
        // The inline chat must list the same number of channels as the store holds for cu-3.
        waitUntil("Jordan's channels in the inline chat") { channels.adapter?.itemCount == jordans.size }

        // Closing the chat closes its host too, and the inbox shows again.
        chat.onBackPressed()
        assertTrue(chat.isFinishing)
        // The host finishes when it resumes after the chat has closed, so the test pauses and
        // resumes it.
        host.pause().resume()
        assertTrue(host.get().isFinishing)
    }

    @Test
    fun aNewChatWithAColleagueIsCreatedWithItsFirstMessage() {
        val (store, chat) = chatTab()
        val create = chat.findViewById<View>(R.id.n)!!
        // The create button shows only after the screen has loaded, so the test waits instead of
        // tapping at once.
        waitUntil("the create-chat button") { create.isShown }
        Seen.tap(create)

        val users = { chat.findViewById<RecyclerView>(R.id.chatCreationList) }
        var marcus: TextView? = null
        waitUntil("Marcus among the chat users") {
            marcus = users()?.all(TextView::class.java)?.firstOrNull { it.id == R.id.chatCreationName && it.text == "Marcus Lee" && Seen.isSeen(it) }
            marcus != null
        }
        // Clicks the user's whole row, found by walking up to the list's direct child.
        generateSequence<View>(Seen.seen(marcus!!)) { it.parent as? View }.first { it.parent === users() }.performClick()

        val entry = chat.findViewById<ViewGroup>(R.id.messageEntry)!!
        // Moving into the message field (the search loses focus) looks up an existing chat with Marcus first.
        val text = Seen.seen(entry.findViewById<EditText>(R.id.message_edit_text)!!)
        // Moving focus out of the search starts the lookup for an existing chat with the chosen
        // user.
        text.requestFocus()
        // ViewModelProvider with the same activity returns the instance the screen uses, so its
        // isLoading reflects the lookup.
        waitUntil("the lookup of an existing chat") { ViewModelProvider(chat)[ChatSearchViewModel::class.java].isLoading.value == false }
        // Typing waits until the lookup is done, so the send creates a new channel.
        text.setText("Can you cover my Friday closing?")
        Seen.tap(entry.findViewById<View>(R.id.send_button)!!)
        waitUntil("the new channel and its first message on the server") {
            // Scans the channels while holding the store's monitor. The channel must have exactly
            // cu-1 and cu-2 as its user set, with no one else.
            val channel = synchronized(store) { store.all("Channel").firstOrNull { ch ->
                store.field<List<Map<String, Any?>>>(ch, "users").map { it["guid"] }.toSet() == setOf("cu-1", "cu-2")
            } }
            // The new channel must also hold the first message.
            channel != null && store.where("ChannelMessage", "channel_guid", channel["guid"]).any { it["message"] == "Can you cover my Friday closing?" }
        }
    }

    @Test
    fun aBorrowerSeesTheirChatsButNoCreateButton() {
        val (store, chat) = chatTab("jordan.reyes@example.com", "jordan-pass")
        val channels = chat.findViewById<RecyclerView>(R.id.H0)!!
        // Borrower channels are those that include cu-3.
        val jordans = store.all("Channel").filter { ch -> store.field<List<Map<String, Any?>>>(ch, "users").any { it["guid"] == "cu-3" } }
        waitUntil("Jordan's channels") { channels.adapter?.itemCount == jordans.size }
        // His chat with his loan officer is named after her.
        waitUntil("Dana's name on his chat") { channels.all(TextView::class.java).any { it.id == R.id.I0 && it.text == "Dana Whitfield" && Seen.isSeen(it) } }
        // A borrower's create button exists but is not shown.
        assertFalse(chat.findViewById<View>(R.id.n)!!.isShown)
    }

    @Test
    fun theNewChatSearchFindsAChatUserByName() {
        val (_, chat) = chatTab()
        val create = chat.findViewById<View>(R.id.n)!!
        waitUntil("the create-chat button") { create.isShown }
        Seen.tap(create)

        val users = { chat.findViewById<RecyclerView>(R.id.chatCreationList) }
        // More than one user must be listed, so the search visibly narrows the list.
        waitUntil("the chat users") { (users()?.adapter?.itemCount ?: 0) > 1 }
        // Lower-case "ortiz" has to find the user whose name holds "Ortiz".
        Seen.seen(chat.findViewById<EditText>(R.id.searchInput)!!).setText("ortiz")
        waitUntil("only Sam Ortiz") {
            // Exactly one row, and it shows the matched name.
            users()!!.adapter!!.itemCount == 1 && users()!!.all(TextView::class.java).any { it.id == R.id.chatCreationName && it.text == "Sam Ortiz" && Seen.isSeen(it) }
        }
    }
}
