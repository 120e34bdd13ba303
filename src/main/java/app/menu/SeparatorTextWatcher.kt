/*
 * Appends a separator character to an EditText whenever the typed text reaches one of the given
 * lengths, keeping the cursor at the end. Two flags stop its own edit, and a deletion of a
 * separator, from triggering another insert.
 */
package app.menu

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

class  SeparatorTextWatcher(
    private val et: EditText,
    private val charToInsert: Char,
    private val indices: List<Int>
) : TextWatcher {

    private var skipNext: Boolean = false
    private var skipChange: Boolean = false

    // When the text ends with the inserted character, the next change is left alone
    override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
        if (charSequence.isNotEmpty() && charSequence[charSequence.length - 1] == charToInsert) {
            skipChange = true
        }
    }

    override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(editable: Editable) {
        if (!skipNext && !skipChange) {
            // Set before setText, which fires this watcher again at once; that nested call takes
            // the else branch instead of inserting a second time.
            skipNext = true

            if (indices.contains(editable.toString().length)) {
                et.setText("${et.text}$charToInsert")
                et.setSelection(et.text?.length ?: 0)
            }

            skipNext = false
        } else {
            skipChange = false
        }
    }
}
