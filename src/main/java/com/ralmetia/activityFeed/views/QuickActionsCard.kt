/*
 * Renders a feed card of quick links: an optional share row, an optional pricing row and a
 * collapsible list of action rows, where tapping any of these rows is passed to the hosting
 * ActivityFeedActivity's doAction. setData unpacks a QuickActionsCardData into the share, pricing
 * and actions properties. Their setters rebuild the matching rows, and setData then sets the
 * dividers and the view more/less toggle from the new values. toggleExpanded flips the dropdown's
 * visibility and keeps the expanded flag, chevron and label in step with it. The host context must
 * be an ActivityFeedActivity, because row taps and the expand event cast it.
 */
package com.ralmetia.activityFeed.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import app.json2.hasValue
import app.json2.hide
import app.json2.show
import app.json2.toggleVisibility
import app.loans2.AbstractLoanTask
import app.loans2.ActionArgument
import app.loans2.ActionType
import app.loans2.ActivityAction
import app.loans2.QuickActionsCardData
import app.product.Lender
import app.ui.binding2.DividerItemBinding
import app.ui.binding2.FeedQuickActionsCardBinding
import com.ralmetia.activityFeed.controllers.ActivityFeedActivity
import com.ralmetia.loans.client.s__27013.R

class QuickActionsCard : BasicActivityCard  {

    private val binding = FeedQuickActionsCardBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Each assignment discards the previous rows and inflates one row per action, all with the
     * same export icon; each click listener captures its own row's action.
     */
    var actions: List<ActivityAction> = mutableListOf()
        set(actions) {
            field = actions
            binding.quickLinksDropdown.removeAllViews()
            for (action in actions) {
                val actionBinding = DividerItemBinding.bind(View.inflate(context, R.layout.activity_feed_quick_action, null))
                actionBinding.icon.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.sn_icon_export, null))
                actionBinding.text.text = action.actionName
                actionBinding.root.setOnClickListener { openLink(action) }
                binding.quickLinksDropdown.addView(actionBinding.root)
            }
        }


    var pricing: String? = null
        set(pricing) {
            field = pricing
            if (pricing != null) {
                val pricingBinding = binding.quickLinksPricing
                pricingBinding.root.show()
                pricingBinding.icon.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.sn_icon_bar_chart_rise, null))
                // The pricing string must match a Lender constant name exactly, or valueOf throws
                // IllegalArgumentException.
                pricingBinding.text.text = context.getString(R.string.af_pricing_scenarios_by, Lender.valueOf(pricing).text)
                pricingBinding.root.setOnClickListener {
                    // A PRICING action with empty fields; doAction is expected to act on the type
                    // alone.
                    openLink(ActivityAction(ActionType.PRICING, "", ActionArgument("", ""), "", "", "")) }
            } else {
                binding.quickLinksPricing.root.hide()
            }
        }

    var share: Boolean = false
        set(share) {
            field = share
            // When share is false the row is only hidden, and its old icon, text and listener stay
            // until share is set true again.
            binding.quickLinksShare.root.visibility = if (share)  View.VISIBLE else View.GONE
            if (share) {
                val shareBinding = binding.quickLinksShare
                shareBinding.icon.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.sn_icon_share, null))
                shareBinding.text.text = context.getString(R.string.af_share_app)
                shareBinding.root.setOnClickListener {
                    openLink(ActivityAction(ActionType.SHARE_APP, "", ActionArgument("", ""), "", "", ""))
                }
            }

        }

    /**
     * Holds the dropdown visibility returned by toggleVisibility. setData reads it to pick the
     * chevron and label, so a card given new data keeps its current expanded state.
     */
    private var expanded = false


    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    init {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun setData(data: AbstractLoanTask?) {
        // Null leaves the current content untouched, while any other task type throws.
        if (data == null) return
        if (data !is QuickActionsCardData) throw Exception("QuickActionsCard data incorrect")
        // These assignments must come before the divider rules below, which read the new values.
        share = data.displayShareButton
        pricing = data.pricing
        actions = data.actions
        // A divider shows only when another row follows. For example, share true, pricing null and
        // one action gives a visible share divider and a hidden pricing divider.
        binding.quickLinksShare.divider.visibility = if (share && (pricing.hasValue() || actions.isNotEmpty())) View.VISIBLE else View.GONE
        binding.quickLinksPricing.divider.visibility = if (pricing.hasValue() && actions.isNotEmpty()) View.VISIBLE else View.GONE
        binding.quickLinksToggle.root.visibility = if (actions.isEmpty()) View.GONE else View.VISIBLE
        if (actions.isNotEmpty()) {
            val toggleBinding = binding.quickLinksToggle
            toggleBinding.divider.hide()
            // This replaces any listener installed by setToggleListener each time setData runs
            // with a non-empty actions list.
            toggleBinding.root.setOnClickListener { toggleExpanded() }
            if (expanded) {
                toggleBinding.icon.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.sn_icon_chevron_up, null))
                toggleBinding.text.text = context.getString(R.string.af_view_less)
            } else {
                toggleBinding.icon.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.sn_icon_chevron_down, null))
                toggleBinding.text.text = context.getString(R.string.af_view_more)
            }
        }
    }

    /**
     * Replaces the toggle's default handler, so toggleExpanded runs on tap only if this listener
     * calls it; the next setData with actions restores the default.
     */
    fun setToggleListener(listener: OnClickListener) {
        if (!binding.quickLinksToggle.root.isClickable) binding.quickLinksToggle.root.isClickable = true
        binding.quickLinksToggle.root.setOnClickListener (listener)
    }

    fun toggleExpanded() {
        expanded = binding.quickLinksDropdown.toggleVisibility()
        val toggleBinding = binding.quickLinksToggle
        toggleBinding.icon.setImageDrawable(ResourcesCompat.getDrawable(resources, if (expanded) {
                (context as ActivityFeedActivity).logUtils.logEvent("HOME_quickactions_view_more")
                R.drawable.sn_icon_chevron_up
            }
            else R.drawable.sn_icon_chevron_down, null))
        toggleBinding.text.text = context.getString(if (expanded) R.string.af_view_less else R.string.af_view_more )
    }

    private fun openLink(action: ActivityAction) {
        (context as ActivityFeedActivity).doAction(action)
    }

}
