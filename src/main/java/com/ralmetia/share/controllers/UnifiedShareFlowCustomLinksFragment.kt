/*
 * Lets the user add any number of custom link cards, each with a URL, a link type and a title, and
 * on continue turns the cards into Link objects for the view model. Link types are requested once
 * when the fragment is created, and each card built afterwards uses them to fill its type spinner.
 * Tapping continue checks connectivity and runs validateAndCollectLinks over every card in the
 * container. The share bottom sheet opens only when all cards pass.
 */
package com.ralmetia.share.controllers

import android.content.Context
import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.api2.ViewIds
import app.contacts3.Link
import app.contacts3.LinkType
import app.contacts4.LinksRepository
import app.di.AppInjector
import app.json2.applyElevation
import app.json2.dpToPx
import app.json2.getDefaultErrorMessage
import app.json2.hide
import app.json2.isConnected
import app.json2.isValidWebUrl
import app.json2.setMarginEnd
import app.json2.setMarginStart
import app.json2.setMarginTop
import app.json2.show
import com.ralmetia.core.controllers.SNFragment
import com.ralmetia.loans.client.app.R
import com.ralmetia.share.dialogs.UnifiedShareFlowBottomSheet
import com.ralmetia.snui.widget.SNUICircularButton
import com.ralmetia.snui.widget.SNUIInput
import com.ralmetia.snui.widget.SNUISpinner
import javax.inject.Inject
import kotlinx.coroutines.rx2.await
import share.ShareFlowViewModel
import app.menu.AppMessenger

class UnifiedShareFlowCustomLinksFragment : SNFragment() {
    private val viewModel: ShareFlowViewModel by activityViewModels()

    /**
     * Read each time a card is built, so cards added before the request completes get no type
     * options.
     */
    var linkTypes = emptyList<LinkType>()

    @Inject
    lateinit var linkUtils: LinksRepository

    @Inject
    lateinit var toaster: AppMessenger

    lateinit var inflater: LayoutInflater

    /**
     * Started from the constructor. launchWhenCreated suspends until the lifecycle is at least
     * CREATED, and await suspends until the Rx source emits, surfacing an error as an exception.
     */
    init {
        lifecycleScope.launchWhenCreated {
            try {
                linkTypes = linkUtils.getLinks(false).await()
            } catch (e: Exception) {
                // linkTypes stays empty when the request fails.
            }
        }
    }

    override fun inject(appComponent: AppInjector) {
        appComponent.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.unified_share_flow_custom_links_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Cards are inflated with this inflater, taken from the context's layout inflater service.
        inflater = context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        val contactDisplayNameTextView = requireView().findViewById<TextView>(ViewIds.share_flow_custom_links_title)
        contactDisplayNameTextView.text = getString(R.string.add_custom_link_question, viewModel.contactShareDetails.fullName)

        val addLinkView = requireView().findViewById<SNUICircularButton>(ViewIds.share_flow_add_link_button)
        addLinkView.label = addLinkView.context.getString(R.string.add_link)
        addLinkView.setImageDrawable(ContextCompat.getDrawable(addLinkView.getContext(), R.drawable.sn_icon_plus))
        // Each tap appends a new card to the container. validateAndCollectLinks later walks that
        // container in order.
        addLinkView.setOnClickListener {
            requireView().findViewById<LinearLayout>(ViewIds.share_flow_link_container).addView(createLinkCard())
        }
        requireView().findViewById<Button>(ViewIds.share_flow_continue_button).setOnClickListener {
            val activity = activity
            // A null activity is handled the same way as no connection, and a null activity leaves
            // an empty message.
            if (activity != null && activity.isConnected) {
                if (validateAndCollectLinks()) {
                    UnifiedShareFlowBottomSheet.newInstance(activity.supportFragmentManager)
                }
            } else {
                toaster.showToast(activity?.getDefaultErrorMessage() ?: "")
            }
        }
    }

    private fun createLinkCard(): View {
        // The card is inflated with no parent, so its elevation and margins are set here through
        // helper extensions before it is added.
        val linkView = inflater.inflate(R.layout.unified_share_flow_custom_link_card, null, false)
        linkView.applyElevation()
        linkView.setMarginStart(16f.dpToPx(linkView.resources))
        linkView.setMarginEnd(16f.dpToPx(linkView.resources))
        linkView.setMarginTop(12f.dpToPx(linkView.resources))

        // Taking the card out of the container also drops it from validation and collection.
        linkView.findViewById<ImageView>(ViewIds.remove_link_button).setOnClickListener {
            requireView().findViewById<LinearLayout>(ViewIds.share_flow_link_container).removeView(linkView)
        }
        linkView.findViewById<SNUIInput>(ViewIds.link_url_input).hint = getString(R.string.link_url)
        linkView.findViewById<SNUIInput>(ViewIds.link_title_input).hint = getString(R.string.url_title)
        val spinner = linkView.findViewById<SNUISpinner>(ViewIds.link_type_spinner).apply {
            // With no link types loaded, the spinner is left with no items and no selection set
            // here.
            if (linkTypes.isNotEmpty()) {
                val selectedView = inflater.inflate(R.layout.spinner_selected_textview, null, false)
                selectedView.findViewById<TextView>(ViewIds.spinner_text).text = linkTypes.first().name
                // The first type is preselected, so spinner.selected holds its id until the user
                // picks another type.
                selectView(selectedView, linkTypes.first().id)
                replaceItems(linkTypes.map { linkType ->
                    inflater.inflate(R.layout.spinner_textview, null, false).apply {
                        findViewById<TextView>(ViewIds.spinner_text).movementMethod = ScrollingMovementMethod()
                        findViewById<TextView>(ViewIds.spinner_text).text = linkType.name
                        setOnClickListener {
                            hidePopup()
                            selectedView.findViewById<TextView>(ViewIds.spinner_text).text = linkType.name
                            selectView(selectedView, linkType.id)
                            // Types flagged isUnset need a title from the user, so the title field
                            // is cleared and shown. For any other type the title is set to the
                            // type's name and hidden, so that name becomes the link's label.
                            if (linkType.isUnset) {
                                linkView.findViewById<SNUIInput>(ViewIds.link_title_input).text = ""
                                linkView.findViewById<SNUIInput>(ViewIds.link_title_input).show()
                            } else {
                                linkView.findViewById<SNUIInput>(ViewIds.link_title_input).text = linkType.name
                                linkView.findViewById<SNUIInput>(ViewIds.link_title_input).hide()
                            }
                        }
                    }
                })
            }
        }
        return linkView
    }

    /**
     * Returns whether every card passed. As a side effect, it shows or hides each card's error
     * labels.
     */
    private fun validateAndCollectLinks(): Boolean {
        var isValid = true
        var links = mutableListOf<Link>()
        requireView().findViewById<LinearLayout>(ViewIds.share_flow_link_container).children.forEach { linkView ->
            var url = linkView.findViewById<SNUIInput>(ViewIds.link_url_input).text
            if (!url.startsWith("http", ignoreCase = true)) {
                url = "https://$url"
            }
            if (url.isValidWebUrl) {
                linkView.findViewById<TextView>(ViewIds.url_error_message).hide()
                val spinner = linkView.findViewById<SNUISpinner>(ViewIds.link_type_spinner)
                val linkType = spinner.selected
                val label = linkView.findViewById<SNUIInput>(ViewIds.link_title_input).text
                // Only cards with a valid URL are collected. The title check below runs after this
                // step, so it changes only the returned result and the title error label.
                links.add(Link(linkTypeId = linkType, linkUrl = url, label = label))

            } else {
                linkView.findViewById<TextView>(ViewIds.url_error_message).show()
                isValid = false
            }
            // A link type id of 0 requires a title
            if (linkView.findViewById<SNUISpinner>(ViewIds.link_type_spinner).selected.toInt() == 0) {
                // For type id 0, a blank title makes the result false, and any earlier failure is
                // kept.
                isValid = isValid && linkView.findViewById<SNUIInput>(ViewIds.link_title_input).text.isNotBlank()
                linkView.findViewById<TextView>(ViewIds.title_error_message).visibility = if (linkView.findViewById<SNUIInput>(ViewIds.link_title_input).text.isNotBlank()) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
            }
        }
        // shareParties is replaced on every call, including calls that return false, with the
        // links from cards whose URL was valid, in container order.
        viewModel.shareParties = links
        return isValid
    }
}
