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
import settings.FeatureFlags
import settings.FeatureFlagsStore

class NotificationControlViewHolder(
    private val context: Context,
    private val view: View,
    private val viewModel: FeatureFlagsStore
) : RecyclerView.ViewHolder(view) {

    private val titleView: TextView = view.findViewById(R.id.notif_control_line_title)
    private val toggle: ToggleButton = view.findViewById(R.id.notif_control_line_toggle)
    private val emailButton: SNUICircularButton = view.findViewById(R.id.notif_control_line_email_circle_button)
    private val pushButton: SNUICircularButton = view.findViewById(R.id.notif_control_line_push_circle_button)
    private val buttonContainer: LinearLayout = view.findViewById(R.id.notification_control_button_container)

    private var item: FeatureFlags? = null

    /**
     * Turning the toggle on or off writes the same value to every channel the item has, including
     * sms, which has no button here.
     */
    private fun applyCheckState(item: FeatureFlags?, checked: Boolean) {
        if (checked)
            show(buttonContainer)
        else
            hide(buttonContainer)

        // Only channels the item offers get their button state changed.
        if (item != null && item.hasEmail()) {
            emailButton.depressed = checked
        }
        if (item != null && item.hasPush()) {
            pushButton.depressed = checked
        }

        if (item != null && item.hasEmail())
            viewModel.setFlag("${item.key()}_email", checked)

        if (item != null && item.hasPush())
            viewModel.setFlag("${item.key()}_push", checked)

        if (item != null && item.hasSms())
            viewModel.setFlag("${item.key()}_sms", checked)
    }

    /**
     * Clearing the last depressed button also switches the toggle off, which in turn runs
     * applyCheckState with false for all channels.
     */
    private fun onEmailClick(button: SNUICircularButton, item: FeatureFlags, v: View) {
        button.depressed = !button.depressed
        viewModel.setFlag("${item.key()}_email", button.depressed)

        if (!button.depressed && !pushButton.depressed) {
            hide(buttonContainer)
            toggle.isChecked = false
        }
    }

    private fun onPushClick(button: SNUICircularButton, item: FeatureFlags, v: View) {
        button.depressed = !button.depressed
        viewModel.setFlag("${item.key()}_push", button.depressed)

        if (!button.depressed && !emailButton.depressed) {
            hide(buttonContainer)
            toggle.isChecked = false
        }
    }

    /**
     * Reads the stored flags rather than button state, so it reflects what was bound, not later
     * clicks.
     */
    private fun hasAnyChannel(): Boolean {
        val flags = item ?: return false
        return flags.isEmailOn() || flags.isPushOn() || flags.isSmsOn()
    }

    fun bindItem(item: FeatureFlags?) {
        this.item = item
        titleView.text = item?.title()

        // Detach the listener of a previously bound item before updating the toggle.
        toggle.setOnCheckedChangeListener(null)
        // The toggle is on when any channel, sms included, is on.
        toggle.isChecked = hasAnyChannel()
        toggle.setOnCheckedChangeListener { _, isChecked ->
            applyCheckState(item, isChecked)
        }

        // Called again after the listener is attached; the toggle listener is not triggered by
        // this second check.
        if (!hasAnyChannel()) {
            hide(buttonContainer )
        } else {
            show(buttonContainer)
        }

        // Hidden first so a recycled row never shows a button the new item lacks or has disabled.
        hide(emailButton)
        if (item != null && item.hasEmail() && item.isEmailEnabled()) {
            val button = emailButton
            show(button)
            button.label = "EMAIL"
            button.setImageDrawable(ContextCompat.getDrawable(
                button.context,
                R.drawable.sn_icon_mail
            ))
            // Button state starts from the stored flag, not from the toggle.
            button.depressed = item.isEmailOn()
            button.setOnClickListener { v ->
                onEmailClick(button, item, v)
            }
        }
        hide(pushButton)
        if (item != null && item.hasPush() && item.isPushEnabled()) {
            val button = pushButton
            show(button)
            button.label = "APP"
            button.setImageDrawable(ContextCompat.getDrawable(
                button.context,
                R.drawable.sn_icon_phone_alert
            ))
            button.depressed = item.isPushOn()
            button.setOnClickListener { v ->
                onPushClick(button, item, v)
            }
        }
    }
}
