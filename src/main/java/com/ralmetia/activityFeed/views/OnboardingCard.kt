/*
 * Shows an onboarding card in the activity feed: a greeting title and three fixed entries, each a
 * heading whose message opens and closes on tap. Each constructor builds the entry rows from items
 * and wires the dismiss button. setData takes a LoanEventHeader and turns its title into the
 * greeting name. Toggling an entry swaps its chevron and, on opening, logs an event through the
 * activity's logUtils. Dismissing fades the card out and tells ActivityFeedActivity.
 */
package com.ralmetia.activityFeed.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import app.ui.binding2.DropdownBinding
import app.ui.binding2.FeedOnboardCardBinding
import app.loans2.AbstractLoanTask
import app.loans2.LoanEventHeader
import app.stats.DropdownTags
import com.ralmetia.activityFeed.controllers.ActivityFeedActivity
import com.ralmetia.loans.client.app.R
import app.json2.hide
import app.json2.makeInvisible
import app.json2.toggleVisibility

class OnboardingCard : BasicActivityCard {
    /**
     * Initialised after the base constructor has run, so this layout is added to the card after
     * the base card layout.
     */
    private val binding = FeedOnboardCardBinding.inflate(LayoutInflater.from(context), this, true)

    constructor(context: Context) : super(context) {
        // All three constructors repeat these steps: one row per entry in items, the last without
        // a divider, then the dismiss listener and full-width, content-height layout params; items
        // is ready here because property initializers run before a secondary constructor's body.
        for ((index, component) in items.withIndex()) {
            with(DropdownBinding.bind(View.inflate(context, R.layout.activity_feed_onboard_dropdown, null))){
                dropdownGroup.text = component.first
                // Each row's listener holds its own binding and index, so a tap toggles only that
                // entry.
                root.setOnClickListener { onItemClick(this, index) }
                dropdownMessage.text = component.second
                if(index == items.size - 1) dropdownDivider.makeInvisible()
                binding.onboardDropdowns.addView(root)
            }
        }

        binding.onboardDismiss.setOnClickListener { dismiss() }

        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        for ((index, component) in items.withIndex()) {
            with(DropdownBinding.bind(View.inflate(context, R.layout.activity_feed_onboard_dropdown, null))){
                dropdownGroup.text = component.first
                root.setOnClickListener { onItemClick(this, index) }
                dropdownMessage.text = component.second
                if(index == items.size - 1) dropdownDivider.makeInvisible()
                binding.onboardDropdowns.addView(root)
            }
        }

        binding.onboardDismiss.setOnClickListener { dismiss() }

        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        for ((index, component) in items.withIndex()) {
            with(DropdownBinding.bind(View.inflate(context, R.layout.activity_feed_onboard_dropdown, null))){
                dropdownGroup.text = component.first
                root.setOnClickListener { onItemClick(this, index) }
                dropdownMessage.text = component.second
                if(index == items.size - 1) dropdownDivider.makeInvisible()
                binding.onboardDropdowns.addView(root)
            }
        }

        binding.onboardDismiss.setOnClickListener { dismiss() }

        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    private fun dismiss() {
        // The fade and hide run asynchronously, so dismissOnboardingCard below is called before
        // the card is hidden.
        animate().alpha(0f).setDuration(200).withEndAction {
            hideCard()
        }
        (context as ActivityFeedActivity).dismissOnboardingCard()
    }

    private fun onItemClick(dropdownBinding: DropdownBinding, pos: Int) {
        // Tags are looked up by a 1-based position, so the first entry, index 0, logs tagFor(1).
        toggleChevron(dropdownBinding, pos + 1)
    }

    private fun hideCard() {
        hide()
    }

    private fun toggleChevron(dropdownBinding: DropdownBinding, pos: Int) {
        val chevronIcon = with(dropdownBinding) { dropdownChevron }
        // The toggle result picks the chevron: true logs the entry's tag and shows the up chevron,
        // while false shows the down chevron without logging.
        val visible = with(dropdownBinding) { dropdownMessage }.toggleVisibility()

        val icon = if (visible) {
            (context as ActivityFeedActivity).logUtils.logEvent(DropdownTags.tagFor(pos))
            ResourcesCompat.getDrawable(
                resources,
                R.drawable.sn_icon_chevron_up,
                null
            )
        } else {
            ResourcesCompat.getDrawable(resources, R.drawable.sn_icon_chevron_down, null)
        }
        chevronIcon.setImageDrawable(icon)
    }

    /**
     * Fixed heading and message pairs in display order; the messages use getText, so any styling
     * in the string resources is kept.
     */
    val items = listOf(
        Pair(context.getString(R.string.af_whats_new), context.getText(R.string.af_whats_new_msg)),
        Pair(context.getString(R.string.af_borrowers_change), context.getText(R.string.af_borrowers_change_msg)),
        Pair(context.getString(R.string.af_view_profile), context.getText(R.string.af_view_profile_msg))
    )

    /**
     * The setter fills the title by formatting onboard_title with the name.
     */
    var name: String = ""
        set(value) {
            field = value
            val title = context.getString(R.string.onboard_title, value)
            binding.onboardTitle.text = title
        }

    /**
     * Overrides the base without calling it, so a null task shows no skeleton and the base task
     * fields stay unset; a blank title falls back to R.string.lo, and any type other than
     * LoanEventHeader throws.
     */
    override fun setData(task: AbstractLoanTask?) {
        if (task == null) return
        if (task is LoanEventHeader) {
            val firstName = if (task.title.isBlank()) context.getString(R.string.lo) else task.title
            name = firstName
        } else throw Exception("OnboardingCardData data incorrect")
    }
}
