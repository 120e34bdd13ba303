/*
 * Fills one feed card from a FeedItem. The title, date and description are shown only when
 * DateParser.hasText accepts their value. The image is loaded through the injected loader only for
 * a URL that DateParser.isValidUrl accepts. A null item hides the whole card, and a load failure
 * hides the image view, whether it is thrown or reported through the callback.
 */
package app.rss

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.feed.FeedItem
import app.json2.DateParser
import app.loans.RedirectingImageLoader
import com.ralmetia.loans.client.app.R
import com.squareup.picasso.Callback

class RssItemViewHolder(private val view: View, private val picassoUtils: RedirectingImageLoader) : RecyclerView.ViewHolder(view) {
    /**
     * GONE frees the space the field took, and the text is cleared so a recycled view shows no
     * stale content.
     */
    private fun TextView.setTextOrHide(string: String?) = if (DateParser.hasText(string)) {
        visibility = View.VISIBLE
        text = DateParser.normalize(string)
    } else {
        visibility = View.GONE
        text = null
    }

    fun bind(item: FeedItem?, clickHandler: (FeedItem) -> Unit) {
        if (item == null) {
            view.visibility = View.GONE
            return
        }

        // The listener is set again on each bind, so a recycled view reports the item it now
        // holds.
        view.setOnClickListener { clickHandler.invoke(item) }
        view.visibility = View.VISIBLE

        view.findViewById<TextView>(R.id.rss_title)?.apply { setTextOrHide(item.title) }
        view.findViewById<TextView>(R.id.rss_date)?.apply { setTextOrHide(item.publishDate) }
        view.findViewById<TextView>(R.id.rss_description)?.apply { setTextOrHide(item.getDescriptionOrContent()) }

        // The layout must contain rss_image_view, or this throws.
        val imageView = view.findViewById<ImageView>(R.id.rss_image_view)!!
        if (DateParser.isValidUrl(item.image)) {
            try {
                picassoUtils.loadUrl(item.image)
                    .placeholder(R.color.darkgray)
                    .into(imageView, object : Callback {
                        override fun onSuccess() {
                            imageView.visibility = View.VISIBLE
                        }

                        override fun onError() {
                            try {
                                imageView.visibility = View.GONE
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }

                        }
                    })
            } catch (e: Exception) {
                e.printStackTrace()
                // A synchronous failure while starting the load also hides the image.
                imageView.visibility = View.GONE
            }

        } else {
            // Hiding the image here matters for recycled views that showed an image for an earlier
            // item.
            imageView.visibility = View.GONE
        }
    }
}
