/*
 * Card view that shows one Message in the messages list. setData has to run before read or
 * openMessage is used. It re-inflates the message_card layout into the card, stores the message,
 * and fills in the title, date, context subtitle, source-prefixed subtitle, status icon and title
 * weight. The read setter only changes the title font. openMessage sets read to true and then
 * passes the message to the hosting MessagesActivity.
 */
package com.ralmetia.messages.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import app.device.Message
import app.json2.DateFormats
import app.json2.DateParser
import app.json2.KeyboardUtils
import app.json2.hide
import app.json2.show
import com.ralmetia.loans.client.s__27013.R
import com.ralmetia.messages.controllers.MessagesActivity

class MessageCard : CardView {

    /**
     * Set by setData; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var message: Message

    /**
     * Only restyles the title, light when true and semi-bold when false; message.isRead is left as
     * it is. The layout must already be inflated, or requireViewById throws.
     */
    var read: Boolean = false
        set(value) {
            field = value
            requireViewById<TextView>(
                R.id.title
            ).setTypeface(
                if (value) {
                    ResourcesCompat.getFont(
                        context,
                        R.font.barlow_light,
                    )
                } else {
                    ResourcesCompat.getFont(
                        context,
                        R.font.barlow_semi_bold,
                    )
                }
            )
        }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr)

    /**
     * Inflates the card layout into this view afresh on every call (each bind of the row).
     */
    fun setData(cardData: Message) {
        val inflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Reset on each bind so the card fills the parent's width and wraps its content's height.
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // Drops the previous inflation; without it, each rebind would stack another copy of the
        // layout inside the card.
        removeAllViews()
        inflater.inflate(
            R.layout.message_card,
            this,
            true
        )

        KeyboardUtils.attach(findViewById<ConstraintLayout>(R.id.message_card))

        // Stored before the views are filled so that openMessage can later hand the same message
        // to the activity.
        message = cardData

        requireViewById<TextView>(R.id.title).text = DateParser.format(
            message.title,
            this
        )

        requireViewById<TextView>(R.id.date).text = DateParser.format(
            DateFormats.formatDate(
                message.createdAt,
            ),
            this
        )

        // A null or blank contextTitle hides the bold subtitle; otherwise it is shown with that
        // text.
        if (!message.contextTitle.isNullOrBlank()) {
            requireViewById<TextView>(
                R.id.subTitleBold
            ).text = message.contextTitle
            requireViewById<TextView>(
                R.id.subTitleBold
            ).visibility = View.VISIBLE
        } else {
            requireViewById<TextView>(
                R.id.subTitleBold
            ).visibility = View.GONE
        }

            requireViewById<TextView>(
                R.id.subTitleBold
            ).text = message.contextTitle

        // With a source named X, this is R.string.from formatted with X plus a trailing space, put
        // in front of the subtitle; with no source it is empty and only the subtitle shows.
        val from = message.source?.let {
            "${context.getString(R.string.from, it.name)} "
        } ?: ""

        requireViewById<TextView>(
            R.id.subTitleGray
        ).text = "$from${message.subtitle}"

        // The status icon is visible only for actionable messages and hidden for all others.
        if (message.isActionable) {
            findViewById<ImageView>(
                R.id.statusIcon
            ).show()
        } else {
            findViewById<ImageView>(
                R.id.statusIcon
            ).hide()
        }

        // Initial title weight comes from message.isRead: light when read, bold when not.
        if (message.isRead) {
            requireViewById<TextView>(
                R.id.title
            ).typeface = ResourcesCompat.getFont(
                context,
                R.font.barlow_light,
            )
        } else {
            requireViewById<TextView>(
                R.id.title
            ).typeface = ResourcesCompat.getFont(
                context,
                R.font.barlow_bold,
            )
        }
    }

    /**
     * Restyles the title as read before handing the message to the host; the cast throws
     * ClassCastException if the card's context is not a MessagesActivity.
     */
    fun openMessage() {
        read = true
        (context as MessagesActivity).onMessageClick(
            message,
        )
    }

}
