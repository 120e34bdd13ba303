/*
 * A card view binds one DocumentCardButton and changes its look and click behaviour as the
 * document's submit status changes. The theme colours are resolved in init, before the layout is
 * inflated. setUpData must run before any state method, applyEnabledState or openDocument, because
 * they all read the lateinit document. cardObserver is meant to be registered on the document's
 * submit status. Each status it receives calls showSubmittingState, showSubmittedState or
 * showFailedState, and each of these resets the click listener, the action icon's alpha, the
 * subtitle and the progress and submitted indicators.
 */
package com.ralmetia.borrower.valvoRio.views

import android.content.Context
import android.graphics.Color
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.cardview.widget.CardView
import androidx.lifecycle.Observer
import com.ralmetia.borrower.valvoRio.controllers.ValvoRioActivity
import com.ralmetia.loans.client.s__27013.R
import app.ui.binding2.ValvoRioDocCardBinding
import app.json2.hide
import app.json2.show
import ui.component.Component.DocumentCardButton
import ui.component.Component.DocumentCardButton.SubmitStatus

/**
 * Card showing a document portal item and reflecting its submission state.
 */
class ValvoRioDocCard(
        context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0
) : CardView(context, attributeSet, defStyleAttr) {


    private lateinit var binding: ValvoRioDocCardBinding
    lateinit var document: DocumentCardButton
    /**
     * A null status changes nothing, so the card keeps whatever state it last showed.
     */
    val cardObserver: Observer<SubmitStatus?> = Observer {
        when (it) {
            SubmitStatus.SUBMITTING -> showSubmittingState()
            SubmitStatus.SUBMITTED -> showSubmittedState()
            SubmitStatus.FAILED -> showFailedState()
            null -> Unit
        }
    }

    /**
     * These colours are resolved once in initColors and stay 0 until it runs.
     */
    var successColor = 0
    var accentColor = 0
    var failedColor = 0
    var cautionColor = 0

    init {
        initColors()
        binding = ValvoRioDocCardBinding.inflate(LayoutInflater.from(context), this, true)


    }

    private fun initColors() {
        // The getColor overload that takes a theme only exists from API 23. Older devices fall
        // back to the deprecated one-argument overload, which resolves the same colour resources.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            successColor = context.resources.getColor(R.color.sn_color_success, null)
            accentColor = context.resources.getColor(R.color.sn_color_accent, null)
            failedColor = context.resources.getColor(R.color.sn_color_warning, null)
            cautionColor = context.resources.getColor(R.color.sn_color_caution, null)
        } else {
            @Suppress("DEPRECATION")
            successColor = context.resources.getColor(R.color.sn_color_success)

            @Suppress("DEPRECATION")
            accentColor = context.resources.getColor(R.color.sn_color_accent)

            @Suppress("DEPRECATION")
            failedColor = context.resources.getColor(R.color.sn_color_warning)

            @Suppress("DEPRECATION")
            cautionColor = context.resources.getColor(R.color.sn_color_caution)
        }
    }


    /**
     * Passing true installs a listener that opens the document. Passing false installs an empty
     * listener, so the card stays clickable but a tap does nothing.
     */
    private fun setUpClick(isSubmitted: Boolean) {
        if (isSubmitted) {
            binding.root.setOnClickListener {
                openDocument()
            }
        } else {
            binding.root.setOnClickListener { }
        }
    }


    fun openDocument() {
        // Clicks only work when the card was inflated directly with a ValvoRioActivity
        // context; a wrapped context makes this a no-op.
        if (this.context is ValvoRioActivity) {
            (this.context as ValvoRioActivity).apply {
                handleItemClick(document)
            }
        }
    }

    fun applyEnabledState(isEnabled: Boolean) {
        // A submitted document keeps its disabled look
        val currentStatus = document.submitStatus.value
        // For example, a SUBMITTING card with isEnabled true gets its open listener back and alpha
        // 1f. A SUBMITTED card ignores both values.
        if (currentStatus != SubmitStatus.SUBMITTED) {
            setUpClick(isEnabled)
            // The value 0.25f is the same dimmed alpha that the submitting and submitted states
            // use.
            binding.actionIcon.alpha = if (isEnabled) 1f else 0.25f
        }
    }

    fun showSubmittedState() {
        // The click is turned off and the icon dimmed even when docData is null. Only the colours
        // and text below depend on it.
        setUpClick(false)
        binding.actionIcon.alpha = 0.25f
        document.docData?.apply {
            binding.iconBackground.setColorFilter(successColor)
            binding.icon.drawable.setTint(successColor)
            binding.subtitle.text = resources.getString(R.string.submitted)
            binding.subtitle.setTextColor(successColor)
            binding.submittingProgress.hide()
            binding.submittedIcon.show()
        }
    }

    fun showSubmittingState() {
        // This state leaves the icon tints alone, so they keep whatever colour was last applied.
        setUpClick(false)
        binding.actionIcon.alpha = 0.25f
        document.docData?.apply {
            binding.subtitle.text = resources.getString(R.string.submitting)
            binding.subtitle.setTextColor(cautionColor)
            binding.submittingProgress.show()
            binding.submittedIcon.hide()
        }
    }

    fun showFailedState() {
        // A failed document becomes clickable again at full alpha, so it can be opened and
        // resubmitted.
        setUpClick(true)
        binding.actionIcon.alpha = 1f
        document.docData?.apply {
            binding.iconBackground.setColorFilter(failedColor)
            binding.icon.drawable.setTint(failedColor)
            binding.subtitle.text = resources.getString(R.string.failed)
            binding.subtitle.setTextColor(failedColor)
            binding.submittingProgress.hide()
            binding.submittedIcon.hide()
        }
    }

    fun setUpData(valvoRioItem: DocumentCardButton) {
        document = valvoRioItem

        // parseColor throws on a string it cannot parse, for example "#12345" with five digits.
        val iconColor = Color.parseColor(valvoRioItem.iconColor)
        // Server icon names use dashes while resource names need underscores, e.g. "file-text"
        // becomes "file_text". A missing or unknown name yields 0, and the card then shows no icon.
        val iconResId = valvoRioItem.icon?.let { context.resources.getIdentifier(
                it.replace('-', '_'),
                "drawable",
                context.packageName
        ) } ?: 0
        val iconDrawableBg = context.resources.getDrawable(R.drawable.circle_filled, null)
        iconDrawableBg.apply {
            setTint(iconColor)
            // An alpha of 25 out of 255 is about 10% opacity, which gives a faint circle behind
            // the tinted icon.
            alpha = 25
        }

        binding.iconBackground.setImageDrawable(iconDrawableBg)
        binding.icon.setImageDrawable(if (iconResId != 0) context.resources.getDrawable(iconResId, null).apply { setTint(iconColor) } else null)
        binding.title.text = valvoRioItem.title
        binding.subtitle.text = valvoRioItem.subTitle
        // The action icon uses the same dash-to-underscore name lookup, but unlike the main icon
        // it is not tinted.
        val actionIconResId = valvoRioItem.actionIcon?.let { context.resources.getIdentifier(
                it.replace('-', '_'),
                "drawable",
                context.packageName
        ) } ?: 0
        binding.actionIcon.setImageDrawable(if (actionIconResId != 0) context.resources.getDrawable(actionIconResId, null) else null)
        // Every bind starts out enabled whatever the current status is. The status the observer
        // delivers then adjusts the look.
        setUpClick(true)
    }
}
