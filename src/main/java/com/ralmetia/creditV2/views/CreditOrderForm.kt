/*
 * Shows one credit borrower's name, SSN and date of birth either as read-only text or as an
 * editable form, switching between the two panels and publishing the current mode through
 * editMode. setBorrower must run first: it stores the borrower that revert and save read back,
 * fills both panels and validates. Dates are stored as yyyy-MM-dd, edited as MM-dd-yyyy and
 * displayed as dd MMM yyyy, while the SSN is stored without dashes and shown with them. Saving
 * validates the inputs, builds a new CreditBorrower, feeds it back through setBorrower, returns to
 * read mode and only then calls the listener given to setOnSaveListener.
 */
package com.ralmetia.creditV2.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.MutableLiveData
import com.ralmetia.loans.client.s__27013.R
import app.credit.CreditBorrower
import app.ui.binding2.CreditOrderFormBinding
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import app.hermes.types.BorrowerRole2 as BorrowerRole
import app.json2.DateParser

class CreditOrderForm(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    private val binding: CreditOrderFormBinding

    /**
     * Set by setBorrower; because it is lateinit, reverting or saving before that call throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var borrower: CreditBorrower

    /**
     * Holds the result of the latest validateForm call and is not recomputed while the user types.
     */
    var formValid: Boolean = false

    /**
     * True while the edit panel is shown and false in read mode, as written by showEditMode and
     * showReadMode.
     */
    var editMode: MutableLiveData<Boolean> = MutableLiveData(false)

    init {

        // Inflates with attachToParent true, so both panels become children of this view.
        binding = CreditOrderFormBinding.inflate(LayoutInflater.from(context), this, true)

        binding.editForm.firstNameInput.setLabelText(context.getString(R.string.basic_first_name))
        binding.editForm.lastNameInput.setLabelText(context.getString(R.string.basic_last_name))
        binding.editForm.ssnInput.setLabelText(context.getString(R.string.basic_ssn))
        binding.editForm.ssnInput.setSSNFormatting()
        binding.editForm.dobInput.setLabelText(context.getString(R.string.basic_date_of_birth))
        binding.editForm.dobInput.setDobFormatting()

        // Edit leads from the read panel to the edit panel and cancel reverts; in this class the
        // save button is wired only in setOnSaveListener.
        binding.borrowerInfo.editButton.setOnClickListener(this::onEditClicked)

        binding.editForm.cancelButton.setOnClickListener(this::onRevertClicked)

        // hides the keyboard if the user clicks on an empty (non-input) portion of the view
        binding.editForm.creditOrderEditFormLayout.setOnClickListener(this::onHideKeyboardClicked)

    }

    fun hideError() {
        binding.borrowerInfo.editButton.visibility = View.GONE
    }

    fun setBorrower(borrower: CreditBorrower) {
        this.borrower = borrower
        // Any other role leaves both labels as they were.
        when (borrower.borrowerType) {
            BorrowerRole.BORROWER -> {
                binding.borrowerInfo.borrowerLabel.text = context.getString(R.string.borrower)
                binding.editForm.formLabel.text = context.getString(R.string.borrower)
            }
            BorrowerRole.CO_BORROWER -> {
                binding.borrowerInfo.borrowerLabel.text = context.getString(R.string.coborrower)
                binding.editForm.formLabel.text = context.getString(R.string.coborrower)
            }
            else -> {}
        }

        // readonly form
        binding.borrowerInfo.firstName.text = borrower.firstName
        binding.borrowerInfo.lastName.text = borrower.lastName
        // The read panel gets display formats, while the edit panel below gets the MM-dd-yyyy date
        // that validateDob and toIsoDob parse.
        binding.borrowerInfo.ssn.text = formatSsn(borrower.ssn)
        binding.borrowerInfo.dob.text = formatDobForDisplay(borrower.dob)

        // editable form
        binding.editForm.firstNameInput.setInputText(borrower.firstName)
        binding.editForm.lastNameInput.setInputText(borrower.lastName)
        binding.editForm.ssnInput.setInputText(formatSsn(borrower.ssn))
        binding.editForm.dobInput.setInputText(formatDobMdy(borrower.dob))

        // Validates right after filling, so formValid and the field errors match the new borrower.
        validateForm()
    }

    /**
     * Converts the stored date for the read panel: 1980-03-07 becomes 07 Mar 1980, and a value
     * that fails to parse yields an empty string.
     */
    private fun formatDobForDisplay(dob: String): String {
        val inputFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        val outputFormat = SimpleDateFormat("dd MMM yyyy", Locale.US)
        return try {
            outputFormat.format(inputFormat.parse(dob) ?: "")
        } catch (e: ParseException) {
            ""
        }
    }

    /**
     * Converts the stored date for editing: 1980-03-07 becomes 03-07-1980.
     */
    private fun formatDobMdy(dob: String): String {
        val inputFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        val outputFormat = SimpleDateFormat("MM-dd-yyyy", Locale.US)
        return try {
            outputFormat.format(inputFormat.parse(dob) ?: "")
        } catch (e: ParseException) {
            ""
        }
    }

    /**
     * A nine-character value gets dashes inserted at index 3 and then 6 of the growing string, so
     * 123456789 becomes 123-456789 and then 123-45-6789; any other length is returned unchanged.
     */
    private fun formatSsn(ssn: String): String {
        return if (ssn.length == 9) {
           StringBuilder(borrower.ssn)
                .insert(3, "-")
                .insert(6, "-")
                .toString()
                .lowercase(Locale.getDefault())
        } else {
            ssn
        }
    }

    // Form Validation
    fun validateForm(): Boolean {
        // All four validators run before the results are combined, rather than inside one &&
        // chain, so each field shows or clears its own error even after an earlier field fails.
        val firstNameValid = validateFirstName()
        val lastNameValid = validateLastName()
        val ssnValid = validateSsn()
        val dobValid = validateDob()

        return (firstNameValid && lastNameValid && ssnValid && dobValid).also { formValid = it }
    }

    private fun validateFirstName(): Boolean {
        return when {
            binding.editForm.firstNameInput.value.isBlank() -> {
                binding.editForm.firstNameInput.showError(context.getString(R.string.required_info_missing))
                false
            }
            else -> {
                binding.editForm.firstNameInput.clearError()
                true
            }
        }
    }

    private fun validateLastName(): Boolean {
        return when {
            binding.editForm.lastNameInput.value.isBlank() -> {
                binding.editForm.lastNameInput.showError(context.getString(R.string.required_info_missing))
                false
            }
            else -> {
                binding.editForm.lastNameInput.clearError()
                true
            }
        }
    }

    private fun validateSsn(): Boolean {
        // Strips the display dashes so that the blank check and DateParser.isValidSsn see only the
        // bare characters.
        val ssn = binding.editForm.ssnInput.value.replace("-", "")
        return when {
            ssn.isBlank() -> {
                binding.editForm.ssnInput.showError(context.getString(R.string.required_info_missing))
                false
            }
            !DateParser.isValidSsn(ssn) -> {
                binding.editForm.ssnInput.showError(context.getString(R.string.invalid_ssn))
                false
            }
            else -> {
                binding.editForm.ssnInput.clearError()
                true
            }
        }

    }

    private fun validateDob(): Boolean {
        val dateText = binding.editForm.dobInput.value
        // The date counts as invalid only when this pattern throws ParseException; a blank field
        // also fails to parse and gets the same invalid-or-missing message.
        val formatter = SimpleDateFormat("MM-dd-yyyy", Locale.getDefault())

        return try {
            // The parsed date is discarded, since only whether parsing succeeds matters here.
            formatter.parse(dateText)
            binding.editForm.dobInput.clearError()
            true
        } catch (e: ParseException) {
            binding.editForm.dobInput.showError(context.getString(R.string.invalid_or_missing_date))
            false
        }
    }

    private fun onEditClicked(v: View) {
        showEditMode()
    }

    private fun onRevertClicked(v: View) {
        // form reverts back to values stored as part of borrower
        binding.editForm.firstNameInput.setInputText(borrower.firstName)
        binding.editForm.lastNameInput.setInputText(borrower.lastName)
        binding.editForm.ssnInput.setInputText(formatSsn(borrower.ssn))
        binding.editForm.dobInput.setInputText(formatDobMdy(borrower.dob))

        // Revalidating after the restore clears errors left by the discarded edits before the read
        // panel returns.
        validateForm()
        showReadMode()
    }

    /**
     * Inverse of formatDobMdy: 03-07-1980 becomes 1980-03-07, the stored form.
     */
    private fun toIsoDob(dob: String): String {
        val inputFormat = SimpleDateFormat("MM-dd-yyyy", Locale.US)
        val outputFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        return try {
            outputFormat.format(inputFormat.parse(dob) ?: "")
        } catch (e: ParseException) {
            ""
        }
    }

    /**
     * When validation fails nothing else happens, and the field errors stay visible in edit mode.
     */
    private fun onSaveClicked(callback: (borrower: CreditBorrower) -> Unit, v: View) {
        if (validateForm()) {
            // Built from the inputs before setBorrower overwrites them; guid, authorizationState
            // and borrowerType carry over from the current borrower.
            val updatedBorrower = CreditBorrower(
                borrower.guid,
                binding.editForm.firstNameInput.value,
                binding.editForm.lastNameInput.value,
                binding.editForm.ssnInput.value.replace("-", "").uppercase(Locale.getDefault()),
                toIsoDob(binding.editForm.dobInput.value),
                borrower.authorizationState,
                borrower.borrowerType
            )

            hideKeyboard()
            // Sends the saved values back through the display formats and revalidates.
            setBorrower(updatedBorrower)
            showReadMode()
            // The listener runs last, once the form already shows read mode with the new values.
            callback(updatedBorrower)
        }
    }

    private fun onHideKeyboardClicked(v: View) {
        hideKeyboard()
    }

    private fun hideKeyboard() {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Uses this view's window token, so the keyboard closes for whichever field in that window
        // has focus.
        imm.hideSoftInputFromWindow(windowToken, 0)
    }

    /**
     * Replaces any earlier save listener on the button.
     */
    fun setOnSaveListener(callback: (borrower: CreditBorrower) -> Unit) {
        binding.editForm.saveChangesButton.setOnClickListener { onSaveClicked(callback, it) }
    }

    /** Opens the edit form and shows the error of each invalid field. */
    fun highlightErrors() {
        // Switches to the edit panel first, so the errors that validateForm sets appear in the
        // visible panel.
        showEditMode()
        validateForm()
    }

    fun showError() {
        binding.borrowerInfo.editButton.visibility = View.VISIBLE
    }

    fun showEditMode() {
        editMode.value = true
        // showEditMode and showReadMode each make one panel visible and hide the other.
        binding.borrowerInfo.root.visibility = View.GONE
        binding.editForm.root.visibility = View.VISIBLE
    }

    private fun showReadMode() {
        editMode.value = false
        binding.borrowerInfo.root.visibility = View.VISIBLE
        binding.editForm.root.visibility = View.GONE
    }
}
