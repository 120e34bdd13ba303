/*
 * Inflates the contact card layout into itself and fills its picture and two title lines from a
 * contact profile. Views are found through getCachedView, which keeps each found view in a
 * SparseArray so later binds skip the search. bindToProfile loads the picture from the profile's
 * URL with Picasso. displayProfile uses a given bitmap instead when one is passed. Both share
 * showText for the name and the formatted title.
 */
package com.ralmetia.contacts.views

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.contacts3.ContactProfile
import app.json2.DateParser
import com.ralmetia.loans.client.s__27013.R
import com.squareup.picasso.Picasso

/**
 * A person's card in the share mockup (the preview of the app a share sends): picture, name and
 * title, laid out as profile_contact.
 */
class ProfileViewMockup @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /**
     * Found views by resource id. Only getCachedView fills it, lazily, and nothing clears it.
     */
    private val views = SparseArray<View>()

    init {
        orientation = VERTICAL
        // attachToRoot is true, so the layout's views become children of this card and
        // findViewById finds them.
        LayoutInflater.from(context).inflate(R.layout.profile_contact, this, true)
    }

    /** A view of the card by id, looked up once. */
    fun getCachedView(id: Int): View? =
        views.get(id) ?: findViewById<View>(id)?.also { views.put(id, it) }

    /** Shows [profile]: its picture from the web, its name and title. */
    fun bindToProfile(profile: ContactProfile?) {
        showText(profile)
        val image = getCachedView(R.id.profile_img) as? ImageView ?: return
        val url = profile?.profileImgUrl.orEmpty()
        // A null or blank URL clears the picture, so a rebound card does not keep the previous
        // person's image.
        if (url.isNotBlank()) Picasso.with(context).load(url).into(image) else image.setImageDrawable(null)
    }

    /** Shows [profile] with a picture the user just picked ([picture]), when there is one. */
    fun displayProfile(profile: ContactProfile?, picture: Bitmap?) {
        if (picture == null) {
            bindToProfile(profile)
        } else {
            showText(profile)
            (getCachedView(R.id.profile_img) as? ImageView)?.setImageBitmap(picture)
        }
    }

    private fun showText(profile: ContactProfile?) {
        (getCachedView(R.id.profile_title_line_1) as? TextView)?.text = profile?.fullName.orEmpty()
        (getCachedView(R.id.profile_title_line_2) as? TextView)?.text = DateParser.formatTitle(profile?.title, context)
    }
}
