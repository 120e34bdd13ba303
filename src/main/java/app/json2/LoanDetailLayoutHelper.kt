package app.json2

import android.content.Intent
import android.net.Uri
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.contacts3.LoProfile
import app.loans.RedirectingImageLoader
import app.loans.UiHelper
import app.stats.AnalyticsTracker
import com.ralmetia.loans.client.s__27013.R
import com.squareup.picasso.Callback

fun <T> RecyclerView.Adapter<RecyclerView.ViewHolder>.asListAdapter(): ListAdapter<T, RecyclerView.ViewHolder>
{
    // Only the raw type is checked; T is unchecked, so a wrong element type fails later when items
    // are read.
    if (this !is ListAdapter<*, *>) throw IllegalStateException("Not a ListAdapter")

    @Suppress("UNCHECKED_CAST")
    return this as ListAdapter<T, RecyclerView.ViewHolder>
}

fun RecyclerView.ViewHolder.bindComplianceFooter(
    loInfo: LoProfile,
    picassoUtils: RedirectingImageLoader,
    logUtils: AnalyticsTracker,
    useExtrasColor: Boolean,
    showWatermark: Boolean
                                                )
{
    val viewHolder = this
    // A null lookup means the view is absent from this layout, and that part of the footer is
    // skipped.
    val copyright: TextView? = this.itemView.findViewById(R.id.copyrightView)
    if (copyright != null)
    {
        val text = loInfo.copyright
        if (text.isNotEmpty())
        {
            copyright.setFormattedText(text)
            copyright.visibility = View.VISIBLE
        }
        else
        {
            copyright.visibility = View.GONE
        }
    }

    // The divider is shown only when both links are non-empty; either empty-link branch clears
    // this flag.
    var showDivider = true

    val privacyPolicy: TextView? = this.itemView.findViewById(R.id.privacy_policy)
    if (loInfo.privacyPolicyLink != "")
    {
        privacyPolicy?.visibility = View.VISIBLE
        privacyPolicy?.setOnClickListener {
            // A click launches an ACTION_VIEW intent for the link, then records a stat message
            // carrying the link and a named event.
            val urlIntent = Intent(Intent.ACTION_VIEW, Uri.parse(loInfo.privacyPolicyLink))
            ContextCompat.startActivity(viewHolder.itemView.context, urlIntent, null)
            logUtils.trackStatMessage("privacy_policy", mapOf("link" to loInfo.privacyPolicyLink))
            logUtils.logEvent("LO_privacy_policy_link")
        }
    }
    else
    {
        privacyPolicy?.visibility = View.GONE
        showDivider = false
    }

    val consumerAccess: TextView? = this.itemView.findViewById(R.id.consumer_access)
    if (loInfo.consumerAccessLink != "")
    {
        consumerAccess?.visibility = View.VISIBLE
        consumerAccess?.setOnClickListener {
            val urlIntent = Intent(Intent.ACTION_VIEW, Uri.parse(loInfo.consumerAccessLink))
            ContextCompat.startActivity(viewHolder.itemView.context, urlIntent, null)
            logUtils.trackStatMessage("consumer_access", mapOf("link" to loInfo.consumerAccessLink))
            logUtils.logEvent("LO_consumer_access_link")
        }
    }
    else
    {
        consumerAccess?.visibility = View.GONE
        showDivider = false
    }

    val divider: View? = this.itemView.findViewById(R.id.compliance_divider)
    divider?.visibility = if (showDivider) View.VISIBLE else View.GONE

    val ehlogoView: LinearLayout? = this.itemView.findViewById(R.id.eh_bottom_row)
    // The tint color is resolved once per bind and captured by every logo callback.
    val ehColor = UiHelper.getColorFromContext(
            this.itemView.context,
            if (useExtrasColor) R.color.footer_extras_fg else R.color.small_text_fg
                                              )

    if (ehlogoView != null)
    {
        if (loInfo.ehLogos.isEmpty())
        {
            ehlogoView.visibility = View.GONE
            copyright?.gravity = Gravity.CENTER
        }
        else
        {
            ehlogoView.visibility = View.VISIBLE
            // Clears logos from an earlier bind of this holder before the new ones are added.
            ehlogoView.removeAllViews()

            copyright?.gravity = Gravity.CENTER

            loInfo.ehLogos.forEach {
                val iconUrl = it.iconUrl
                val imageView = ImageView(this.itemView.context)
                // Each logo loads asynchronously, and its ImageView joins the row only on success,
                // so the row fills in the order loads finish and a failed load leaves no gap.
                picassoUtils.loadUrl(iconUrl).into(
                        imageView,
                        object : Callback
                        {
                            override fun onSuccess()
                            {
                                val params = LinearLayout.LayoutParams(
                                        LinearLayout.LayoutParams.WRAP_CONTENT,
                                        LinearLayout.LayoutParams.WRAP_CONTENT
                                                                      )

                                    params.gravity = Gravity.CENTER
                                    val spacing = itemView.resources.getDimensionPixelSize(R.dimen.element_spacing_extra_small)
                                    params.marginStart = spacing
                                    params.marginEnd = spacing
                                    params.topMargin = spacing
                                    params.bottomMargin = spacing

                                imageView.layoutParams = params
                                // A 45dp maximum height with adjustViewBounds keeps the aspect
                                // ratio, so a wide logo's width shrinks along with its height.
                                val height = 45f.dpToPx(imageView.resources)
                                imageView.maxHeight = height
                                imageView.scaleType = ImageView.ScaleType.CENTER_CROP

                                imageView.adjustViewBounds = true

                                imageView.drawable?.apply {
                                    this.setTint(ehColor)
                                    this.mutate()
                                }

                                ehlogoView.addView(imageView)
                            }

                            override fun onError()
                            {
                                // Fail quietly.
                            }
                        })
            }
        }
    }

    val watermark: View? = this.itemView.findViewById(R.id.sn_watermark)
    // When showWatermark is false, the watermark keeps whatever visibility the layout or an
    // earlier bind gave it.
    if (showWatermark)
    {
        watermark?.visibility = View.VISIBLE
    }
}


/**
 * A null adapter counts as empty.
 */
fun RecyclerView.Adapter<RecyclerView.ViewHolder>?.isAdapterEmpty(): Boolean = (this == null) || (this.itemCount == 0)

fun <T> ListAdapter<T, RecyclerView.ViewHolder>.lastItem(): T
{
    // Throws rather than returning null on an empty list; otherwise returns the last element of
    // currentList.
    if (this.itemCount == 0) throw java.lang.IllegalStateException("List is empty")
    return this.currentList[this.currentList.size - 1]
}

fun RecyclerView.addSpacingDecoration()
{
    // The float from getDimension is truncated toward zero by toInt.
    val spacingDecoration = SpacingItemDecoration(
            resources.getDimension(
                    R.dimen.element_spacing_small
                                  ).toInt()
                                                 )

    // Returns early if any SpacingItemDecoration is already attached, so repeated calls never add
    // the offsets twice.
    for (i in 0 until this.itemDecorationCount)
    {
        if (this.getItemDecorationAt(i) is SpacingItemDecoration) return
    }
    this.addItemDecoration(spacingDecoration)
}
