/*
 * Shows the aggregated loan-task card in one of three states chosen by setData from a
 * LoanTaskGroup: empty, loading, or content with a row of task-type icons and a task count.
 * showLoadingState switches between the loading and content views and attaches the tap handler
 * once content is shown; each constructor starts in the loading state. Both tap handlers log the
 * same event and navigate to the task page through the view's NavController.
 */
package com.ralmetia.activityFeed.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.navigation.Navigation
import app.activityfeed.FragmentActivityFeedMainDirections
import app.json2.KeyboardUtils
import app.json2.hide
import app.json2.show
import app.loans2.AbstractLoanTask
import app.loans2.LoanTaskGroup
import app.ui.binding2.ActivityFeedAggregatedTasksCardBinding
import app.ui.binding2.IconBinding
import com.ralmetia.activityFeed.controllers.ActivityFeedActivity
import com.ralmetia.loans.client.s__27013.R

class AggregatedTasksCard : BasicActivityCard {
    private val binding = ActivityFeedAggregatedTasksCardBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * A null argument changes nothing; any type other than LoanTaskGroup throws.
     */
    override fun setData(data: AbstractLoanTask?) {
        if (data == null) return

        if (data !is LoanTaskGroup) {
            throw Exception("AggregatedTasksCardData data incorrect")
        }

        // The empty flag is checked before count and icons, and this is the only state that
        // attaches openLoanTasksFromAll as the tap handler.
        if (data.empty) {
            binding.loadingBar.hide()
            binding.emptyStateImage.show()
            binding.emptyStateImage.background = ResourcesCompat.getDrawable(resources, R.drawable.sn_iconbg_circle, null)
            binding.emptyStateText.show()
            binding.loanTasksIcons.hide()
            binding.loanTasksNumber.hide()
            setOnClickListener { view -> openLoanTasksFromAll(view) }
            return
        }

        val icons = data.icons
        // A negative count or missing icon list is treated as still loading: the loading bar shows
        // and the empty-state views hide.
        if (data.count < 0 || icons == null) {
            binding.loadingBar.show()
            binding.emptyStateImage.hide()
            binding.emptyStateText.hide()
            return
        }

        // True means loading is complete: loading and empty-state views hide, icons and count
        // show, and the tap handler is set.
        showLoadingState(true)

        // Icons from a previous call are cleared so repeated setData calls do not stack them.
        binding.loanTasksIcons.removeAllViews()
        binding.loanTasksNumber.text = context.getString(R.string.af_loan_tasks_tasks_number, data.count)
        // distinct drops repeated icon names, but z still uses the original list size: for
        // ["loan","doc","loan"] the two icons get z 3 and 2. Skipped names also use up an index.
        icons.distinct().forEachIndexed { index, it ->
            val item = IconBinding.bind(View.inflate(context, R.layout.activity_feed_task_icon, null))

            val taskTypeResId = resources.getIdentifier(it.replace("-", "_"), "drawable", context.packageName)
            // Unlike the settings icon there is no fallback, so an unmatched name (resource id 0)
            // is skipped.
            if (taskTypeResId == 0) return@forEachIndexed
            item.icon.setImageDrawable(ResourcesCompat.getDrawable(resources, taskTypeResId, null))

            // Each icon is a square, af_icon_dimen pixels per side.
            item.root.layoutParams = LinearLayout.LayoutParams(
                resources.getDimensionPixelSize(R.dimen.af_icon_dimen),
                resources.getDimensionPixelSize(R.dimen.af_icon_dimen)
            )

            KeyboardUtils.applyOffset(item.root, resources.getDimensionPixelSize(R.dimen.af_icon_offset))
            // Earlier icons are drawn above the ones after them
            item.root.z = (icons.size - index).toFloat()

            binding.loanTasksIcons.addView(item.root)
        }

    }

    /**
     * Passing false does not remove a tap handler set earlier, so a card returned to loading stays
     * clickable.
     */
    fun showLoadingState(isLoadingComplete: Boolean) {
        binding.loadingBar.isVisible = !isLoadingComplete
        binding.emptyStateText.isVisible = !isLoadingComplete
        binding.emptyStateImage.isVisible = !isLoadingComplete
        binding.loanTasksIcons.isVisible = isLoadingComplete
        binding.loanTasksNumber.isVisible = isLoadingComplete

        if (isLoadingComplete) setOnClickListener { view -> openLoanTasksFromCard(view) }
    }

    private fun openLoanTasksFromCard(view: View) {
        // The cast throws unless the card's context is ActivityFeedActivity, whose logUtils
        // records the tap.
        val context = context as ActivityFeedActivity
        context.logUtils.logEvent("HOME_loantasks_aggregated_group_tapped")
        Navigation.findNavController(this).navigate(FragmentActivityFeedMainDirections.toTaskPage())
    }

    private fun openLoanTasksFromAll(view: View) {
        val context = context as ActivityFeedActivity
        context.logUtils.logEvent("HOME_loantasks_aggregated_group_tapped")
        Navigation.findNavController(this).navigate(FragmentActivityFeedMainDirections.toTaskPage())
    }

    constructor(context: Context): super(context) {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Passing false shows the loading bar until setData supplies data.
        showLoadingState(false)
    }

    constructor(context: Context, attrs: AttributeSet): super(context, attrs) {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        showLoadingState(false)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int): super(context, attrs, defStyleAttr) {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        showLoadingState(false)
    }

}
