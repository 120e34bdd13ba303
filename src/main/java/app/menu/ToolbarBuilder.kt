/*
 * Configures and wires an activity's toolbar through a fluent builder. The setter calls only
 * record listeners, a title and search options in fields. bindToolbar then reads them once,
 * installs the toolbar as the support action bar and shows, hides and wires each button, so every
 * setter must run before bindToolbar. Several buttons also depend on permission checks, and search
 * mode swaps the main toolbar row for a search field whose typed text is passed to the search
 * callback.
 */
package app.menu

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import app.auth.PermissionChecker
import android.view.inputmethod.InputMethodManager
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.loans.client.app.R
import com.ralmetia.snui.widget.SNUIAvatar

class ToolbarBuilder(
    activity: SNAppCompatActivity,
    userPermissions: PermissionChecker
) {
    private val activity = activity
    private val userPermissions = userPermissions

    private var goBackListener: View.OnClickListener? = null
    private var optionsListener: View.OnClickListener? = null
    private var filterListener: View.OnClickListener? = null
    private var textButtonListener: View.OnClickListener? = null
    private var addContactListener: View.OnClickListener? = null
    private var milestoneListener: View.OnClickListener? = null
    private var profileListener: View.OnClickListener? = null
    private var checkmarkListener: View.OnClickListener? = null
    private var exitListener: View.OnClickListener? = null

    /**
     * -1 means no string resource is set; bindToolbar then falls back to titleText.
     */
    private var titleRes = -1
    private var titleText: String? = null

    private var searchListener: ((query: String) -> Unit)? = null
    /**
     * Has three states: null when search was never set up, false to show the search button, and
     * true to keep it hidden.
     */
    private var searchVisible: Boolean? = null

    private var textButtonRes: Int = -1

    fun setCheckmarkListener(listener: View.OnClickListener): ToolbarBuilder = apply {
        checkmarkListener = listener
    }

    fun setFilterListener(listener: View.OnClickListener): ToolbarBuilder = apply {
        filterListener = listener
    }

    fun setProfileListener(listener: View.OnClickListener): ToolbarBuilder = apply {
        profileListener = listener
    }

    fun setOptionsListener(ml: View.OnClickListener?): ToolbarBuilder = apply {
        optionsListener = ml
    }

    fun setAddContactListener(listener: View.OnClickListener) = apply {
        addContactListener = listener
    }

    fun setSearchListener(sh: (query: String) -> Unit, visible: Boolean): ToolbarBuilder = apply {
        searchListener = sh
        searchVisible = visible
    }

    fun setMilestoneListener(listener: View.OnClickListener) = apply {
        milestoneListener = listener
    }

    /**
     * This and setGoBackListener write the same field, so whichever is called last wins.
     */
    fun setGoBackToFinish() = apply {
        goBackListener = View.OnClickListener { activity.finish() }
    }

    fun setGoBackListener(listener: () -> Unit) = apply {
        goBackListener = View.OnClickListener { listener() }
    }

    fun setTitleRes(tr: Int): ToolbarBuilder = apply {
        titleRes = tr
    }

    fun setTitle(str: String): ToolbarBuilder = apply {
        titleText = str
    }

    fun bindToolbar() {
        // Every view fetched with !! must exist in the activity's layout, or bindToolbar throws.
        // Only the checkmark and exit buttons are optional and are skipped when absent.
        val toolbar = activity.findViewById<Toolbar>(R.id.toolbar_widget)!!

        activity.setSupportActionBar(toolbar)
        // Hides the action bar's built-in title because the title is shown in toolbar_title below.
        activity.supportActionBar?.setDisplayShowTitleEnabled(false)

        val optionsBtn = toolbar.findViewById<ImageButton>(R.id.options_btn)!!

        // The options button is visible exactly when an options listener was set; passing null to
        // setOptionsListener hides it.
        optionsBtn.visibility = when (optionsListener) {
            null -> View.GONE
            else -> View.VISIBLE
        }
        optionsBtn.setOnClickListener(optionsListener)

        val textBtn = toolbar.findViewById<TextView>(R.id.text_btn)!!
        if (textButtonListener != null) {
            textBtn.visibility = View.VISIBLE
            textBtn.text = activity.getString(textButtonRes).uppercase()
            textBtn.setOnClickListener(textButtonListener)
        } else {
            textBtn.visibility = View.GONE
        }


        // The add-contact button needs a listener and also either the allowCreatePartner
        // permission or the partner role. Without those, it is hidden even when a listener is set.
        val canAddContact =
            userPermissions.hasPermission("allowCreatePartner") || userPermissions.isPartner()
        if (addContactListener != null && canAddContact) {
            val addNewContactImageButton =
                toolbar.findViewById<ImageButton>(R.id.add_new_contact_button)!!

            addNewContactImageButton.visibility = View.VISIBLE
            addNewContactImageButton.setOnClickListener(addContactListener)
        } else {
            toolbar.findViewById<ImageButton>(R.id.add_new_contact_button)!!.visibility = View.GONE
        }

        val isServicerOrPartner =
            userPermissions.isServicerOrPartner()
        // Shown only for servicers or partners who have a listener set; otherwise hidden.
        if (milestoneListener != null && isServicerOrPartner) {
            val milestoneImageButton =
                toolbar.findViewById<ImageButton>(R.id.milestone_contacts_button)!!

            milestoneImageButton.visibility = View.VISIBLE
            milestoneImageButton.setOnClickListener(milestoneListener)
        } else {
            toolbar.findViewById<ImageButton>(R.id.milestone_contacts_button)!!.visibility = View.GONE
        }

        // With a listener set, the avatar's visibility is left as the layout defines it and only
        // the listener is attached.
        if (profileListener != null) {
            toolbar.findViewById<SNUIAvatar>(R.id.profile_image_button)!!
                .setOnClickListener(profileListener)
        } else {
            toolbar.findViewById<SNUIAvatar>(R.id.profile_image_button)!!.visibility = View.GONE
        }

        val checkmarkIconButton = toolbar.findViewById<ImageButton?>(R.id.checkmark_icon)
        checkmarkIconButton?.apply {
            visibility = checkmarkListener?.let { View.VISIBLE } ?: View.GONE
            setOnClickListener(checkmarkListener)
        }

        val exitIconButton = toolbar.findViewById<ImageButton?>(R.id.exit_icon)
        exitIconButton?.apply {
            visibility = exitListener?.let { View.VISIBLE } ?: View.GONE
            setOnClickListener(exitListener)
        }

        val notifFilterLayout: View = toolbar.findViewById<View>(R.id.filter_notifcation_count_layout)!!
        val filterView: View = toolbar.findViewById<View>(R.id.toolbar_filter)!!

        // The filter layout's visibility follows whether a filter listener was set; the click
        // listener is attached either way, as null when none was set.
        notifFilterLayout.visibility = when (filterListener) {
            null -> View.GONE
            else -> View.VISIBLE
        }
        filterView.findViewById<ImageButton>(R.id.toolbar_filter)!!
            .setOnClickListener(filterListener)

        val title = toolbar.findViewById<TextView>(R.id.toolbar_title)!!

        // A resource title wins over a text title. Example: calling setTitleRes(R.string.x) and
        // setTitle("Loans") together shows the resource string; with neither set, the title is
        // empty.
        val resolvedTitle = when {
            titleRes != -1 -> toolbar.context.getString(titleRes)
            else -> titleText ?: ""
        }

        title.text = resolvedTitle


        // The search button is shown only when the search was set up with searchVisible == false
        val toolbarSearchBtn = toolbar.findViewById<ImageButton>(R.id.toolbar_search)!!
        toolbarSearchBtn.visibility = when (searchVisible) {
            false -> View.VISIBLE
            else -> View.GONE
        }

        // The search controls are wired only when a search callback exists. Each callback call is
        // wrapped, so an exception from it is printed instead of crashing the click or text
        // change.
        if (searchListener != null) {
            val etSearch = toolbar.findViewById<EditText>(R.id.et_search)!!
            val clearBtn = toolbar.findViewById<ImageButton>(R.id.action_clear)!!
            val backBtn = toolbar.findViewById<ImageButton>(R.id.action_back)!!
            val searchView = toolbar.findViewById<FrameLayout>(R.id.search_view)!!
            val mainView = toolbar.findViewById<LinearLayout>(R.id.toolbar_view)!!

            clearBtn.setOnClickListener {
                etSearch.setText("")
                try {
                    searchListener?.invoke("")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // Reports each text change to the callback and toggles the clear button.
            etSearch.addTextChangedListener(SearchTextWatcher(clearBtn, this))

            // Opening search hides the main row and focuses the field, which triggers the focus
            // listener below to show the keyboard; the callback is then called with an empty
            // query.
            toolbarSearchBtn.setOnClickListener {
                clearBtn.visibility = View.GONE
                searchView.visibility = View.VISIBLE
                mainView.visibility = View.GONE
                etSearch.requestFocus()
                try {
                    searchListener?.invoke("")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }


            // Closing search clears the text, restores the main row, reports an empty query and
            // hides the keyboard.
            backBtn.setOnClickListener {
                etSearch.setText("")
                searchView.visibility = View.GONE
                mainView.visibility = View.VISIBLE
                try {
                    searchListener?.invoke("")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                (etSearch.context.getSystemService(InputMethodManager::class.java))?.hideSoftInputFromWindow(etSearch.windowToken, 0)
            }


            etSearch.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    (etSearch.context.getSystemService(InputMethodManager::class.java))?.showSoftInput(etSearch, InputMethodManager.SHOW_IMPLICIT)
                }
            }
        }

        // Without a back listener, the back button keeps whatever click handling the layout gave
        // it.
        goBackListener?.let { toolbar.findViewById<ImageButton>(R.id.goBackButton)!!.setOnClickListener(it) }
    }

    /**
     * Reads searchListener from the builder on each change rather than copying it, so a later
     * setSearchListener call takes effect for text typed afterwards.
     */
    private class SearchTextWatcher(
        private val clearBtn: ImageButton,
        private val toolbarBuilder: ToolbarBuilder
    ) : TextWatcher {
        override fun afterTextChanged(s: Editable) {}

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) = Unit

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            // INVISIBLE keeps the clear button's space in the layout while the field is empty,
            // whereas opening search sets it to GONE.
            clearBtn.visibility = when (s.isNotEmpty()) {
                true -> View.VISIBLE
                else -> View.INVISIBLE
            }
            try {
                toolbarBuilder.searchListener?.invoke(s.toString())
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
