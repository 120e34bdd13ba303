/*
 * A chat input bar that collects typed text and an optional image attachment, and passes outgoing
 * text to a subject that the host supplies. The init block injects dependencies, inflates the
 * layout, wires the listeners and observes the activity's imported URI, so the view must be
 * created with a ChatActivity context. Send-button taps and editor send actions both go through
 * sendMessage. A picked image shows a thumbnail card and enlarges the edit text's top padding, and
 * closing it clears the import and restores the normal layout.
 */
package com.ralmetia.chat.views

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.drawable.Drawable
import android.net.Uri
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Space
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat

import app.auth.SessionStorage
import app.json2.hide
import app.json2.show
import app.api2.ViewIds
import app.loans.RedirectingImageLoader
import app.loans.UiHelper

import com.ralmetia.GlobalApplication
import com.ralmetia.chat.controllers.ChatActivity
import com.ralmetia.chat.controllers.ImageViewerFragment
import com.ralmetia.core.controllers.SNFragmentContainerActivity
import com.ralmetia.loans.client.s__27013.R

import io.reactivex.subjects.Subject

import javax.inject.Inject

class MessageEntryView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Filled by the inject call in init, and read there to decide whether attachments are offered.
     */
    @Inject
    lateinit var sessionStorage: SessionStorage

    /**
     * Loads the attachment thumbnail into the preview image.
     */
    @Inject
    lateinit var picassoUtils: RedirectingImageLoader

    /**
     * Stays null until setMessageTextSubject is called, and any send before then is dropped.
     */
    private var messageTextSubject: Subject<String>? = null
    /**
     * Stays null until setIndicatorsSubject is called, so typing before then emits nothing.
     */
    private var indicatorsSubject: Subject<Boolean>? = null

    @JvmField
    var cachedViews = mutableMapOf<Int, View>()

    /**
     * Until setDisclaimerText is called, the disclaimer dialog shows this empty message.
     */
    private var disclaimerText = ""

    init {
        // This must run before sessionStorage is read further down in this block.
        GlobalApplication.component.inject(this)
        inflate(context, R.layout.message_entry, this)

        findCachedView(ViewIds.disclaimer_button)!!.setOnClickListener { showDisclaimerDialog(context, this, it) }

        val sendMail = findCachedView(ViewIds.send_button) as ImageView
        sendMail.setImageDrawable(createSendIcon())
        sendMail.setOnClickListener { onSendButtonClicked(this, it) }

        val userInputEditText = findCachedView(ViewIds.message_edit_text) as EditText
        userInputEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Emits true after every edit that leaves at least one character, so typing "hi"
                // emits twice, while clearing the field emits nothing.
                if (s?.length ?: 0 > 0) indicatorsSubject?.onNext(true)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        userInputEditText.setOnEditorActionListener { v, actionId, event -> onEditorAction(this, v, actionId, event) }


        // Throws ClassCastException if the view is hosted by any other context.
        val activity = context as ChatActivity

        (findCachedView(ViewIds.attachments_button)!! as ImageView).setOnClickListener { onAttachmentsClicked(activity, it) }

        // The activity is the lifecycle owner, so updates stop when it is destroyed.
        activity.chatViewModel.importedUri.observe(activity) { showAttachmentPreview(it) }

        (findCachedView(ViewIds.thumbnail_card)!! as CardView).hide()
        findCachedView(ViewIds.thumbnail_divider)!!.hide()

        // The spacer is shown exactly when the attachments button is gone, and hidden when it is
        // visible.
        val allowSendingAttachments = sessionStorage.getBoolean("allow_sending_attachments")
        (findCachedView(ViewIds.attachments_button)!! as ImageView).visibility = if (allowSendingAttachments) View.VISIBLE else View.GONE
        (findCachedView(ViewIds.attachments_button_space)!! as Space).visibility = if (allowSendingAttachments) View.GONE else View.VISIBLE
    }

    /**
     * Scales the arrow icon to chat_button_size pixels using UiHelper's toBitmapDrawable
     * extension.
     */
    private fun createSendIcon(): Drawable {
        val icon = ContextCompat.getDrawable(context, R.drawable.sn_icon_arrow_up_circle)
        val IconSize = resources.getDimensionPixelSize(R.dimen.chat_button_size)
        return with(UiHelper) { icon.toBitmapDrawable(resources, IconSize) }
    }

    /**
     * Setting empty text fires afterTextChanged with length 0, so no indicator is emitted.
     */
    fun clearText() {
        (findCachedView(ViewIds.message_edit_text)!! as EditText).setText("")
    }

    /**
     * Undoes the layout changes of showAttachmentPreview by changing only the top padding, and
     * leaves the imported URI untouched.
     */
    fun resetEntryLayout() {
        (findCachedView(ViewIds.thumbnail_card)!! as CardView).hide()
        findCachedView(ViewIds.thumbnail_divider)!!.hide()
        (findCachedView(ViewIds.message_edit_text)!! as EditText).run {
            val padding = context.resources.getDimensionPixelSize(R.dimen.message_entry_padding_normal)
            setPadding(paddingLeft, padding, paddingRight, paddingBottom)
        }
    }

    // An empty message is only sent when an attachment is pending.
    private fun sendMessage() {
        val message = (findCachedView(ViewIds.message_edit_text)!! as EditText).text.toString()
        // With empty text and no URI it returns, and with empty text plus a URI it emits "". The
        // edit text is not cleared here.
        if (message.isEmpty() && (context as ChatActivity).chatViewModel.importedUri.value == null) return
        messageTextSubject?.onNext(message)
    }

    fun showAttachmentPreview(uri: Uri?) {
        // A null URI leaves the layout unchanged.
        uri ?: return
        (findCachedView(ViewIds.thumbnail_card)!! as CardView).show()
        findCachedView(ViewIds.thumbnail_divider)!!.show()
        (findCachedView(ViewIds.message_edit_text)!! as EditText).run {
            val padding = context.resources.getDimensionPixelSize(R.dimen.message_entry_padding_thumbnail)
            setPadding(paddingLeft, padding, paddingRight, paddingBottom)
            requestFocus()
        }
        picassoUtils.loadUri(uri)
                .into(findCachedView(ViewIds.thumbnail_image)!! as ImageView)

        (findCachedView(ViewIds.thumbnail_image)!! as ImageView).setOnClickListener { openImageViewer(this, uri, it) }
        (findCachedView(ViewIds.close_thumbnail_button)!! as ImageView).setOnClickListener { onCloseAttachmentClicked(this, it) }
    }

    fun setDisclaimerText(disclaimer: String) {
        disclaimerText = disclaimer
    }

    fun setIndicatorsSubject(subject: Subject<Boolean>) {
        indicatorsSubject = subject
    }

    fun setMessageTextSubject(subject: Subject<String>) {
        messageTextSubject = subject
    }

    // Looks up a child view by id and caches it for later lookups.
    fun findCachedView(id: Int): View? {
        // Misses are not cached, so an absent id is searched again on every call.
        var result = cachedViews[id]
        if (result == null) {
            result = findViewById<View>(id)
            if (result != null) {
                cachedViews[id] = result
            }
        }
        return result
    }

    /**
     * These handlers receive the view explicitly, and because they belong to the companion they
     * can reach its private disclaimerText and sendMessage.
     */
    companion object {

        private fun showDisclaimerDialog(context: Context, entry: MessageEntryView, view: View) {
            AlertDialog.Builder(context)
                    .setTitle(context.getString(R.string.disclaimer))
                    .setMessage(entry.disclaimerText)
                    .setCancelable(true)
                    .setPositiveButton(context.getString(R.string.basic_ok), ::dismissDialog)
                    .show()
        }

        /**
         * Its signature fits DialogInterface.OnClickListener, which allows the function reference
         * above.
         */
        private fun dismissDialog(di: DialogInterface, i: Int) {
            di.dismiss()
        }

        private fun onSendButtonClicked(entry: MessageEntryView, view: View) {
            entry.sendMessage()
        }

        // Sends on the IME send action or on an Enter key press.
        private fun onEditorAction(entry: MessageEntryView, v: TextView, actionId: Int, event: KeyEvent?): Boolean {
            // Enter on key down counts as handled and sends, while Enter on key up returns false
            // and does not send.
            val handled = actionId == EditorInfo.IME_ACTION_SEND || (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN)
            if (handled) {
                entry.sendMessage()
            }
            return handled
        }

        private fun onAttachmentsClicked(activity: ChatActivity, it: View) {
            activity.openImagePicker()
        }

        private fun openImageViewer(entry: MessageEntryView, uri: Uri, it: View) {
            val context = entry.context as ChatActivity
            // The fragment is not added to the back stack.
            context.commitFragment(ImageViewerFragment.newInstanceWithUri(context, uri), addToBackStack = false)
        }

        private fun onCloseAttachmentClicked(entry: MessageEntryView, it: View) {
            (entry.context as ChatActivity).run {
                // The import is cleared first, then the thumbnail is hidden and the padding reset.
                chatViewModel.clearImport()
                entry.resetEntryLayout()
            }
        }
    }

}
