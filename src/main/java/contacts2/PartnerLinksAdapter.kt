/*
 * Edits a list of link drafts in a RecyclerView, each row holding a link-type spinner, a custom
 * title field and a URL field. Edits are written straight into the shared items list by per-holder
 * listeners built in onCreateViewHolder; bind points those listeners at the row's position and
 * mutes them while it fills the fields. Removing a row records the id of any draft that already
 * had one. Callers read getLinks for the edited links and getRemovedLinks for ids to delete.
 */
package contacts2

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import androidx.recyclerview.widget.RecyclerView
import app.contacts3.Link
import app.contacts3.LinkType
import app.form.FormSpinnerAdapter
import app.json2.ViewHolderInflater
import app.ui.binding2.ButtonCustomizationBinding
import com.google.android.material.textfield.TextInputLayout
import com.ralmetia.contacts.controllers.PartnerFlowFragment3.LinkDraft
import com.ralmetia.loans.client.s__27013.R

class PartnerLinksAdapter(
    data: MutableList<LinkDraft> = mutableListOf(),
    buttonTypes: List<LinkType> = listOf()
) : RecyclerView.Adapter<PartnerLinksAdapter.LinkViewHolder>() {

    /**
     * The same list object passed as data, so changes here are visible to whoever passed it.
     */
    private val items = data
    private var linkTypes = buttonTypes
    private val removedLinks = mutableListOf<String>()

    /**
     * Returns the live list, so later removals also appear in a list obtained earlier.
     */
    fun getRemovedLinks(): List<String> {
        return removedLinks
    }

    private fun removeItem(position: Int) {
        val draft = items.removeAt(position)
        // Only links that already have an id need to be deleted later
        if (!draft.getId().isBlank()) {
            removedLinks.add(draft.getId())
        }
        // E.g. removing position 1 of four drafts leaves three, so the following range call covers
        // positions 1 and 2.
        notifyItemRemoved(position)
        // The rows below are bound again, so their fields write into their drafts' new positions.
        notifyItemRangeChanged(position, items.size - position)
    }

    fun addItem() {
        // The new draft is built only from the current link types.
        items.add(LinkDraft(linkTypes))
        // The new draft sits at items.size - 1 after add.
        notifyItemInserted(items.size - 1)
    }

    /**
     * One Link per draft, in list order.
     */
    fun getLinks(): List<Link> = items.map { it.toLink() }

    fun getItems(): List<LinkDraft> = items

    /**
     * removedLinks is not cleared here, so ids removed before a reload stay recorded.
     */
    fun setLinks(links: List<Link>, linkTypes: List<LinkType>) {
        items.clear()
        links.forEach {
            items.add(LinkDraft(it, linkTypes))
        }
        // Stored after the drafts are built so later addItem calls use the new types too.
        this.linkTypes = linkTypes
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: LinkViewHolder, position: Int) {
        holder.bind(position, items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LinkViewHolder {
        // Each holder gets its own watchers and listener over the shared items list; they point at
        // position 0 until bind sets their position.
        val customWatcher = LinkTextWatcher(items, LinkTextWatcher.LinkKind.CUSTOM)
        val urlWatcher = LinkTextWatcher(items, LinkTextWatcher.LinkKind.URL)
        val spinnerListener = LinkSpinnerListener(items)

        return LinkViewHolder(
            ViewHolderInflater.inflate(parent, R.layout.list_item_custom_partner_button),
            this,
            customWatcher,
            urlWatcher,
            spinnerListener
        )
    }

    /**
     * selectedPosition indexes this adapter's linkTypes; a value outside that list throws.
     */
    fun hasTextField(selectedPosition: Int): Boolean {
        return linkTypes[selectedPosition].isUnset()
    }

    /**
     * Copies the whole current field text into the draft at its position, into the URL or the
     * custom text depending on its kind.
     */
    class LinkTextWatcher(private val data: List<LinkDraft>,
                          private val type: LinkKind) : TextWatcher {

        private var position = 0
        // Turned off while the holder fills the field, so the text is not written back
        private var enabled = true

        enum class LinkKind { URL, CUSTOM }

        override fun afterTextChanged(s: Editable) {
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        }

        fun setPosition(newPosition: Int) {
            position = newPosition
        }

        override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
            if (!enabled) {
                return
            }

            when (type) {
                LinkKind.URL -> {
                    data[position].setUrl(charSequence.toString())
                }

                LinkKind.CUSTOM -> {
                    data[position].setCustomText(charSequence.toString())
                }
            }
        }

        fun setEnabled(enabled: Boolean) {
            this.enabled = enabled
        }
    }

    class LinkViewHolder(itemView: View,
                         private val adapter: PartnerLinksAdapter,
                         private val customListener: LinkTextWatcher,
                         private val urlListener: LinkTextWatcher,
                         private var spinnerListener: LinkSpinnerListener) :
            RecyclerView.ViewHolder(itemView) {

        /**
         * Listeners are attached once per holder; because holders are reused, bind only moves the
         * position they write to.
         */
        init {
            with(ButtonCustomizationBinding.bind(itemView)) {
                buttonCustomTitleText.addTextChangedListener(customListener)
                buttonUrlText.addTextChangedListener(urlListener)
                buttonSpinner.onItemSelectedListener = spinnerListener
            }
        }

        /**
         * Looks the draft up at click time instead of using the bind position, since earlier
         * removals may have shifted it.
         */
        private fun onRemoveClick(item: LinkDraft, view: View) = try {
            adapter.removeItem(adapter.getItems().indexOf(item))
        } catch (e: ArrayIndexOutOfBoundsException) {
            e.printStackTrace()
        }

        fun bind(position: Int, item: LinkDraft) {
            with(ButtonCustomizationBinding.bind(itemView)) {
                // The spinner adapter is rebuilt on every bind from this draft's options.
                val spinnerAdapter = FormSpinnerAdapter(itemView.context,
                    adapter.getItems()[position].getOptions(),
                    null,
                    false)
                with(buttonSpinner) {
                    adapter = spinnerAdapter
                }
                deleteButton.setOnClickListener {
                    onRemoveClick(item, it)
                }

                // setText fires onTextChanged, and the watcher still holds the previous row's
                // position until the calls below, so without muting it this draft's text would be
                // written into another draft.
                customListener.setEnabled(false)
                buttonCustomTitleText.setText(adapter.getItems()[position].getCustomText())
                customListener.setEnabled(true)

                urlListener.setEnabled(false)
                buttonUrlText.setText(adapter.getItems()[position].getUrl())
                urlListener.setEnabled(true)

                spinnerListener.setEnabled(false)
                buttonSpinner.setSelection(adapter.getItems()[position].getSelectedIndex())
                spinnerListener.setEnabled(true)

                // Positions are moved only after the fields are filled, matching the muting above.
                customListener.setPosition(position)
                urlListener.setPosition(position)
                spinnerListener.setPosition(position)
                spinnerListener.setLayout(buttonCustomTitle)
            }
        }
    }

    /**
     * Stores the chosen index and label in the draft at its position and shows or hides the custom
     * title layout.
     */
    class LinkSpinnerListener(private val data: List<LinkDraft>) :
            AdapterView.OnItemSelectedListener {

        private var position = 0
        private var layout: TextInputLayout? = null
        private var enabled = true

        override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
            // After a removal the stored position can point past the end of the list.
            if (this.position >= data.size) { return }

            if (enabled) {
                data[this.position].setSelectedIndex(position)
                data[this.position].setSelectedLabel(parent.getItemAtPosition(position).toString())
                // The spinner index is used directly as an index into the draft's link types; e.g.
                // choosing item 2 checks getLinkTypes()[2], and an unset type shows the custom
                // title field.
                if (data[this.position].getLinkTypes()[position].isUnset()) {
                    layout?.visibility = View.VISIBLE
                } else {
                    layout?.visibility = View.GONE
                    // A set type hides the field and empties the draft's custom text.
                    data[this.position].setCustomText("")
                }
            }
        }

        override fun onNothingSelected(parent: AdapterView<*>) {
        }

        fun setLayout(layout: TextInputLayout) {
            this.layout = layout
        }

        fun setPosition(newPosition: Int) {
            position = newPosition
        }

        fun setEnabled(enabled: Boolean) {
            this.enabled = enabled
        }
    }
}

/**
 * Gives call syntax to the isUnset property, for use in this file only.
 */
private fun LinkType.isUnset(): Boolean = isUnset
