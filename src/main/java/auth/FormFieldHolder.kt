/*
 * Provides RecyclerView view holders that each render one authentication form field and report the
 * user's input back through the (String) -> Unit callback given to bind. The sealed base fixes the
 * bind contract, and the text, radio-choice, dropdown and switch subclasses each fill their own
 * layout, restore the supplied value and show the field's error. Because holders are recycled,
 * each bind first detaches the listeners, child views or WebView left by the previous field before
 * attaching new ones. The dropdown and switch holders also render field.text as HTML in a WebView
 * that they replace on every bind.
 */
package auth

import android.telephony.PhoneNumberFormattingTextWatcher
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.Base64
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.webkit.WebView
import android.widget.AdapterView
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.form.FormSpinnerAdapter
import app.json2.resolveResourceStringFromView
import auth.AuthenticationField.FieldType
import com.google.android.material.textfield.TextInputLayout
import com.ralmetia.loans.client.s__27013.R

/**
 * value is the stored answer for the field, or null when there is none. isLast and autoFocus steer
 * keyboard behaviour, and op receives each new value as a string.
 */
sealed class FormFieldHolder(mainView: View) : RecyclerView.ViewHolder(mainView) {
  abstract fun bind(
      field: AuthenticationField,
      value: String?,
      isLast: Boolean,
      autoFocus: Boolean,
      op: (String) -> Unit)

  class TextFieldHolder(
      private val mainView: TextInputLayout,
      private val onDone: () -> Unit
  ) : FormFieldHolder(mainView) {
    // Listener added by the last bind; it forwards trimmed text to that bind's op.
    private var watcher: TextWatcher? = null

    // Phone formatter currently attached to the edit text, kept so it can be removed again
    private var phoneWatcher: TextWatcher? = null

    private fun showError(it: String?) {
      mainView.error = it.resolveResourceStringFromView(mainView)
    }

    // Any editor action on the last field calls onDone and is reported as handled; the view,
    // action id and key event are ignored.
    private fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
      onDone()
      return true
    }

    // Raw InputType flag combinations per field type
    private fun inputTypeFor(field: AuthenticationField) =
        when (field.type) {
          FieldType.EMAIL -> 33
          FieldType.PASSWORD -> 129
          FieldType.NAME -> 8288
          FieldType.INTEGER -> 2
          FieldType.PHONE -> 3
          else -> null
        }

    override fun bind(
        field: AuthenticationField,
        value: String?,
        isLast: Boolean,
        autoFocus: Boolean,
        op: (String) -> Unit
    ) {
      mainView.hint = field.hint
      mainView.editText?.apply {
        // Removed before setText so that restoring the value does not call the previous field's
        // op.
        watcher?.apply { removeTextChangedListener(this) }
        setText(value)
        if (autoFocus) {
          mainView.requestFocus()
        }
        // Types without a mapping keep whatever input type the edit text already has, including
        // one set by an earlier bind of a recycled holder.
        val inputType = inputTypeFor(field)
        if (inputType != null) {
          this.inputType = inputType
        }
        // The value 3 is the one returned for PHONE, so phone fields get a 14-character limit and
        // a formatting watcher.
        if (inputType == 3) {
          filters = arrayOf(InputFilter.LengthFilter(14))
          // Guarded so repeated phone binds do not stack several formatters on the same edit text.
          if (phoneWatcher == null) {
            phoneWatcher = PhoneNumberFormattingTextWatcher()
            addTextChangedListener(phoneWatcher)
          }
        } else {
          // Clears the phone limit and formatter so a holder reused for a non-phone field does not
          // keep them.
          filters = arrayOf()
          phoneWatcher?.apply { removeTextChangedListener(this) }
          phoneWatcher = null
        }
        // Only the last field gets a Done key wired to onDone. Other fields get Next, and any
        // listener left from an earlier last-field bind is removed.
        if (isLast) {
          imeOptions = EditorInfo.IME_ACTION_DONE
          setOnEditorActionListener(this@TextFieldHolder::onEditorAction)
        } else {
          imeOptions = EditorInfo.IME_ACTION_NEXT
          setOnEditorActionListener(null)
        }
        // Added after setText, so only later edits reach op.
        watcher = TextChangeListener(op)
        addTextChangedListener(watcher)
      }
      showError(field.error)
    }

    class TextChangeListener(private val onChange: (String) -> Unit) : TextWatcher {
      override fun afterTextChanged(s: Editable?) {}

      override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

      /**
       * Fires on every change; null text becomes an empty string and surrounding spaces are
       * trimmed, so " ab " is reported as "ab".
       */
      override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        onChange((s?.toString() ?: "").trim())
      }
    }
  }

  class ChoiceFieldHolder(private val mainView: View, private val inf: LayoutInflater) :
      FormFieldHolder(mainView) {
    /**
     * A null or blank error hides the error view; otherwise the message is resolved against the
     * view and shown.
     */
    private fun showError(it: String?) {
      when {
        it.isNullOrBlank() ->
            mainView.findViewById<TextView>(R.id.choiceError)!!.visibility = View.GONE
        else -> {
          mainView.findViewById<TextView>(R.id.choiceError)!!.text =
              it.resolveResourceStringFromView(mainView)
          mainView.findViewById<TextView>(R.id.choiceError)!!.visibility = View.VISIBLE
        }
      }
    }

    private fun onOptionClick(
        op: (String) -> Unit,
        optionValue: String,
        v: View?
    ) = op(optionValue)

    override fun bind(
        field: AuthenticationField,
        value: String?,
        isLast: Boolean,
        autoFocus: Boolean,
        op: (String) -> Unit
    ) {
      // Clears buttons left from a previously bound field before the options are rebuilt.
      mainView.findViewById<RadioGroup>(R.id.choiceGroup)!!.removeAllViews()
      field.options?.forEachIndexed { index, it ->
        val label = it.label
        val optionValue = it.value
        val optionItem =
            inf.inflate(
                R.layout.themed_radio_button,
                mainView.findViewById<RadioGroup>(R.id.choiceGroup),
                false)
        (optionItem as RadioButton).apply {
          // Button ids are option indices, so they are unique within one group.
          id = index
          text = label
          // With no stored value, the first option is checked. Any checked option is reported to
          // op at once, so the default counts as an answer; for example, a null value with three
          // options checks index 0 and sends its value.
          isChecked = optionValue == value || value == null && index == 0
          if (isChecked) {
            op(optionValue)
          }
          setOnClickListener { this@ChoiceFieldHolder.onOptionClick(op, optionValue, it) }
          mainView.findViewById<RadioGroup>(R.id.choiceGroup)!!.addView(this)
        }
      }
      showError(field.error)
    }
  }

  class DropdownFieldHolder(private val mainView: View) : FormFieldHolder(mainView) {
    private var contentView: WebView? = null

    internal class DropdownSelectionListener(
        private val adapter: FormSpinnerAdapter,
        private val options: List<String>?,
        private val onSelect: (String) -> Unit
    ) : AdapterView.OnItemSelectedListener {
      /**
       * Marks the adapter as user-selected and then, if options is non-empty, reports the entry at
       * position.
       */
      override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        adapter.setUserSelected(true)
        if (options?.isNotEmpty() == true) {
          onSelect(options[position])
        }
      }

      override fun onNothingSelected(parent: AdapterView<*>?) {
        adapter.setUserSelected(true)
      }
    }

    override fun bind(
        field: AuthenticationField,
        value: String?,
        isLast: Boolean,
        autoFocus: Boolean,
        op: (String) -> Unit
    ) {
      field.also { field ->
        val options: List<String>? = field.options?.map { it.label }
        val values: List<String>? = field.options?.map { it.value }
        val adapter = FormSpinnerAdapter(mainView.context, options, null, field.required)
        mainView.findViewById<Spinner>(R.id.dropdown)!!.adapter = adapter
        // A null options list gives index 0. A value that is absent from values, or null, gives
        // -1, and then no selection is set here.
        val selectedIndex = values?.indexOf(value) ?: 0
        if (selectedIndex != -1) {
          mainView.findViewById<Spinner>(R.id.dropdown)!!.setSelection(selectedIndex, false)
        }
        // The listener gets values rather than labels, so op receives option values.
        mainView.findViewById<Spinner>(R.id.dropdown)!!.onItemSelectedListener =
            DropdownSelectionListener(adapter, values, op)
        // A new WebView replaces the previous one in the container on every bind.
        contentView?.let {
          mainView.findViewById<FrameLayout>(R.id.dropdownContainer)!!.removeView(it)
          it.destroy()
        }
        // Built with the item's context; the switch holder instead uses the application context.
        val webView = WebView(itemView.context)
        webView.setBackgroundColor(ContextCompat.getColor(itemView.context, R.color.main_bg))
        // The HTML is Base64-encoded so loadData takes the bytes as they are and does not read
        // characters such as # or % as URL syntax.
        webView.loadData(Base64.encodeToString(field.text.toByteArray(Charsets.UTF_8), Base64.NO_PADDING), "text/html", "base64")
        webView.scrollBarStyle = View.SCROLLBARS_INSIDE_OVERLAY
        // Not focusable, so keyboard focus stays with the form controls.
        webView.isFocusable = false
        mainView.findViewById<FrameLayout>(R.id.dropdownContainer)!!.addView(webView)
        // Kept so the next bind can remove and destroy this WebView.
        contentView = webView
      }
    }
  }

  class SwitchFieldHolder(private val mainView: View) : FormFieldHolder(mainView) {
    private var contentView: WebView? = null
    /**
     * Any non-blank error shows the fixed accept_error string rather than the field's own message.
     */
    private fun showError(it: String?) {
      when {
        it.isNullOrBlank() ->
            mainView.findViewById<TextView>(R.id.acceptError)!!.visibility = View.GONE
        else -> {
          mainView.findViewById<TextView>(R.id.acceptError)!!.text =
              itemView.context.getString(R.string.accept_error)
          mainView.findViewById<TextView>(R.id.acceptError)!!.visibility = View.VISIBLE
        }
      }
    }

    private fun onCheckedChanged(
        op: (String) -> Unit,
        button: CompoundButton?,
        isChecked: Boolean
    ) {
      // Each toggle resets the hint colour and then reports "true" or "false" through op.
      mainView.findViewById<SwitchCompat>(R.id.acceptSwitch)!!.setHintTextColor(
          ContextCompat.getColor(itemView.context, R.color.main_fg))
      op(if (isChecked) "true" else "false")
    }

    override fun bind(
        field: AuthenticationField,
        value: String?,
        isLast: Boolean,
        autoFocus: Boolean,
        op: (String) -> Unit
    ) {
      mainView.findViewById<SwitchCompat>(R.id.acceptSwitch)!!.apply {
        hint = itemView.context.getString(R.string.accept_hint)
        // The switch shows the stored value; the previous listener is cleared first so it is not told.
        setOnCheckedChangeListener(null)
        // Only the exact string "true" turns the switch on; null or any other value leaves it off.
        isChecked = value == "true"
        setOnCheckedChangeListener { button, isChecked ->
          this@SwitchFieldHolder.onCheckedChanged(op, button, isChecked)
        }
      }
      // The old WebView is removed and destroyed first, so the container holds one at a time.
      contentView?.let {
        mainView.findViewById<FrameLayout>(R.id.switchContainer)!!.removeView(it)
        it.destroy()
      }
      val webView = WebView(itemView.context.applicationContext)
      webView.setBackgroundColor(ContextCompat.getColor(itemView.context, R.color.main_bg))
      webView.loadData(Base64.encodeToString(field.text.toByteArray(Charsets.UTF_8), Base64.NO_PADDING), "text/html", "base64")
      webView.scrollBarStyle = View.SCROLLBARS_INSIDE_OVERLAY
      webView.isFocusable = false
      mainView.findViewById<FrameLayout>(R.id.switchContainer)!!.addView(webView)
      contentView = webView
      // Runs after the WebView is added, so the error reflects the field just bound.
      showError(field.error)
    }
  }
}
