/*
 * Renders one loan-detail row by filling a single LinearLayout wrapper inside the item view with
 * views built for that row's kind. The adapter calls bindLoanDetail, which empties the wrapper and
 * then dispatches on the item's type to one private bind method. Each bind method casts the item
 * back to its subtype, inflates a layout, fills it from the item's fields and appends it to the
 * wrapper. Every tap handler except the address one casts context to NewMyLoanActivity and passes
 * it the original item through openNewLoanDetail, so the context given to the holder must be that
 * activity.
 */
package app.adapters

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import android.text.util.Linkify
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView

import app.json2.DateParser
import app.json2.KeyboardUtils
import app.json2.bindComplianceFooter
import app.json2.applyElevation
import app.json2.hide
import app.json2.inflate as inflateView
import app.json2.makeInvisible
import app.json2.show
import app.loan.DocumentStatus
import app.loan.LoanDetailItem

import com.ralmetia.core.views.SNProgressBar
import com.ralmetia.loans.client.activities.NewMyLoanActivity
import com.ralmetia.loans.client.s__27013.R
import com.ralmetia.snui.widget.SNUICircularButton

import java.util.Locale

/**
 * mainView is both the item view handed to the base class and the view searched for the wrapper on
 * every bind. watermarkEnabled is read only when binding the compliance footer.
 */
class LoanDetailViewHolder(
    private val context: Context,
    private val mainView: View,

    private val watermarkEnabled: Boolean
) : RecyclerView.ViewHolder(mainView) {

    /**
     * Builds the request-access row, with a label and a button whose texts both come from the
     * item. The unchecked cast throws ClassCastException for any other subtype, so this relies on
     * bindLoanDetail's type dispatch; the other bind methods rely on it in the same way.
     */
    private fun bindRequestAccess(loanDetail: LoanDetailItem) {
        val l = loanDetail as LoanDetailItem.LoanDetailRequestInfo
        val requestAccess =
            context.inflateView(R.layout.loan_details_request_access, null, false, true)
        requestAccess.findViewById<TextView>(R.id.loan_details_request_access_label).text = l.title
        requestAccess.findViewById<TextView>(R.id.loan_details_request_access_button).text =
            l.buttonText
        requestAccess.findViewById<TextView>(R.id.loan_details_request_access_button)
            .setOnClickListener {
                (context as NewMyLoanActivity).openNewLoanDetail(loanDetail)
            }
        // bindLoanDetail has already cleared the wrapper, so this row becomes its only child.
        mainView.findViewById<LinearLayout>(R.id.loan_details_wrapper_linear_layout)
            .addView(requestAccess)
    }


    /**
     * Adds a camera button and a file button. On tap, the item's scan and upload flags are set as
     * a pair, one true and one false, before the item goes to the activity, so the activity can
     * tell which button was pressed. The flags stay set on the shared item object after the tap.
     */
    private fun bindDocUploadButtons(loanDetail: LoanDetailItem) {
        val uploadDetail = loanDetail as LoanDetailItem.LoanDetailUploadButtons
        val layout = context.inflateView(R.layout.doc_upload_buttons, null, false, true)
        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        // setMargins takes raw pixels, so 32 left and right and 80 on top are not scaled by screen
        // density.
        params.setMargins(32, 80, 32, 0)
        layout.layoutParams = params

        // disabled uploads show an explanatory message instead of the buttons' actions
        if (uploadDetail.disabled) {
            layout.findViewById<TextView>(R.id.doc_upload_buttons_label).show()
            layout.findViewById<TextView>(R.id.doc_upload_buttons_label).text = uploadDetail.disabledMessage
        } else {
            layout.findViewById<TextView>(R.id.doc_upload_buttons_label).hide()
        }

        // The layout is inflated fresh on every bind, so when uploads are disabled no click
        // listener from an earlier bind is left on either button.
        layout.findViewById<SNUICircularButton>(R.id.doc_upload_1).apply {
            label = "Take Picture"
            val drawable = ContextCompat.getDrawable(this.context, R.drawable.sn_icon_camera)
            setImageDrawable(drawable)
            if (uploadDetail.disabled) {
                setDisabled()
            } else {
                setAsEnabled()
                // scan is set to true before the call so the activity sees the camera path when it
                // reads the item.
                setOnClickListener {
                    uploadDetail.scan = true
                    uploadDetail.upload = false
                    (this.context as NewMyLoanActivity).openNewLoanDetail(loanDetail)
                }
            }
        }

        layout.findViewById<SNUICircularButton>(R.id.doc_upload_2).apply {
            label = "Upload File"
            val drawable = ContextCompat.getDrawable(this.context, R.drawable.sn_icon_document_add)
            setImageDrawable(drawable)
            if (uploadDetail.disabled) {
                setDisabled()
            } else {
                setAsEnabled()
                // This is the mirror of the camera button: upload is set to true and scan to
                // false, which marks the file path.
                setOnClickListener {
                    uploadDetail.upload = true
                    uploadDetail.scan = false
                    (this.context as NewMyLoanActivity).openNewLoanDetail(loanDetail)
                }
            }
        }

        mainView.findViewById<LinearLayout>(R.id.loan_details_wrapper_linear_layout)
            .addView(layout)
    }

    /**
     * On tap, opens whatever handles a geo URI, using 0,0 as the coordinates and the text as the
     * search query. Locale.ENGLISH keeps the format output the same regardless of the device
     * locale.
     */
    private fun setMapOnClick(textView: TextView, text: String) {
        textView.setOnClickListener {
            val geoText = String.format(Locale.ENGLISH, "geo:0,0?q=%s", text)
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(geoText))
            context.startActivity(intent)
        }
    }

    /**
     * Chooses link behaviour by value type. ADDRESS gets a tap handler for maps instead of
     * Linkify. PHONE is linked without any check. EMAIL is linked only if DateParser.isEmail
     * accepts the value. Every other type, including null, is linked as a web URL only if
     * DateParser.isWebUrl accepts it. Linkify scans the text already on the view, so callers must
     * set the text before calling this.
     */
    private fun applyLinkify(textView: TextView, value: String, keyValueType: LoanDetailItem.LoanDetailKeyValue.KeyValueType?) {
        when(keyValueType) {
            LoanDetailItem.LoanDetailKeyValue.KeyValueType.ADDRESS -> {
                setMapOnClick(textView, value)
            }
            LoanDetailItem.LoanDetailKeyValue.KeyValueType.PHONE -> {
                Linkify.addLinks(textView, Linkify.PHONE_NUMBERS)
            }
            LoanDetailItem.LoanDetailKeyValue.KeyValueType.EMAIL -> {
                if (DateParser.isEmail(value)) {
                    Linkify.addLinks(textView, Linkify.EMAIL_ADDRESSES)
                }
            }
            else -> {
                if (DateParser.isWebUrl(value)) {
                    Linkify.addLinks(textView, Linkify.WEB_URLS)
                }
            }
        }
    }

    /**
     * Builds a borrower-task row. Only EVIDENCE_OF_INSURANCE fills in the label, the status and
     * the click handler. For any other type, the inflated layout is still appended, showing its
     * default content.
     */
    private fun bindTodoLine(loanDetail: LoanDetailItem) {
        val detail = loanDetail as LoanDetailItem.LoanDetailBorrowerTask
        val view = context.inflateView(R.layout.loan_todo_line, null, false, true)

        when (detail.type) {
            LoanDetailItem.LoanDetailBorrowerTask.BorrowerTaskType.EVIDENCE_OF_INSURANCE -> {
                // The elvis operator falls back to the string resource only when the item's label
                // is null. An empty label is kept and shows as blank.
                val label = detail.label ?: context.getString(R.string.home_insurance)
                view.findViewById<TextView>(R.id.todo_label).text = label
                val subLabel =
                    detail.subLabel ?: context.getString(R.string.home_insurance_sublabel)
                view.findViewById<TextView>(R.id.todo_status).text = subLabel

                if (detail.completed) {
                    view.findViewById<ImageView>(R.id.todo_check).visibility = View.VISIBLE
                    view.findViewById<ImageView>(R.id.todo_complete).visibility = View.GONE
                }
                view.setOnClickListener {
                    (context as NewMyLoanActivity).openNewLoanDetail(loanDetail)
                }
            }
            else -> {}
        }
        mainView.findViewById<LinearLayout>(R.id.loan_details_wrapper_linear_layout)
            .addView(view)
    }

    /**
     * Inflates the footer layout, appends it to the wrapper, then calls bindComplianceFooter with
     * the footer item's profile, helper objects, inverted flag and the holder's watermark flag.
     */
    private fun bindFooter(loanDetail: LoanDetailItem) {

        // itemView is mainView, so this inflates with the item view's own context rather than the
        // constructor context.
        val footerView = View.inflate(itemView.context, R.layout.footer_extras, null)

        // The footer goes in the wrapper like every other row, so a holder reused for another row
        // still has its wrapper.
        mainView.findViewById<LinearLayout>(R.id.loan_details_wrapper_linear_layout).addView(footerView)

        val footer = loanDetail as LoanDetailItem.LoanDetailComplianceFooter
        bindComplianceFooter(
            footer.loProfile,
            footer.picassoUtils,
            footer.logUtils,
            footer.inverted,
            watermarkEnabled
        )
    }

    /**
     * Draws a one-dp-high light gray rule across the wrapper's full width, built in code with no
     * layout file.
     */
    private fun addDivider() {

        val linear = mainView.findViewById<LinearLayout>(R.id.loan_details_wrapper_linear_layout)
        val mainDivider = View(context)

        val r: Resources = mainDivider.resources
        // Converts 1 dp to pixels. For example, a density of 2.625 gives 2.625, and toInt
        // truncates that to a height of 2 pixels.
        val px = 1 * r.displayMetrics.density

        mainDivider.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            px.toInt()
        )
        mainDivider.setBackgroundColor(
            ContextCompat.getColor(
                mainDivider.context,
                R.color.lightgray
            )
        )
        linear.addView(mainDivider)
    }

    /**
     * Appends three views in this order: a title, a checkbox whose checked state mirrors
     * partnerHasAccess, and a progress bar. A CheckBox toggles its own checked state before the
     * click listener runs. The item's partnerHasAccess field is not changed here.
     */
    private fun bindTextAndCheckbox(loanDetail: LoanDetailItem) {
        val l = loanDetail as LoanDetailItem.LoanDetailGrantOrRevokeAccess

        // The progress bar is set to GONE, and nothing in this method makes it visible. Because it
        // is added last, it sits below the checkbox.
        val p = SNProgressBar(context)
        p.visibility = View.GONE
        // These casts require basic_textview and themed_checkbox to have a TextView and a CheckBox
        // as their root views.
        val textView = context.inflateView(R.layout.basic_textview, null, false, true) as TextView
        val checkbox =
            context.inflateView(R.layout.themed_checkbox, null, false, true) as CheckBox

        textView.text = l.title
        checkbox.text = l.actionText
        checkbox.isChecked = l.partnerHasAccess

        checkbox.setOnClickListener {
            (context as NewMyLoanActivity).openNewLoanDetail(loanDetail)
        }

        mainView.findViewById<LinearLayout>(R.id.loan_details_wrapper_linear_layout)
            .addView(textView)
        mainView.findViewById<LinearLayout>(R.id.loan_details_wrapper_linear_layout)
            .addView(checkbox)
        mainView.findViewById<LinearLayout>(R.id.loan_details_wrapper_linear_layout)
            .addView(p)
    }

    /**
     * Shows the up chevron when the group is expanded and the down chevron when it is collapsed. A
     * tap flips the icon at once based on details.expanded and then hands the item to the
     * activity. expanded is not changed here, so until the row is rebound, repeated taps keep
     * setting the same flipped icon.
     */
    private fun bindGroupHeader(loanDetail: LoanDetailItem) {
        val details = loanDetail as LoanDetailItem.LoanDetailGroup
        val groupLayout =
            context.inflateView(R.layout.loan_details_group, null, false, true) as LinearLayout

        if (details.expanded) {
            groupLayout.findViewById<ImageView>(R.id.loan_details_group_icon)
                .setImageDrawable(context.getDrawable(R.drawable.sn_icon_chevron_up))
        } else {
            groupLayout.findViewById<ImageView>(R.id.loan_details_group_icon)
                .setImageDrawable(context.getDrawable(R.drawable.sn_icon_chevron_down))
        }
        groupLayout.findViewById<TextView>(R.id.loan_details_group_title).text = details.title

        groupLayout.setOnClickListener {
            if (details.expanded) {
                groupLayout.findViewById<ImageView>(R.id.loan_details_group_icon)
                    .setImageDrawable(context.getDrawable(R.drawable.sn_icon_chevron_down))
            } else {
                groupLayout.findViewById<ImageView>(R.id.loan_details_group_icon)
                    .setImageDrawable(context.getDrawable(R.drawable.sn_icon_chevron_up))
            }
            (context as NewMyLoanActivity).openNewLoanDetail(loanDetail)
        }

        mainView.findViewById<LinearLayout>(R.id.loan_details_wrapper_linear_layout)
            .addView(groupLayout)
    }

    /**
     * Renders the header in one of three forms based on its type. HEADER has an optional badge and
     * a navigation arrow, TITLE is a plain text view, and HTML renders the title as markup. Any
     * other type, including null, adds nothing to the wrapper.
     */
    private fun bindSectionHeader(loanDetail: LoanDetailItem) {
        val header = loanDetail as LoanDetailItem.LoanDetailHeader
        when (header.type) {
            LoanDetailItem.LoanDetailHeader.HeaderType.HEADER -> {
                val sectionHeader =
                    context.inflateView(R.layout.loan_details_section_header, null, false, true)

                sectionHeader.findViewById<TextView>(R.id.loan_details_section_title).text =
                    header.title

                // The pill shows only for counts above zero. For example, 3 shows a red pill
                // reading "3", while 0 or a negative count hides it.
                if (header.badgeCount > 0) {
                    val pill = sectionHeader.findViewById<TextView>(R.id.notifs_unread_pill_text)
                    pill.show()
                    pill.background = ContextCompat.getDrawable(
                        pill.context,
                        R.drawable.notification_pill_red
                    )
                    pill.text = header.badgeCount.toString()
                } else {
                    sectionHeader.findViewById<TextView>(R.id.notifs_unread_pill_text).hide()
                }

                // The arrow shows and the header becomes tappable when at least one of the two
                // guids has non-blank text. When both are null or blank, the arrow container keeps
                // its layout visibility and no listener is attached.
                if (!(header.loanGuid.isNullOrBlank() && header.loanAppGuid.isNullOrBlank())) {
                    sectionHeader.findViewById<LinearLayout>(R.id.loan_details_arrow_container)
                        .visibility = View.VISIBLE

                    sectionHeader.setOnClickListener {
                        (context as NewMyLoanActivity).openNewLoanDetail(loanDetail)
                    }
                }

                mainView.findViewById<LinearLayout>(R.id.loan_details_wrapper_linear_layout)
                    .addView(sectionHeader)
            }
            LoanDetailItem.LoanDetailHeader.HeaderType.TITLE -> {
                val tv = context.inflateView(R.layout.loan_summary_header, null, false, true) as TextView
                tv.text = header.title
                mainView.findViewById<LinearLayout>(R.id.loan_details_wrapper_linear_layout)
                    .addView(tv)
            }
            LoanDetailItem.LoanDetailHeader.HeaderType.HTML -> {
                // The root of this layout must be a TextView for the cast below. A null title is
                // rendered as empty text.
                val view = LayoutInflater.from(context).inflate(R.layout.loan_details_loan_header, null)
                KeyboardUtils.setPadding(view, 32)
                (view as TextView).text = HtmlCompat.fromHtml(header.title ?: "", HtmlCompat.FROM_HTML_MODE_LEGACY)
                mainView.findViewById<LinearLayout>(R.id.loan_details_wrapper_linear_layout)
                    .addView(view)
            }
            else -> {}
        }
    }

    /**
     * ADDRESS uses the address layout and shows only the value. PHONE, EMAIL and TEXT use the
     * labelled line layout and are passed through applyLinkify. TIMESTAMP uses the same labelled
     * layout but formats the value with DateParser and adds no links. Any other or null type adds
     * nothing.
     */
    private fun bindDetailLine(loanDetail: LoanDetailItem) {

        val detail = loanDetail as LoanDetailItem.LoanDetailKeyValue
        when (detail.valueType) {
            LoanDetailItem.LoanDetailKeyValue.KeyValueType.ADDRESS -> {
                val detailView =
                    context.inflateView(R.layout.loan_details_address_line, null, false, true)
                detailView.findViewById<TextView>(R.id.address_value).text = detail.value
                val txt = detailView.findViewById<TextView>(R.id.address_value)
                // A null value is passed as an empty string, so tapping the row would send a geo
                // query with an empty q parameter.
                applyLinkify(txt, detail.value?:"", detail.valueType)

                mainView.findViewById<LinearLayout>(R.id.loan_details_wrapper_linear_layout)
                    .addView(detailView)
            }
            LoanDetailItem.LoanDetailKeyValue.KeyValueType.PHONE,
            LoanDetailItem.LoanDetailKeyValue.KeyValueType.EMAIL,
            LoanDetailItem.LoanDetailKeyValue.KeyValueType.TEXT -> {
                val detailView = context.inflateView(R.layout.loan_details_line, null, false, true)
                detailView.findViewById<TextView>(R.id.loan_details_line_label_text).text = detail.key
                detailView.findViewById<TextView>(R.id.loan_details_line_value).text = detail.value
                val txt = detailView.findViewById<TextView>(R.id.loan_details_line_value)
                // TEXT falls into applyLinkify's default branch, so a plain text value becomes
                // clickable only when DateParser.isWebUrl accepts it.
                applyLinkify(txt, detail.value ?: "", detail.valueType)

                mainView.findViewById<LinearLayout>(R.id.loan_details_wrapper_linear_layout)
                    .addView(detailView)
            }
            LoanDetailItem.LoanDetailKeyValue.KeyValueType.TIMESTAMP -> {
                val detailView = context.inflateView(R.layout.loan_details_line, null, false, true)
                detailView.findViewById<TextView>(R.id.loan_details_line_label_text).text = detail.key
                detailView.findViewById<TextView>(R.id.loan_details_line_value).text =
                    DateParser.formatTimestamp(detail.value)
                mainView.findViewById<LinearLayout>(R.id.loan_details_wrapper_linear_layout)
                    .addView(detailView)

            }
            else -> {}
        }
    }

    /**
     * The title and description are always shown. The button shows the item's text only when
     * allowChanges is true, and is GONE otherwise. The listener is attached in both cases, but a
     * GONE view receives no taps.
     */
    private fun bindStatusRow(loanDetail: LoanDetailItem) {
        val status = loanDetail as LoanDetailItem.LoanDetailLoanAppStatus
        val view = context.inflateView(R.layout.loan_app_1003_status, null, false, true)
        // Set to VISIBLE explicitly, which overrides whatever visibility the inflated root had.
        view.visibility = View.VISIBLE
        view.findViewById<TextView>(R.id.loan_app_1003_wizard_status_title).text = status.title
        view.findViewById<TextView>(R.id.loan_app_1003_wizard_status_text).text = status.description
        if (status.allowChanges) {
            view.findViewById<Button>(R.id.loan_app_1003_wizard_status_button).text =
                status.buttonText
        } else {
            view.findViewById<Button>(R.id.loan_app_1003_wizard_status_button).visibility = View.GONE
        }

        view.findViewById<Button>(R.id.loan_app_1003_wizard_status_button).setOnClickListener {
            (context as NewMyLoanActivity).openNewLoanDetail(loanDetail)
        }
        mainView.findViewById<LinearLayout>(R.id.loan_details_wrapper_linear_layout)
            .addView(view)
    }

    /**
     * Builds a tappable card with elevation, padding, the item's title and an icon looked up by
     * resource name at runtime.
     */
    private fun bindButtonRow(loanDetail: LoanDetailItem) {
        val button = loanDetail as LoanDetailItem.LoanDetailButton
        val buttonLayout = context.inflateView(R.layout.loan_details_button, null, false, true)
        buttonLayout.applyElevation()
        KeyboardUtils.setPadding(buttonLayout, 32)

        buttonLayout.findViewById<TextView>(R.id.loan_details_button_text).text = button.title

        val resources: Resources = context.resources
        // icon names use '-' while drawable resource names use '_'
        val icon = resources.getIdentifier(
            button.icon?.replace('-', '_') ?: "",
            "drawable",
            context.packageName
        )
        // With an unknown or missing icon the id is 0, and no icon is shown.
        buttonLayout.findViewById<ImageView>(R.id.loan_details_button_icon)
            .setImageDrawable(if (icon != 0) context.getDrawable(icon) else null)

        buttonLayout.setOnClickListener {
            (context as NewMyLoanActivity).openNewLoanDetail(loanDetail)
        }
        mainView.findViewById<LinearLayout>(R.id.loan_details_wrapper_linear_layout)
            .addView(buttonLayout)
    }

    /**
     * Shows one milestone as a "step/total" pill with arrows toward its neighbours. The row is
     * tappable only when displayAccessory is true. The arrow visibilities set from the step
     * position are then overwritten by the completed and current branches below, so those branches
     * decide the final state.
     */
    private fun bindMilestone(loanDetail: LoanDetailItem) {
        val milestone = loanDetail as LoanDetailItem.LoanDetailLoanProgress
        val milestoneLayout = context.inflateView(R.layout.loan_milestone_list_item, null, false, true)

        milestoneLayout.findViewById<TextView>(R.id.loan_details_milestone_line_title).text = milestone.name
        milestoneLayout.findViewById<TextView>(R.id.loan_details_milestone_line_subtitle).text = milestone.description

        if (milestone.displayAccessory) {
            milestoneLayout.findViewById<ImageView>(R.id.loan_details_box_accessory).visibility = View.VISIBLE
            milestoneLayout.setOnClickListener {
                (context as NewMyLoanActivity).openNewLoanDetail(loanDetail)
            }
        } else {
            milestoneLayout.findViewById<ImageView>(R.id.loan_details_box_accessory).visibility = View.GONE
        }

        // first and last steps have no arrow on their outer side
        if (milestone.step == 1) {
            milestoneLayout.findViewById<View>(R.id.todo_back_arrow).visibility = View.GONE
        }

        if (milestone.step == milestone.totalMileStoneCount) {
            milestoneLayout.findViewById<View>(R.id.todo_front_arrow).visibility = View.GONE
        }

        milestoneLayout.findViewById<TextView>(R.id.todo_pill_number).let {
            // For example, step 2 of 5 reads "2/5".
            it.text = "${milestone.step}/${milestone.totalMileStoneCount}"
        }

        // Completed step 2 of 5: the pill is hidden, the check is shown, and both arrows are
        // visible because 2 > 1 and 2 ≠ 5. Completed step 5 of 5: the back arrow shows and the
        // front arrow is hidden.
        if (milestone.completed) {
            milestoneLayout.findViewById<TextView>(R.id.todo_pill_number).visibility = View.GONE
            milestoneLayout.findViewById<ImageView>(R.id.loan_details_milestone_line_check).visibility = View.VISIBLE
            milestoneLayout.findViewById<View>(R.id.todo_back_arrow).visibility =
                if (milestone.step?:-1 > 1) View.VISIBLE else View.GONE
            milestoneLayout.findViewById<View>(R.id.todo_front_arrow).visibility =
                if (milestone.step == milestone.totalMileStoneCount) View.GONE else View.VISIBLE
        } else {
            // The current, unfinished step never shows a front arrow. For example, current step 3
            // of 5 shows only the back arrow, and current step 1 shows none.
            if (milestone.isCurrentMilestone) {
                milestoneLayout.findViewById<View>(R.id.todo_back_arrow).visibility =
                    if (milestone.step?:-1 > 1) View.VISIBLE else View.GONE
                milestoneLayout.findViewById<View>(R.id.todo_front_arrow).visibility = View.GONE
            } else {
                // A step that is neither completed nor current shows only its pill, with no check,
                // no highlight and no arrows.
                milestoneLayout.findViewById<ImageView>(R.id.loan_details_milestone_line_check).visibility = View.GONE
                milestoneLayout.findViewById<TextView>(R.id.todo_pill_number).visibility = View.VISIBLE
                milestoneLayout.findViewById<View>(R.id.todo_highlight).visibility = View.GONE
                milestoneLayout.findViewById<View>(R.id.todo_back_arrow).visibility = View.GONE
                milestoneLayout.findViewById<View>(R.id.todo_front_arrow).visibility = View.GONE
            }
        }

        mainView.findViewById<LinearLayout>(R.id.loan_details_wrapper_linear_layout)
            .addView(milestoneLayout)
    }

    /**
     * Builds a loan-task row. A base loan_todo_line view is prepared with its label, completion
     * marks and click handler before the type switch. ADD_TASK and LOAN_DOC append a different
     * layout in its place, and any type not listed appends nothing.
     */
    private fun bindTodoItem(loanDetail: LoanDetailItem) {
        val todo = loanDetail as LoanDetailItem.LoanDetailLoanTask
        val view = context.inflateView(R.layout.loan_todo_line, null, false, true)
        view.findViewById<TextView>(R.id.todo_label).text = todo.name

        // A task counts as complete if its status is exactly "Completed", if its status equals
        // "complete" in any casing, or if the completed flag is set. For example, "COMPLETE" shows
        // the check, but "Completed soon" does not unless the flag is true.
        if (todo.status == "Completed" || todo.status.equals("complete", true) || todo.completed
        ) {
            view.findViewById<ImageView>(R.id.todo_check).visibility = View.VISIBLE
            view.findViewById<ImageView>(R.id.todo_complete).visibility = View.GONE
        }
        view.setOnClickListener {
            (context as NewMyLoanActivity).openNewLoanDetail(loanDetail)
        }

        when (todo.type) {

            // With a sublabel, the status line shows that sublabel and the subtext line shows the
            // assignment's sublabel. Without one, the assignment's sublabel moves up into the
            // status line and the subtext is hidden. A null assignment gives empty text in either
            // case.
            LoanDetailItem.LoanDetailLoanTask.LoanTaskType.DISCLOSURE_ASSIGNMENT -> {
                if (!todo.sublabel.isNullOrBlank()) {
                    view.findViewById<TextView>(R.id.todo_status).text = todo.sublabel
                    val subtext = view.findViewById<TextView>(R.id.todo_subtext)
                    subtext.show()
                    subtext.text = todo.assignment?.subLabel ?: ""
                } else {
                    view.findViewById<TextView>(R.id.todo_subtext).hide()
                    view.findViewById<TextView>(R.id.todo_status).text = todo.assignment?.subLabel ?: ""
                }

                mainView.findViewById<LinearLayout>(R.id.loan_details_wrapper_linear_layout)
                    .addView(view)
            }
            LoanDetailItem.LoanDetailLoanTask.LoanTaskType.CUSTOM_FORM_REQUEST -> {
                // Only a null or blank status message sets the status line, to the request-sent
                // string. Otherwise the status line keeps the text from the inflated layout.
                if (todo.statusMessage.isNullOrBlank()) {
                    view.findViewById<TextView>(R.id.todo_status).text =
                        context.getString(R.string.form_requests_request_sent)
                }

                mainView.findViewById<LinearLayout>(R.id.loan_details_wrapper_linear_layout)
                    .addView(view)
            }
            // The view is added before its status text is set. The order makes no difference,
            // because the text is set on the same view object afterwards.
            LoanDetailItem.LoanDetailLoanTask.LoanTaskType.CONTINUE_LOAN_APP -> {
                mainView.findViewById<LinearLayout>(R.id.loan_details_wrapper_linear_layout)
                    .addView(view)
                view.findViewById<TextView>(R.id.todo_status).text = todo.statusMessage
            }
            LoanDetailItem.LoanDetailLoanTask.LoanTaskType.ADD_TASK -> {
                // This local view shadows the outer one. The outer loan_todo_line row, with its
                // completion marks, is not appended for this type.
                val view = context.inflateView(R.layout.loan_todo_line_new, null, false, true)

                view.setOnClickListener {
                    (context as NewMyLoanActivity).openNewLoanDetail(loanDetail)
                }
                view.findViewById<TextView>(R.id.todo_label).text = todo.name

                mainView.findViewById<LinearLayout>(R.id.loan_details_wrapper_linear_layout)
                    .addView(view)
            }
            LoanDetailItem.LoanDetailLoanTask.LoanTaskType.LOAN_DOC_FOLDER -> {
                // The status is matched by substring after lowercasing. "get started" chooses the
                // incomplete string, "rejected" chooses the rejected string, and anything else
                // shows the status itself; each is then joined to the status message with " - ".
                // For example, status "Get Started" with message "2 files" gives the incomplete
                // string followed by " - 2 files".
                val isGetStarted = todo.status?.lowercase(Locale.getDefault())
                    ?.contains("get started") ?: false
                val text = if (isGetStarted) {
                    context.getString(R.string.basic_incomplete) + " - " + todo.statusMessage
                } else {

                    val isRejected = todo.status?.lowercase(Locale.getDefault())?.contains("rejected") ?: false

                    if (isRejected) {
                        context.getString(R.string.request_status_rejected) + " - " + todo.statusMessage
                    } else {
                        todo.status + " - " + todo.statusMessage
                    }
                }

                view.findViewById<TextView>(R.id.todo_status).text = text

                mainView.findViewById<LinearLayout>(R.id.loan_details_wrapper_linear_layout)
                    .addView(view)
            }

            LoanDetailItem.LoanDetailLoanTask.LoanTaskType.LOAN_DOC -> {
                // for "doc" rows
                val docLayout =
                    context.inflateView(R.layout.loan_detail_doc, null, false, true)
                val params = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                // These margins are also raw pixels: 32 on the sides and 24 on top.
                params.setMargins(32, 24, 32, 0)
                docLayout.layoutParams = params

                docLayout.findViewById<TextView>(R.id.loan_detail_doc_title).text = todo.doc?.title

                // REJECTED shows a fixed rejection text in the warning colour, and COMPLETE shows
                // "Submitted" in the success colour. Any other status, or a null doc, calls
                // makeInvisible on the status view instead.
                when (todo.doc?.status) {
                    DocumentStatus.REJECTED -> {
                        docLayout.findViewById<TextView>(R.id.loan_detail_doc_status).show()
                        docLayout.findViewById<TextView>(R.id.loan_detail_doc_status).text =
                            "Rejected - Need to be uploaded"
                        docLayout.findViewById<TextView>(R.id.loan_detail_doc_status).setTextColor(
                            ContextCompat.getColor(context, R.color.sn_color_warning)
                        )
                    }
                    DocumentStatus.COMPLETE -> {
                        docLayout.findViewById<TextView>(R.id.loan_detail_doc_status).show()
                        docLayout.findViewById<TextView>(R.id.loan_detail_doc_status).text =
                            "Submitted"
                        docLayout.findViewById<TextView>(R.id.loan_detail_doc_status).setTextColor(
                            ContextCompat.getColor(context, R.color.sn_color_success)
                        )
                    }
                    else -> {
                        docLayout.findViewById<TextView>(R.id.loan_detail_doc_status).makeInvisible()
                    }
                }

                // The row is tappable, and the view icon is shown, only when canView is exactly
                // true. A null doc or a null canView counts as not viewable.
                if (todo.doc?.canView == true) {
                    docLayout.setOnClickListener {
                        (context as NewMyLoanActivity).openNewLoanDetail(loanDetail)
                    }
                    docLayout.findViewById<ImageView>(R.id.loan_detail_doc_view).show()
                } else {
                    docLayout.findViewById<ImageView>(R.id.loan_detail_doc_view).hide()
                }
                mainView.findViewById<LinearLayout>(R.id.loan_details_wrapper_linear_layout)
                    .addView(docLayout)
            }

            else -> {}
        }
    }

    /**
     * Called for every bind. Clearing the wrapper first keeps a recycled holder from stacking
     * views from its previous row under the new one. Exactly one bind method runs per matching
     * item. An item that matches none of these types leaves the wrapper empty.
     */
    fun bindLoanDetail(newLoanDetail: LoanDetailItem) {
        mainView.findViewById<LinearLayout>(R.id.loan_details_wrapper_linear_layout).removeAllViews()
        when (newLoanDetail) {
            is LoanDetailItem.LoanDetailDivider -> {
                addDivider()
            }
            is LoanDetailItem.LoanDetailGrantOrRevokeAccess -> {
                bindTextAndCheckbox(newLoanDetail)
            }
            is LoanDetailItem.LoanDetailGroup -> {
                bindGroupHeader(newLoanDetail)
            }
            is LoanDetailItem.LoanDetailHeader -> {
                bindSectionHeader(newLoanDetail)
            }
            is LoanDetailItem.LoanDetailKeyValue -> {
                bindDetailLine(newLoanDetail)
            }
            is LoanDetailItem.LoanDetailLoanAppStatus -> {
                bindStatusRow(newLoanDetail)
            }
            is LoanDetailItem.LoanDetailLoanProgress -> {
                bindMilestone(newLoanDetail)
            }
            is LoanDetailItem.LoanDetailLoanTask -> {
                bindTodoItem(newLoanDetail)
            }
            is LoanDetailItem.LoanDetailBorrowerTask -> {
                bindTodoLine(newLoanDetail)
            }
            is LoanDetailItem.LoanDetailRequestInfo -> {
                bindRequestAccess(newLoanDetail)
            }
            is LoanDetailItem.LoanDetailButton -> {
                bindButtonRow(newLoanDetail)
            }
            is LoanDetailItem.LoanDetailUploadButtons -> {
                bindDocUploadButtons(newLoanDetail)
            }
            is LoanDetailItem.LoanDetailComplianceFooter -> {
                bindFooter(newLoanDetail)
            }
        }
    }
}
