/*
 * Renders the activity feed's message card from a LoanTaskBundle and opens the messages screen
 * when tapped. setData picks one of two layouts from the unread count: an empty-state icon with
 * the count when nothing is unread, or the count plus the bundle's subtitle when something is.
 * Each constructor sizes the card to full width and content height.
 */
package com.ralmetia.activityFeed.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import app.json2.hide
import app.json2.show
import app.loans2.AbstractLoanTask
import app.loans2.LoanTaskBundle
import app.ui.binding2.ActivityFeedMessageCardBinding
import com.ralmetia.activityFeed.controllers.ActivityFeedActivity
import com.ralmetia.loans.client.s__27013.R

class ActivityFeedMessageCard: BasicActivityCard {
    private val binding = ActivityFeedMessageCardBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * A null argument leaves the card untouched, and any type other than LoanTaskBundle throws. If
     * unreadCount is negative, or is zero with a negative totalCount, neither branch runs and the
     * views keep their previous state.
     */
    override fun setData(data: AbstractLoanTask?) {
        if (data == null) return

        if (data !is LoanTaskBundle) {
            throw Exception("MessageCardData data incorrect")
        }

        // No unread messages: show the empty-state icon and the count only
        if (data.unreadCount == 0 && data.totalCount >= 0) {
            binding!!.container.isVisible = true
            binding!!.loadingBar.hide()
            binding!!.emptyStateImage.show()
            binding!!.emptyStateImage.background = ResourcesCompat.getDrawable(resources, R.drawable.sn_iconbg_circle, null)
            binding!!.messageSubtext.hide()
            binding!!.messageText.show()
            // With unreadCount 0 the plural lookup picks the locale's zero or other form, and 0 is
            // also the value formatted into the text.
            binding!!.messageText.text = resources.getQuantityString(R.plurals.af_notification_count, data.unreadCount, data.unreadCount)
        } else if (data.unreadCount > 0) {
            binding!!.container.isVisible = true
            binding!!.loadingBar.hide()
            binding!!.emptyStateImage.hide()
            binding!!.messageText.show()
            binding!!.messageText.text = resources.getQuantityString(R.plurals.af_notification_count, data.unreadCount, data.unreadCount)
            // Only this branch shows the subtitle; the empty branch hides it.
            binding!!.messageSubtext.show()
            binding!!.messageSubtext.text = data.subtitle
        }

        // The listener is attached for every bundle, even when neither branch updated the views.
        setOnClickListener { view -> this.openMessagesActivity(view) }
    }

    constructor(context: Context): super(context) {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    constructor(context: Context, attrs: AttributeSet): super(context, attrs) {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int): super(context, attrs, defStyleAttr) {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    private fun openMessagesActivity(view: View) {
        // Requires the card to be hosted by ActivityFeedActivity; any other context makes this
        // cast throw.
        val context = context as ActivityFeedActivity
        context.navController.navigate(R.id.messagesActivity)
    }


}
