/*
 * Shows the input fields of an authentication attempt's current state as RecyclerView rows and
 * writes what the user enters back into that attempt's values map. The adapter holds one attempt
 * at a time. The fields, state and values properties all read through it, so they stay null until
 * setAttempt runs and all switch together when it is called again. Each row's view type is its
 * field type's ordinal, which onCreateViewHolder turns back into a FieldType to pick the holder
 * and layout.
 */
package auth

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import auth.AuthenticationField.FieldType
import com.google.android.material.textfield.TextInputLayout
import com.ralmetia.loans.client.s__27013.R
import app.menu.ItemDiffCallback

class AuthFieldAdapter
(
    private val context: Context,
    private val onDone: () -> Unit
) : RecyclerView.Adapter<FormFieldHolder>()
{
    // Null until the first setAttempt; while null, getItemCount returns 0 and no rows bind.
    private var attempt: AuthenticationAttempt? = null
    private val inflater: LayoutInflater = LayoutInflater.from(context)
    // Taken from the new state's showKeyboard flag; only the row at position 0 is ever told to use
    // it.
    private var showWatermark = false

    val fields: List<AuthenticationField>?
        get()
        {
            val attempt = attempt
            return attempt?.currentStateDefinition?.fields
        }

    val state: AuthenticationState?
        get()
        {
            val att = this.attempt
            return att?.currentStateDefinition
        }

    val values: MutableMap<String, String>?
        get()
        {
            val att = this.attempt
            return att?.values
        }
    
    // viewType comes from getItemViewType; -1, used for a position with no field, falls back
    // through fromOrdinal to TEXT, so it gets a text holder like every type without its own case.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FormFieldHolder = when (FieldType.fromOrdinal(viewType))
    {
        FieldType.RADIO -> FormFieldHolder.ChoiceFieldHolder(this.inflater.inflate(R.layout.themed_radio_group, parent, false), this.inflater)
        FieldType.SINGLE_CHOICE -> FormFieldHolder.DropdownFieldHolder(this.inflater.inflate(R.layout.themed_spinner, parent, false))
        FieldType.AGREEMENT -> FormFieldHolder.SwitchFieldHolder(this.inflater.inflate(R.layout.themed_agreement, parent, false))
        else -> FormFieldHolder.TextFieldHolder(this.inflater.inflate(R.layout.themed_edit_text, parent, false) as TextInputLayout, this.onDone)
    }

    override fun onBindViewHolder(holder: FormFieldHolder, position: Int)
    {
        val field = fields?.get(position) ?: return
        val v = values?.get(field.key)
        // The third argument is true only for the last row; the fourth is true only for the first
        // row when showWatermark is set. The callback edits the attempt's shared map: null removes
        // the field's key, and any other string stores it.
        holder.bind(field, v, position == (fields?.size ?: 1) - 1, position == 0 && this.showWatermark)
        { str ->
            if (str == null)
                values?.remove(field.key)
            else
                values?.put(field.key, str)
        }
    }

    override fun getItemCount(): Int = fields?.size ?: 0

    override fun getItemViewType(position: Int): Int = fields?.get(position)?.type?.ordinal ?: -1

    override fun getItemId(position: Int): Long = position.toLong()

    fun setAttempt(newAttempt: AuthenticationAttempt)
    {
        val state = newAttempt.currentStateDefinition
        this.showWatermark = state?.showKeyboard ?: false
        if (this.state == null && state != null)
        {
            // no previous state: all fields of the new state are inserted
            notifyItemRangeInserted(0, state.fields.size)
        }
        else if (state != null)
        {
            val s = this.state
            if (s != null)
            {
                // Runs before attempt is reassigned, so this.state still returns the old state and
                // the diff compares the old fields against the new ones.
                val diffResult = DiffUtil.calculateDiff(ItemDiffCallback(s.fields, state.fields))
                diffResult.dispatchUpdatesTo(this)
            }
        }

        this.attempt = newAttempt

        // Rebinds every row after the swap, on top of any updates dispatched above.
        notifyDataSetChanged()
    }
}
