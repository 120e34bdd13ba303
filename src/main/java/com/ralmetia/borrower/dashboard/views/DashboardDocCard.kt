/*
 * A CardView shows one dashboard document: its title, status text, accent colour and action icon.
 * A tap hands the document to the hosting BorrowerDashboardActivity. Status changes delivered
 * through cardObserver switch the card between submitting, submitted and failed looks. Taps are
 * disabled while submitting or submitted and enabled again on failure. setUpData must run first,
 * because every other method reads document.
 */
package com.ralmetia.borrower.dashboard.views

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.cardview.widget.CardView
import androidx.lifecycle.Observer
import app.json2.hide
import app.json2.show
import app.ui.binding2.DashboardDocCardBinding
import cards.CardModel
import cards.CardModel.Document.SubmitStatus
import com.ralmetia.borrower.dashboard.controllers.BorrowerDashboardActivity
import com.ralmetia.loans.client.s__27013.R

class DashboardDocCard @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : CardView(context, attrs, defStyleAttr) {

    lateinit var document: CardModel.Document

    /**
     * Forwards each emitted SubmitStatus to onStatusChanged.
     */
    val cardObserver: Observer<SubmitStatus> = Observer { onStatusChanged(it) }


    private lateinit var binding : DashboardDocCardBinding

    /**
     * A null status leaves the card unchanged.
     */
    private fun onStatusChanged(status: SubmitStatus?) {
        when(status){
            SubmitStatus.SUBMITTING -> { showSubmitting() }
            SubmitStatus.SUBMITTED -> { showSubmitted() }
            SubmitStatus.FAILED -> { showFailed() }
            null -> Unit
        }
    }

    init {
        // Inflates with attachToParent true, so the layout becomes this card's child.
        binding = DashboardDocCardBinding.inflate(LayoutInflater.from(context),this,true)
    }


    private fun onCardClick(view: View){
        openDocument()
    }

    /**
     * Disabling installs an empty listener rather than removing it, so taps still register but do
     * nothing.
     */
    private fun setUpClick(enabled: Boolean){
        if(enabled) {
            binding.card.setOnClickListener {
                onCardClick(it)
            }
        }else{
            binding.card.setOnClickListener {

            }
        }
    }

    /**
     * Does nothing unless the card sits in a BorrowerDashboardActivity.
     */
    fun openDocument() {
        if (context is BorrowerDashboardActivity) {
            val context = (context as BorrowerDashboardActivity)
            context.onBorrowerDashboardItemClicked(document)
        }
    }

    fun setEnabledState(enabled: Boolean){
        // A submitted card ignores this call and stays dimmed and unclickable.
        if(document.submitStatus.value != SubmitStatus.SUBMITTED) {
            setUpClick(enabled)
            if (enabled) {
                binding.actionIcon.alpha = 1.0f
            } else {
                binding.actionIcon.alpha = 0.25f
            }
        }
    }

    /**
     * Taps are always disabled and the icon dimmed. Status text, colour and bars change only for
     * draft documents.
     */
    fun showSubmitted() {
        setUpClick(false)
        binding.actionIcon.alpha = 0.25f
        if(document.isDraft) {
            binding.status.setText(this.resources.getString(R.string.submitted))
            binding.status.setTextColor(resources.getColor(R.color.sn_color_success))
            binding.progressBarHorizontal.hide()
            binding.successBar.show()
        }
    }


    fun showSubmitting(){
        setUpClick(false)
        binding.actionIcon.alpha = 0.25f
        if(document.isDraft) {
            binding.status.setText(this.resources.getString(R.string.submitting))
            binding.status.setTextColor(resources.getColor(R.color.sn_color_caution))
            binding.progressBarHorizontal.show()
            binding.successBar.hide()
        }
    }


    /**
     * Re-enables taps and full icon opacity so the document can be opened again.
     */
    fun showFailed(){
        setUpClick(true)
        binding.actionIcon.alpha = 1.0f
        if(document.isDraft) {
            binding.status.setText(this.resources.getString(R.string.failed))
            binding.status.setTextColor(resources.getColor(R.color.sn_color_warning))
            binding.progressBarHorizontal.hide()
            binding.successBar.hide()
        }
    }

    fun setUpData(dashboardItem: CardModel.Document){
        document = dashboardItem
        binding.title.text = document.title
        binding.status.text = document.status
        // Color.parseColor throws IllegalArgumentException for an accentColor it cannot parse.
        binding.status.setTextColor(Color.parseColor(document.accentColor))
        // The icon name has dashes turned into underscores to match drawable resource naming, e.g.
        // "file-upload" becomes "file_upload". A missing or unknown name resolves to id 0, and the
        // card then shows no icon.
        val iconId = document.actionIcon?.let { this.context.resources.getIdentifier(it.replace('-','_'), "drawable", this.context.packageName) } ?: 0
        binding.actionIcon.setImageDrawable(if (iconId != 0) this.context.resources.getDrawable(iconId, null) else null)
        // Enables taps whatever the current submit status is; a later status emission can turn
        // them off again.
        setUpClick(true)
    }
}
