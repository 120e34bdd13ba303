/*
 * attachTo and setHeader set a target field, a date pattern and an optional title. show reads the
 * field, opens a platform DatePickerDialog and writes the picked date back. attachTo must come
 * first, or show has no field to read or write.
 */
package pickers

import android.app.DatePickerDialog
import android.content.Context
import android.view.View
import android.widget.TextView
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * A date picker for a text field: it opens on the date the field holds (today when the field is
 * empty or unreadable) and writes the picked date back into the field in the given pattern.
 */
class DateInputDialog(private val context: Context) {

    private var target: TextView? = null
    /**
     * Until attachTo replaces it, this is a lenient MM-dd-yyyy format.
     */
    private var format = SimpleDateFormat("MM-dd-yyyy", Locale.US)
    private var header: String? = null

    /** The view to fill: a TextView, or the EditText a tapped TextInputLayout child belongs to. */
    fun attachTo(view: View, pattern: String) {
        // A view that is not a TextView leaves no target. The picker still opens, on today, and
        // the picked date is written nowhere.
        target = view as? TextView
        // Strict parsing rejects values such as month 13 instead of rolling them over, so they
        // open the picker on today.
        format = SimpleDateFormat(pattern, Locale.US).apply { isLenient = false }
    }

    fun setHeader(text: String?) {
        header = text
    }

    fun show() {
        val calendar = Calendar.getInstance()
        target?.text?.toString()?.takeIf { it.isNotBlank() }?.let {
            try {
                // The field is parsed with the same pattern it is written in, so a date this
                // dialog wrote reopens on that date.
                format.parse(it)?.let { date -> calendar.time = date }
            } catch (e: ParseException) {
                // An unreadable value opens the picker on today.
            }
        }
        // Calendar months start at 0, as the picker's do, so month passes straight through. The
        // time of day is the current one, but only the pattern's fields are written.
        val dialog = DatePickerDialog(context, { _, year, month, day ->
            val picked = Calendar.getInstance().apply { set(year, month, day) }
            target?.text = format.format(picked.time)
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH))
        // A blank header leaves the dialog's default title.
        header?.takeIf { it.isNotBlank() }?.let { dialog.setTitle(it) }
        dialog.show()
    }
}
