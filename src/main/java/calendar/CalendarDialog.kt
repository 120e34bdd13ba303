/*
 * Shows a bottom-sheet dialog with a spinner DatePicker and passes the chosen date to a stored
 * listener when Done is pressed. The calendar field holds the start date: the current time, unless
 * bindDateFormat parses a TextView's text into it, and onCreate seeds the picker from it. The
 * title and start date are read in onCreate, so set them before the dialog is first created.
 * Cancel only dismisses.
 */
package calendar

import android.content.Context
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.DatePicker
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.api2.ViewIds
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.ralmetia.loans.client.app.R
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.GregorianCalendar
import java.util.Locale

class CalendarDialog(context: Context) : BottomSheetDialog(context) {

    private var dateChangedListener: DatePicker.OnDateChangedListener? = null
    private var title = ""
    private val calendar: Calendar = GregorianCalendar.getInstance(Locale.US)

    init {
        setCancelable(true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        val view = layoutInflater.inflate(R.layout.calendar_dialog, null)
        setContentView(view)

        val datePicker = view.findViewById<DatePicker>(ViewIds.datePicker)

        // The change callback is empty, so scrolling the spinners reports nothing; the date is
        // only read when Done is tapped.
        datePicker.init(
            calendar[Calendar.YEAR],
            calendar[Calendar.MONTH],
            calendar[Calendar.DAY_OF_MONTH],
        ) { _, _, _, _ -> }

        datePicker.calendarViewShown = false
        datePicker.spinnersShown = true

        val titleView = view.findViewById<TextView>(ViewIds.titleText)
        titleView?.apply {
            // A blank title, or the text null in any letter case, falls back to the default title
            // string.
            if (title.isNotEmpty() && !title.equals("null", true)) {
                text = title
            } else {
                setText(R.string.date_picker_title_default)
            }
        }

        view.findViewById<TextView>(ViewIds.cancelButton)?.setOnClickListener {
            dismiss()
        }

        view.findViewById<TextView>(ViewIds.doneButton)?.setOnClickListener {
            // Month is zero-based as DatePicker reports it, which matches Calendar.MONTH in the
            // listener set by bindDateFormat.
            dateChangedListener?.onDateChanged(
                view.findViewById(ViewIds.datePicker),
                view.findViewById<DatePicker>(ViewIds.datePicker).year,
                view.findViewById<DatePicker>(ViewIds.datePicker).month,
                view.findViewById<DatePicker>(ViewIds.datePicker).dayOfMonth,
            )
            dismiss()
        }

        val bottomSheet = findViewById<LinearLayout>(ViewIds.bottomSheetContent)
        bottomSheet?.let {
            val parent = it.parent as View
            val behavior = BottomSheetBehavior.from(parent)
            behavior.setPeekHeight(10000)
        }
        val wm = ContextCompat.getSystemService(context, WindowManager::class.java)
        val display = wm?.defaultDisplay
        val displayMetrics = DisplayMetrics()
        display?.getMetrics(displayMetrics)

        // Dialog width is capped at 1280 px
        val width = if (displayMetrics.widthPixels < 1280) displayMetrics.widthPixels else 1280
        // For example, a 1080 px wide screen gives 1080 and a 1600 px one gives 1280, while the
        // height fills the parent.
        window?.setLayout(width, WindowManager.LayoutParams.MATCH_PARENT)
    }

    // Starts the picker at the date shown in the view and writes the picked date back into it
    fun bindDateFormat(view: View, format: String) {
        // Views that are not TextViews get no listener, so Done then only dismisses.
        if (view !is TextView) return
        val dateFormat = SimpleDateFormat(format, Locale.US)
        try {
            // A null parse result is treated like a parse failure, and either way the calendar
            // keeps its previous value.
            calendar.time = dateFormat.parse(view.text.toString()) ?: throw ParseException("", 0)
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        // Only year, month and day are replaced on a fresh calendar, so any time fields in the
        // format show the current time; with MM, month index 0 prints as 01.
        setDateChangedListener { _, year, month, dayOfMonth ->
            with(GregorianCalendar.getInstance()) {
                set(Calendar.YEAR, year)
                set(Calendar.MONTH, month)
                set(Calendar.DAY_OF_MONTH, dayOfMonth)
                val newText = dateFormat.format(time)
                view.text = newText
            }
        }
    }

    fun setDialogTitle(title: String) {
        this.title = title
    }

    private fun setDateChangedListener(dateChangedListener: DatePicker.OnDateChangedListener) {
        this.dateChangedListener = dateChangedListener
    }

}
