/*
 * Turns each document-portal Component into a ready Android view. createView is the only public
 * entry: an exhaustive `when` sends each subtype to its own builder. Title, spacer, small button
 * and hero banner rows then get one listener that passes the whole component to
 * activity.handleItemClick. Document cards, folder cards and sliders return early, so they never
 * get that shared listener. A folder card sets its own listener, so a tap inside a slider reports
 * that folder and not the slider. Icons and images are looked up by name when the view is built,
 * through drawableId.
 */
package app.valvorio

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import app.ui.binding2.DashboardTitleBinding
import app.ui.binding2.DocumentCardSliderBinding
import app.ui.binding2.SmallButtonBinding
import app.ui.binding2.SmallButtonNoCardBinding
import app.ui.binding2.ValvoRioFolderCardBinding
import app.ui.binding2.ValvoRioHeroBannerBinding
import app.ui.binding2.ValvoRioHeroBannerBinding2
import com.ralmetia.borrower.valvoRio.controllers.ValvoRioActivity
import com.ralmetia.borrower.valvoRio.views.ValvoRioDocCard
import ui.component.Component

/**
 * Builds the document portal's row views from its components. Every row forwards its click to
 * the hosting ValvoRioActivity; a folder card inside a slider forwards its own folder.
 */
class ValvoRioItemViewFactory(private val activity: ValvoRioActivity) {

    /**
     * One inflater, taken from the activity, is used for every binding this factory inflates.
     */
    private val inflater = LayoutInflater.from(activity)

    /** Server icon names use dashes where resource names use underscores; missing or unknown names give 0. */
    private fun drawableId(name: String?): Int =
        name?.let { activity.resources.getIdentifier(it.replace('-', '_'), "drawable", activity.packageName) } ?: 0

    private fun ImageView.setIcon(name: String?) {
        // For example, "sn-icon-phone" is looked up as the drawable "sn_icon_phone".
        val id = drawableId(name)
        // When the id is 0, the image view keeps whatever image its layout already gave it.
        if (id != 0) setImageResource(id)
    }

    private fun createTitleView(item: Component.Title): View {
        val binding = DashboardTitleBinding.inflate(inflater)
        binding.titleMain.text = item.title
        // The count and its color appear only for positive counts.
        if (item.count > 0) {
            // For example, a count of 3 shows " (3)" after the title. A count of 0 or less leaves
            // titleCount as the layout defines it.
            binding.titleCount.text = " (" + item.count + ")"
            // Color.parseColor throws IllegalArgumentException on a string it cannot parse, so the
            // row is not built.
            item.countColor?.let { binding.titleCount.setTextColor(Color.parseColor(it)) }
        }
        return binding.root
    }

    private fun createSpacerView(item: Component.Spacer): View {
        val space = View(activity)
        // space is in dp
        space.minimumHeight = (item.space * activity.resources.displayMetrics.density).toInt()
        return space
    }

    private fun createSmallButton(item: Component.SmallButton): View {
        // The card layout shows the action icon and card color. The no-card layout shows only the
        // title and icon, so actionIcon and cardColor are not used there.
        return if (item.wrapInCard) {
            val binding = SmallButtonBinding.inflate(inflater)
            binding.text.text = item.title
            binding.icon.setIcon(item.icon)
            binding.actionIcon.setIcon(item.actionIcon)
            item.cardColor?.let { binding.root.setCardBackgroundColor(Color.parseColor(it)) }
            binding.root
        } else {
            val binding = SmallButtonNoCardBinding.inflate(inflater)
            binding.smallButtonText.text = item.title
            binding.smallButtonIcon.setIcon(item.icon)
            binding.root
        }
    }

    private fun createHeroBanner(item: Component.HeroBanner): View {
        // fullScreen only picks the layout. Both branches fill title, subtitle and image the same
        // way.
        if (item.fullScreen) {
            val binding = ValvoRioHeroBannerBinding2.inflate(inflater)
            binding.heroBannerTitle.text = item.title
            binding.heroBannerSubtitle.text = item.subtitle
            binding.heroBannerImage.setIcon(item.image)
            return binding.root
        }
        val binding = ValvoRioHeroBannerBinding.inflate(inflater)
        binding.heroBannerTitle.text = item.title
        binding.heroBannerSubtitle.text = item.subtitle
        binding.heroBannerImage.setIcon(item.image)
        return binding.root
    }

    private fun createDocumentCard(item: Component.DocumentCardButton): View {
        val card = ValvoRioDocCard(activity)
        // The card gets the whole component. No listener is set here, because createView returns
        // this view before its shared listener.
        card.setUpData(item)
        return card
    }

    private fun createFolderCard(item: Component.DocumentFolderCard): View {
        val binding = ValvoRioFolderCardBinding.inflate(inflater)
        binding.folderTitle.text = item.title
        binding.folderSubtitle.text = item.subtitle
        binding.folderImage.setIcon(item.image)
        // The listener passes the folder itself, which is how a slider's cards report which folder
        // was tapped.
        binding.root.setOnClickListener { activity.handleItemClick(item) }
        return binding.root
    }

    private fun createCardSlider(item: Component.CardSlider): View {
        val binding = DocumentCardSliderBinding.inflate(inflater)
        // Folder cards are added in list order. An empty list gives an empty slider.
        item.cards.forEach { binding.cardSlider.addView(createFolderCard(it)) }
        return binding.root
    }

    fun createView(item: Component): View {
        // Branches that `return` skip the shared click listener below. Only the four plain row
        // types reach it.
        val view = when (item) {
            is Component.Title -> createTitleView(item)
            is Component.Spacer -> createSpacerView(item)
            is Component.SmallButton -> createSmallButton(item)
            is Component.HeroBanner -> createHeroBanner(item)
            // The doc card handles its own clicks, depending on its submit state.
            is Component.DocumentCardButton -> return createDocumentCard(item)
            is Component.DocumentFolderCard -> return createFolderCard(item)
            // Each folder card of a slider handles its own click.
            is Component.CardSlider -> return createCardSlider(item)
        }
        // The whole component is forwarded, so the activity decides from its type and fields what
        // a tap does.
        view.setOnClickListener { activity.handleItemClick(item) }
        return view
    }
}
