/*
 * Binds one notification row with a title, a master toggle, and optional email and push buttons in
 * a container that is shown only while some channel is on. bindItem sets the controls from the
 * item's enabled flags. After that, the toggle writes all of the item's channels through the view
 * model, and each button writes only its own channel. Setting keys are the slug plus _email, _push
 * or _sms.
 */
package app.notify.ui

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.ToggleButton
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.ralmetia.loans.client.s__27013.R
import com.ralmetia.snui.widget.SNUICircularButton
import app.json2.hide
import app.json2.show
import notifications2.Notification
import notifications2.NotificationControlViewModel

class NotificationControlViewHolder(
    private val context: Context,
    private val view: View,
    private val viewModel: NotificationControlViewModel
) : RecyclerView.ViewHolder(view) {

    private val titleView: TextView = view.findViewById<TextView>(R.id.notif_control_line_title)!!
    private val toggle: ToggleButton = view.findViewById<ToggleButton>(R.id.notif_control_line_toggle)!!
    private val emailButton: SNUICircularButton = view.findViewById<SNUICircularButton>(R.id.notif_control_line_email_circle_button)!!
    private val pushButton: SNUICircularButton = view.findViewById<SNUICircularButton>(R.id.notif_control_line_push_circle_button)!!
    private val buttonContainer: LinearLayout = view.findViewById<LinearLayout>(R.id.notification_control_button_container)!!

    private var item: Notification? = null

    /**
     * Runs from the toggle listener. It shows or hides the buttons, presses or releases each
     * button the item has, and sends the new state for every channel the item has, including sms,
     * which has no button.
     */
    private fun applyCheckState(item: Notification?, checked: Boolean) {
        if (checked)
            buttonContainer.show()
        else
            buttonContainer.hide()

        if (item != null && item.has_email) {
            emailButton.depressed = checked
        }
        if (item != null && item.has_push) {
            pushButton.depressed = checked
        }

        if (item != null && item.has_email)
            viewModel.updateNotificationSetting("${item.slug}_email", checked)

        if (item != null && item.has_push)
            viewModel.updateNotificationSetting("${item.slug}_push", checked)

        if (item != null && item.has_sms)
            viewModel.updateNotificationSetting("${item.slug}_sms", checked)
    }

    private fun onEmailClick(button: SNUICircularButton, item: Notification, v: View) {
        button.depressed = !button.depressed
        viewModel.updateNotificationSetting("${item.slug}_email", button.depressed)

        // When this was the last pressed visible button, unchecking the toggle fires its listener,
        // so applyCheckState(false) also turns off every channel of the item.
        if (!button.depressed && !(pushButton.visibility == View.VISIBLE && pushButton.depressed)) {
            buttonContainer.hide()
            toggle.isChecked = false
        }
    }

    private fun onPushClick(button: SNUICircularButton, item: Notification, v: View) {
        button.depressed = !button.depressed
        viewModel.updateNotificationSetting("${item.slug}_push", button.depressed)

        // Mirrors the email case with the two buttons' roles swapped.
        if (!button.depressed && !(emailButton.visibility == View.VISIBLE && emailButton.depressed)) {
            buttonContainer.hide()
            toggle.isChecked = false
        }
    }

    /**
     * Reads the flags stored on the bound item, not the buttons' current state, and is false when
     * no item is bound.
     */
    private fun hasAnyChannel(): Boolean {
        val flags = item ?: return false
        return flags.email_enabled || flags.push_enabled || flags.sms_enabled
    }

    fun bindItem(item: Notification?) {
        this.item = item
        titleView.text = item?.title

        // Detach the listener of a previously bound item before updating the toggle.
        toggle.setOnCheckedChangeListener(null)
        toggle.isChecked = hasAnyChannel()
        // Because the listener is detached, setting the toggle above sends no settings. The new
        // listener closes over this item, so later taps write to the current row.
        toggle.setOnCheckedChangeListener { _, isChecked ->
            applyCheckState(item, isChecked)
        }

        if (!hasAnyChannel()) {
            buttonContainer.hide()
        } else {
            buttonContainer.show()
        }

        // Both buttons are hidden first and shown again only when the item has the channel and
        // allows editing it, so a recycled row never keeps the previous item's button.
        emailButton.hide()
        if (item != null && item.has_email && item.email_editable) {
            val button = emailButton
            button.show()
            button.label = "EMAIL"
            button.setImageDrawable(ContextCompat.getDrawable(
                button.context,
                R.drawable.sn_icon_mail
            ))
            button.depressed = item.email_enabled
            button.setOnClickListener { v ->
                onEmailClick(button, item, v)
            }
        }
        pushButton.hide()
        if (item != null && item.has_push && item.push_editable) {
            val button = pushButton
            button.show()
            button.label = "APP"
            button.setImageDrawable(ContextCompat.getDrawable(
                button.context,
                R.drawable.sn_icon_phone_alert
            ))
            button.depressed = item.push_enabled
            button.setOnClickListener { v ->
                onPushClick(button, item, v)
            }
        }
    }
}
