/*
 * Builds Android views for a borrower dashboard from CardModel items. createView is the entry
 * point: it picks a private builder by the model's subtype, then attaches a click listener that
 * passes the model to the hosting activity. Expansion cards go back through the same builders for
 * each nested item and add every returned view to the card's item container. A half-size tidbit
 * may instead fill the second slot of the container's first row and add no view. Many builders
 * apply the shared small spacing as start, top and end margins. Icon names are looked up as
 * drawable resources after hyphens become underscores.
 */
package app.loan.mapping2

import android.content.Context
import android.graphics.Color
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.BlendModeCompat
import androidx.core.view.children
import app.json2.DimensionUtils
import app.json2.hide
import app.json2.show
import app.json2.tintDrawable
import app.ui.binding2.DashboardDividerBinding
import app.ui.binding2.DashboardFolderEmptyStateBinding
import app.ui.binding2.DashboardMilestoneItemBinding
import app.ui.binding2.DashboardTaskCardBinding
import app.ui.binding2.DashboardTidbitBinding
import app.ui.binding2.DashboardTidbitFullBinding
import app.ui.binding2.DashboardTitleBinding
import app.ui.binding2.ExpansionCardBinding
import app.ui.binding2.FolderHeaderBinding
import app.ui.binding2.SmallButtonBinding
import app.ui.binding2.SmallButtonNoCardBinding
import app.ui.binding2.SmallButtonSecondaryBinding
import app.ui.binding2.ZeroStateBinding
import cards.CardModel
import com.ralmetia.borrower.dashboard.controllers.BorrowerDashboardActivity
import com.ralmetia.borrower.dashboard.views.DashboardDocCard
import com.ralmetia.loans.client.s__27013.R

/**
 * Keeps no state beyond the context and the spacing value, so one factory can build any number of
 * views, and each call inflates fresh layouts.
 */
class BorrowerDashboardViewFactory(private val context: Context) {
    /**
     * Read once at construction and truncated to whole pixels; every margin set in this class uses
     * this value.
     */
    private val elementSpacing = context.resources.getDimension(R.dimen.element_spacing_small).toInt()

    /**
     * A Divider model becomes the inflated divider layout with the shared margins on start, top
     * and end; the bottom margin is left as the layout gives it.
     */
    private fun createSpacerView(): View {
        val inflater = LayoutInflater.from(context)
        val binding = DashboardDividerBinding.inflate(inflater)
        val view = binding.root
        view.setStartMargin(elementSpacing)
        view.setTopMargin(elementSpacing)
        view.setEndMargin(elementSpacing)
        return view
    }

    private fun createDocCard(borrowerDashboardItem: CardModel.Document): View {
        val view = DashboardDocCard(context)
        view.setUpData(borrowerDashboardItem)
        return view
    }

    /**
     * The footer button is shown only when footerAction is non-null, but its label comes from
     * footerText; the action itself is not wired to the button here. A non-null title is shown in
     * the title area, which is separate from the item container.
     */
    private fun createCardView(borrowerDashboardItem: CardModel.ExpansionCard): View {
        val inflater = LayoutInflater.from(context)
        val binding = ExpansionCardBinding.inflate(inflater)

        borrowerDashboardItem.footerAction?.let {
            binding.expansionCardButton.root.show()
            binding.expansionCardButton.buttonText.text = borrowerDashboardItem.footerText
        }

        borrowerDashboardItem.title?.let {
            binding.expansionCardTitle.show()
            binding.expansionCardTitle.addView(createTitleView(it))
        }

        // Appends an 8dp spacer when the last item is a tidbit, so the card does not end flush
        // against the tidbit row. This mutates the model's list, so rebuilding the same model adds
        // another spacer each time. An empty items list gets no spacer.
        if (borrowerDashboardItem.items.lastOrNull() is CardModel.Tidbit) {
            borrowerDashboardItem.items.add(CardModel.Spacer(8.0))
        }

        for(item in borrowerDashboardItem.items) {
            // Milestones get showCarrot only when the card has no footer action, so their
            // descriptions expand on tap only then. Tidbits receive the item container so a half
            // tidbit can merge into an existing row. Subtypes not listed become an empty View.
            val view = when (item) {
                is CardModel.Milestone -> createMilestoneView(item, borrowerDashboardItem.footerAction == null)
                is CardModel.Tidbit -> createExpansionItem(item, binding.expansionCardItems)
                is CardModel.Spacer -> createSpacerItem(item)
                is CardModel.Title -> createTitleView(item)
                is CardModel.ZeroStateCard -> createSubtitleView(item)
                is CardModel.Divider -> createSpacerView()
                else -> View(context)
            }

            // Only the tidbit builder returns null, when a half tidbit was written into an
            // existing row's second slot and needs no new view.
            if (view != null) {
                binding.expansionCardItems.addView(view)
            }
        }

        return binding.root
    }

    /**
     * Builds the empty-folder row for an AddDocPane. The accent colour filter is applied to the
     * icon view whether or not a drawable was found.
     */
    private fun createIconRow(borrowerDashboardItem: CardModel.AddDocPane): View {
        val inflater = LayoutInflater.from(context)
        val binding = DashboardFolderEmptyStateBinding.inflate(inflater)

        val imageColor = ContextCompat.getColor(context, R.color.sn_color_accent)
        val resources = context.resources

        // A null or unknown icon name gives 0, and then no icon is shown.
        val drawable = resources.getIdentifier(borrowerDashboardItem.icon?.replace('-', '_') ?: "",
            "drawable", context.packageName)

        // getDrawable is called with a null theme, so the drawable is loaded without theme
        // attributes.
        binding.icon.setImageDrawable(if (drawable != 0) context.resources.getDrawable(drawable, null) else null)
        binding.icon.setColorFilter(imageColor)
        binding.text.text = borrowerDashboardItem.text

        return binding.root
    }

    /**
     * Builds a folder header from a FolderHeaderFragment. Color.parseColor throws
     * IllegalArgumentException for a colour string it cannot parse, so subtitleColor must be a
     * valid colour such as "#RRGGBB"; when it is null the layout's colour stays.
     */
    private fun createKeyValueRow(borrowerDashboardItem: CardModel.FolderHeaderFragment): View {
        val inflater = LayoutInflater.from(context)
        val binding = FolderHeaderBinding.inflate(inflater)

        binding.folderTitle.text = borrowerDashboardItem.title
        borrowerDashboardItem.subtitleColor?.let { color ->
            binding.folderSubtitle.setTextColor(Color.parseColor(color))
        }
        binding.folderSubtitle.text = borrowerDashboardItem.subtitle
        // A null, empty or whitespace-only description hides the description view entirely instead
        // of showing blank text.
        if (borrowerDashboardItem.description.isNullOrBlank()) {
            binding.folderDescription.hide()
        } else {
            binding.folderDescription.text = borrowerDashboardItem.description
        }
        return binding.root
    }

    /**
     * Shows one milestone step in one of three states. The complete state replaces the count
     * circle with a check and step lines. The current state colours the count and status and shows
     * the description. Any other step gets a tinted circle and "Upcoming". The count reads
     * stepNumber/totalSteps, e.g. "2/5".
     */
    private fun createMilestoneView(borrowerDashboardItem: CardModel.Milestone, showCarrot: Boolean): View {
        val inflater = LayoutInflater.from(context)
        val binding = DashboardMilestoneItemBinding.inflate(inflater)

        if (borrowerDashboardItem.complete) {
            binding.milestoneCount.hide()
            binding.milestoneCountCircle.hide()
            binding.circleLine.hide()
            binding.milestoneCompleted.show()
            // The top connector is shown for any step after the first, or for the second-to-last
            // step when there is no carrot. For example, complete step 1 of 2 without a carrot
            // shows it, but step 1 of 3 does not.
            if (borrowerDashboardItem.stepNumber > 1 ||
                (borrowerDashboardItem.totalSteps - borrowerDashboardItem.stepNumber == 1 && !showCarrot)) {
                binding.completedLineTop.show()
            }
            if (borrowerDashboardItem.stepNumber == borrowerDashboardItem.totalSteps) {
                binding.completedLine.hide()
            } else {
                binding.completedLine.show()
            }
            binding.milestoneStatus.setTextColor(context.resources.getColor(R.color.sn_color_success))
            binding.milestoneStatus.text = "Complete"
        } else if (borrowerDashboardItem.currentStep) {
            val statusColor = context.resources.getColor(R.color.sn_color_caution)
            binding.milestoneCount.setTextColor(context.resources.getColor(R.color.sn_color_primary))
            binding.milestoneCountCircle.setBackgroundResource(R.drawable.dashboard_milestone_circle)
            binding.milestoneStatus.setTextColor(statusColor)
            binding.milestoneStatus.text = "Current Step"
            binding.milestoneDescription.show()
        } else {
            val circle = context.resources.getDrawable(R.drawable.circle_changable, null)
            circle.tintDrawable(context.resources.getColor(R.color.sn_color_primary_50), BlendModeCompat.SRC_ATOP)
            binding.milestoneCountCircle.setImageDrawable(circle)
            binding.milestoneStatus.text = "Upcoming"
        }

        binding.milestoneCount.text = "${borrowerDashboardItem.stepNumber}/${borrowerDashboardItem.totalSteps}"
        binding.milestoneTitle.text = borrowerDashboardItem.title
        binding.milestoneDescription.text = borrowerDashboardItem.subtitle

        // Applies to all three states: the last step never draws a connector below it, even after
        // the complete branch may have shown one.
        if (borrowerDashboardItem.stepNumber == borrowerDashboardItem.totalSteps) {
            binding.circleLine.hide()
            binding.completedLine.hide()
        }

        // The chevron starts out matching the description's current visibility: up when it is
        // visible, down when it is not. The click listener then flips the chevron and the
        // description together, so they stay in step on every tap.
        if (showCarrot) {
            binding.milestoneCarrot.show()
            if (binding.milestoneDescription.visibility == View.VISIBLE) {
                binding.milestoneCarrot.setImageDrawable(context.getDrawable(R.drawable.sn_icon_chevron_up_small))
            } else {
                binding.milestoneCarrot.setImageDrawable(context.getDrawable(R.drawable.sn_icon_chevron_down_small))
            }
            binding.root.setOnClickListener { view ->
                // Toggle carrot
                if (binding.milestoneDescription.visibility == View.VISIBLE) {
                    binding.milestoneCarrot.setImageDrawable(context.getDrawable(R.drawable.sn_icon_chevron_down_small))
                } else {
                    binding.milestoneCarrot.setImageDrawable(context.getDrawable(R.drawable.sn_icon_chevron_up_small))
                }
                // Toggle description
                if (binding.milestoneDescription.visibility == View.VISIBLE) {
                    binding.milestoneDescription.visibility = View.GONE
                } else {
                    binding.milestoneDescription.visibility = View.VISIBLE
                }
            }
        }

        return binding.root
    }

    /**
     * Picks one of three layouts. wrapInCard with style "secondary" gives an elevated card whose
     * background comes from cardColor and has no icon. Without wrapInCard the button gets no card,
     * no elevation and an icon. Any other wrapped style gives an elevated card with an icon.
     */
    private fun createBannerView(borrowerDashboardItem: CardModel.SmallButton): View {
        val resources = context.resources
        val drawable: Int

        return if (borrowerDashboardItem.wrapInCard && borrowerDashboardItem.style == "secondary") {
            val outerBinding = SmallButtonSecondaryBinding.inflate(LayoutInflater.from(context))
            val view = outerBinding.root
            // Elevation is 2dp converted to pixels, so the shadow depth matches on screens of any
            // density.
            view.elevation = DimensionUtils.dpToPx(2f, resources).toFloat()
            view.setStartMargin(elementSpacing)
            view.setTopMargin(elementSpacing)
            view.setEndMargin(elementSpacing)
            outerBinding.buttonText.text = borrowerDashboardItem.title
            // cardColor goes through Color.parseColor, which throws for a string it cannot parse.
            outerBinding.root.setBackgroundColor(Color.parseColor(borrowerDashboardItem.cardColor))
            outerBinding.root
        } else if (!borrowerDashboardItem.wrapInCard) {
            val innerBinding = SmallButtonNoCardBinding.inflate(LayoutInflater.from(context))
            val view = innerBinding.root
            view.setStartMargin(elementSpacing)
            view.setTopMargin(elementSpacing)
            view.setEndMargin(elementSpacing)
            innerBinding.smallButtonText.text = borrowerDashboardItem.title
            // Icon names use hyphens but resource names need underscores, e.g. "arrow-right"
            // becomes arrow_right. getIdentifier returns 0 for a null or unknown name, and then no
            // icon is shown.
            drawable = resources.getIdentifier(borrowerDashboardItem.icon?.replace('-', '_') ?: "",
                "drawable", context.packageName)
            innerBinding.smallButtonIcon.setImageDrawable(if (drawable != 0) context.resources.getDrawable(drawable, null) else null)
            return innerBinding.root
        }
        else {
            val innerBinding = SmallButtonBinding.inflate(LayoutInflater.from(context))
            val view = innerBinding.root
            view.elevation = DimensionUtils.dpToPx(2f, resources).toFloat()
            view.setStartMargin(elementSpacing)
            view.setTopMargin(elementSpacing)
            view.setEndMargin(elementSpacing)
            innerBinding.text.text = borrowerDashboardItem.title
            drawable = resources.getIdentifier(borrowerDashboardItem.icon?.replace('-', '_') ?: "",
                "drawable", context.packageName)
            innerBinding.icon.setImageDrawable(if (drawable != 0) context.resources.getDrawable(drawable, null) else null)
            return innerBinding.root
        }
    }

    /**
     * The height is given in dp and scaled by screen density. For example, Spacer(8.0) at density
     * 2.0 gives a minimum height of 16 pixels. The width is left to the parent's layout
     * parameters.
     */
    private fun createSpacerItem(borrowerDashboardItem: CardModel.Spacer): View {
        val space = View(context)
        space.minimumHeight = (borrowerDashboardItem.space * space.resources.displayMetrics.density).toInt()
        return space
    }

    /**
     * Builds an elevated task card with title, subtitle, an optional action icon and a main icon.
     * The accent colour, when present, tints the main icon, the circle behind it, the accent bar
     * and the subtitle.
     */
    private fun createTaskCard(borrowerDashboardItem: CardModel.TaskCard): View {
        val inflater = LayoutInflater.from(context)
        val binding = DashboardTaskCardBinding.inflate(inflater)
        val view = binding.root
        view.elevation = DimensionUtils.dpToPx(2f, context.resources).toFloat()
        view.setStartMargin(elementSpacing)
        view.setTopMargin(elementSpacing)
        view.setEndMargin(elementSpacing)

        binding.taskCardTitle.text = borrowerDashboardItem.title
        binding.taskCardSubtitle.text = borrowerDashboardItem.subtitle

        // Set the icon for the task card base on the image and tint the icon to the correct color
        val resources = context.resources
        val iconName = borrowerDashboardItem.actionIcon
        // A blank action icon name hides the action icon view. A non-blank name that matches no
        // drawable leaves the view shown but empty.
        if (!iconName.isNullOrBlank()) {
            binding.taskCardActionIcon.show()
            val defaultImageIconId = resources.getIdentifier(iconName.replace('-', '_'), "drawable", context.packageName)
            binding.taskCardActionIcon.setImageDrawable(if (defaultImageIconId != 0) context.resources.getDrawable(defaultImageIconId, null) else null)
        } else {
            binding.taskCardActionIcon.hide()
        }

        // Unlike the action icon, the main icon is always resolved; a null or unknown icon name
        // gives 0 and no icon.
        val imageIconId = resources.getIdentifier(
                borrowerDashboardItem.icon?.replace('-', '_') ?: "",
            "drawable", context.packageName
        )

        // The parsed colour tints the icon with SRC_ATOP, which keeps the icon's shape and
        // replaces its colour. The circle is tinted with setTint instead.
        borrowerDashboardItem.accentColor?.let { allegedIconColor ->
            val iconColor = Color.parseColor(allegedIconColor)
            val imageIcon = if (imageIconId == 0) null else resources.getDrawable(imageIconId, null).apply {
                tintDrawable(iconColor, BlendModeCompat.SRC_ATOP)
            }
            binding.taskCardIcon.setImageDrawable(imageIcon)
            val circleIcon = context.resources.getDrawable(R.drawable.circle_changable, null)
            circleIcon.setTint(iconColor)
            binding.taskCardCircle.setImageDrawable(circleIcon)
            // The comparison is an exact string match, so a different letter case or a short form
            // of either colour still shows the accent bar.
            if (allegedIconColor == "#7F7F7F" || allegedIconColor == "#22A969") {
                binding.taskCardAccent.visibility = View.GONE
            } else {
                binding.taskCardAccent.setBackgroundColor(iconColor)
            }
            binding.taskCardSubtitle.setTextColor(iconColor)
        } ?: run {
            // Without an accent colour the icon is set untinted, and the circle, accent bar and
            // subtitle keep their layout defaults.
            binding.taskCardIcon.setImageDrawable(context.resources.getDrawable(imageIconId, null))
        }

        return binding.root
    }

    /**
     * Any size other than "half", null included, gives a full-width row. A half tidbit looks only
     * at the first child of the container. If that child has a visible second slot, a new half row
     * is made. If the slot exists but is hidden, it is filled and null is returned. If the child
     * has no such slot, or there is no child, a new half row is made.
     */
    private fun createExpansionItem(borrowerDashboardItem: CardModel.Tidbit, parent: LinearLayout): View? {
        if (borrowerDashboardItem.size != "half") {
            val innerBinding = DashboardTidbitFullBinding.inflate(LayoutInflater.from(context))
            innerBinding.label.text = borrowerDashboardItem.key
            innerBinding.value.text = borrowerDashboardItem.value
            // findViewById searches the whole container and makes the first second slot it finds
            // visible. Later half tidbits then see that slot as VISIBLE and start new rows instead
            // of filling it.
            parent.findViewById<LinearLayout>(R.id.tidbit2)?.show()
            return innerBinding.root
        } else {
            // Example with three half tidbits A, B and C on an empty card. A starts a row because
            // there are no children. B fills that row's hidden second slot, assuming the half
            // layout starts with it hidden. C sees the slot visible and starts its own row, as
            // does every half tidbit after it.
            val firstChild = parent.children.firstOrNull()
            val secondTidbit = firstChild?.findViewById<LinearLayout>(R.id.tidbit2)
            if (secondTidbit?.visibility == View.VISIBLE) {
                val innerBinding = DashboardTidbitBinding.inflate(LayoutInflater.from(context))
                innerBinding.label.text = borrowerDashboardItem.key
                innerBinding.value.text = borrowerDashboardItem.value
                return innerBinding.root
            } else if (secondTidbit != null) {
                secondTidbit.show() // Show second tidbit
                firstChild?.findViewById<TextView>(R.id.label2)?.text = borrowerDashboardItem.key
                firstChild?.findViewById<TextView>(R.id.value2)?.text = borrowerDashboardItem.value
                return null
            } else {
                val innerBinding = DashboardTidbitBinding.inflate(LayoutInflater.from(context))
                innerBinding.label.text = borrowerDashboardItem.key
                innerBinding.value.text = borrowerDashboardItem.value
                return innerBinding.root
            }
        }
    }

    /**
     * setTextAppearance(int) exists only from API 23, so on older devices both text views keep
     * their layout style. An unknown or null headingLevel falls back to the Title1 style.
     */
    private fun createTitleView(borrowerDashboardItem: CardModel.Title): View {
        val inflated = DashboardTitleBinding.inflate(LayoutInflater.from(context))
        val view = inflated.root
        view.setStartMargin(elementSpacing)
        view.setTopMargin(elementSpacing)
        view.setEndMargin(elementSpacing)
        inflated.titleMain.text = borrowerDashboardItem.title
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
           val style = when (borrowerDashboardItem.headingLevel) {
                "sn-title-3" -> R.style.SNUI_Text_Title3_SemiBold
                "sn-title-2" -> R.style.SNUI_Text_Title2
                "sn-title-1" -> R.style.SNUI_Text_Title1
                else -> R.style.SNUI_Text_Title1
            }
            inflated.titleMain.setTextAppearance(style)
            inflated.titleCount.setTextAppearance(style)
        }


        // The count is shown only when it is positive, e.g. 3 shows " (3)", coloured by
        // countColor. A count of zero or less leaves the count view with its layout text.
        if (borrowerDashboardItem.count > 0) {
            inflated.titleCount.text = " (" + borrowerDashboardItem.count + ")"
            inflated.titleCount.setTextColor(Color.parseColor(borrowerDashboardItem.countColor))
        }
        return inflated.root
    }

    /**
     * Builds a zero-state card from a ZeroStateCard model. The image drawable is looked up by
     * name, then tinted with SRC_ATOP when primaryColor is non-empty. A missing drawable leaves
     * the image empty, and the colour is still parsed.
     */
    private fun createSubtitleView(borrowerDashboardItem: CardModel.ZeroStateCard): View {
        val binding = ZeroStateBinding.inflate(LayoutInflater.from(context))

        val resources = context.resources

        // Set the icon base on the image and tint the icon to the correct color
        val imageIcon = resources.getIdentifier(
            borrowerDashboardItem.image?.replace('-', '_') ?: "",
            "drawable", context.packageName
        )

        val drawable = if (imageIcon != 0) context.resources.getDrawable(imageIcon, null) else null
        val colorString = borrowerDashboardItem.primaryColor
        if (!colorString.isNullOrEmpty()) {
            val iconColor = Color.parseColor(borrowerDashboardItem.primaryColor)
            drawable?.tintDrawable(iconColor, BlendModeCompat.SRC_ATOP)
        }
        binding.image.setImageDrawable(drawable)

        binding.title.text = borrowerDashboardItem.title
        binding.subtitle.text = borrowerDashboardItem.subtitle

        return binding.root
    }

    /**
     * The view's context must be the BorrowerDashboardActivity itself; with any other context the
     * cast throws ClassCastException when the item is tapped.
     */
    private fun onItemClick(view: View, borrowerDashboardItem: CardModel) {
        (view.context as BorrowerDashboardActivity).onBorrowerDashboardItemClicked(borrowerDashboardItem)
    }

    /**
     * Public entry point for top-level dashboard items. A subtype it does not list becomes an
     * empty View, which still gets the click listener.
     */
    fun createView(borrowerDashboardItem: CardModel): View {
        val view = when (borrowerDashboardItem) {
            is CardModel.Title -> createTitleView(borrowerDashboardItem)
            is CardModel.Document -> createDocCard(borrowerDashboardItem)
            is CardModel.Divider -> createSpacerView()
            is CardModel.Spacer -> createSpacerItem(borrowerDashboardItem)
            is CardModel.TaskCard -> createTaskCard(borrowerDashboardItem)
            is CardModel.AddDocPane -> createIconRow(borrowerDashboardItem)
            is CardModel.ExpansionCard -> createCardView(borrowerDashboardItem)
            is CardModel.SmallButton -> createBannerView(borrowerDashboardItem)
            is CardModel.FolderHeaderFragment -> createKeyValueRow(borrowerDashboardItem)
            else -> View(context)
        }

        // Every top-level view becomes clickable, dividers and spacers included. Any listener set
        // earlier on that same root view is replaced. Milestone listeners sit on nested views
        // inside expansion cards, so this does not affect them.
        view.setOnClickListener {
            onItemClick(view, borrowerDashboardItem)
        }

        return view
    }
}
