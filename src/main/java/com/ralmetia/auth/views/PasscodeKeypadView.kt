/*
 * Collects a numeric passcode from on-screen taps and hardware keys into an in-memory digit list
 * capped at the stored passcode length. Every constructor injects dependencies, reads that length
 * and inflates the keypad layout, so the injection component must be ready before the view is
 * built. Taps arrive through onClick and hardware keys through onKeyDown; both funnel into
 * appendDigit, deleteLastDigit and clearDigits. These report the new length to the listener only
 * when the list actually changed, and getPasscode joins the digits into a string for the caller.
 */
package com.ralmetia.auth.views

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import app.auth.PasscodeStore
import app.stats.AnalyticsTracker
import com.ralmetia.GlobalApplication
import com.ralmetia.loans.client.s__27013.R
import javax.inject.Inject

class PasscodeKeypadView : FrameLayout, View.OnClickListener {

	@Inject internal lateinit var logUtils: AnalyticsTracker
	@Inject internal lateinit var passcodeStore: PasscodeStore

	/**
	 * It is read once in setUp, so a later change in the store is not seen; while null, the "?: 0"
	 * checks treat it as 0 and no digit can be entered.
	 */
	private var maxLength: Int? = null
	/**
	 * Digits are kept in entry order, and the size never exceeds maxLength because appendDigit
	 * checks before adding.
	 */
	private val digits = ArrayList<Int>()
	/**
	 * notifyLengthChanged checks isInitialized, so length changes before a listener is set are
	 * dropped instead of throwing.
	 */
	private lateinit var passcodeListener: OnLengthChangeListener

	constructor(context: Context) : super(context) {
		setUp(context)
	}

	constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
		setUp(context)
	}

	constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
		setUp(context)
	}

	private fun setUp(context: Context) {
		// Must run before the next line reads passcodeStore, otherwise the lateinit access throws
		// UninitializedPropertyAccessException.
		GlobalApplication.component.inject(this)
		maxLength = passcodeStore.getPasscodeLength()
		val root = View.inflate(context, R.layout.passcode_keypad, this)
		bindKeys(root)
	}

	// Every key of the keypad, digits as well as backspace and clear, goes through onClick
	private fun bindKeys(view: View) {
			// The "!!" makes a layout lacking any of these ids fail with a NullPointerException at
			// construction.
			view.findViewById<TextView>(R.id.passcodeKey0)!!.setOnClickListener(this)
			view.findViewById<TextView>(R.id.passcodeKey1)!!.setOnClickListener(this)
			view.findViewById<TextView>(R.id.passcodeKey2)!!.setOnClickListener(this)
			view.findViewById<TextView>(R.id.passcodeKey3)!!.setOnClickListener(this)
			view.findViewById<TextView>(R.id.passcodeKey4)!!.setOnClickListener(this)
			view.findViewById<TextView>(R.id.passcodeKey5)!!.setOnClickListener(this)
			view.findViewById<TextView>(R.id.passcodeKey6)!!.setOnClickListener(this)
			view.findViewById<TextView>(R.id.passcodeKey7)!!.setOnClickListener(this)
			view.findViewById<TextView>(R.id.passcodeKey8)!!.setOnClickListener(this)
			view.findViewById<TextView>(R.id.passcodeKey9)!!.setOnClickListener(this)
			view.findViewById<View>(R.id.passcode_key_backspace)!!.setOnClickListener(this)
			view.findViewById<View>(R.id.passcode_key_clear)!!.setOnClickListener(this)
	}

	private fun deleteLastDigit() {
		if (digits.isNotEmpty()) {
			digits.removeAt(digits.size - 1)
			notifyLengthChanged()
		}
	}

	private fun appendDigit(i: Int) {
		val length = digits.size
		// With maxLength 4 and digits [1,2,3], one more digit is added and the listener gets 4; at
		// 4 entries further digits are ignored and no notification fires.
		if (length < maxLength ?: 0) {
			digits.add(i)
			notifyLengthChanged()
		}
	}

	fun clearDigits() {
		if (digits.isNotEmpty()) {
			digits.clear()
			notifyLengthChanged()
		}
	}

	/**
	 * For digits [0,4,2,7] this returns "0427", keeping the leading zero; an empty list gives an
	 * empty string.
	 */
	fun getPasscode(): String {
		val sb = StringBuilder()
		for (digit in digits) sb.append(digit)
		return sb.toString()
	}

	private fun notifyLengthChanged() {
		if (::passcodeListener.isInitialized) {
			passcodeListener.onLengthChanged(digits.size)
		}
	}

	fun setOnLengthChangeListener(l: OnLengthChangeListener) {
		passcodeListener = l
	}

	override fun onClick(v: View) {
		// Digit keys are recognised by their "number_button" tag and their digit is parsed from
		// the displayed text, while backspace and clear are matched by id.
		if (v.tag != null && "number_button" == v.tag) {
			val length = digits.size
			if (length < maxLength ?: 0) {
				try {
					appendDigit((v as TextView).text.toString().toInt())
				} catch (e: NumberFormatException) {
					e.printStackTrace()
					logUtils.reportError(e)
				}
			}
		} else if (v.id == R.id.passcode_key_backspace) {
			deleteLastDigit()
		} else if (v.id == R.id.passcode_key_clear) {
			clearDigits()
		}
	}

	/**
	 * Receives the digit count after each append, delete or clear that changed the list.
	 */
	interface OnLengthChangeListener {
		fun onLengthChanged(length: Int)
	}

	/**
	 * Only down events for delete and 0–9 are consumed, even when a digit is ignored because the
	 * list is full; every other key goes to the superclass.
	 */
	override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
		if (event.action === KeyEvent.ACTION_DOWN) {
			when {
                keyCode == KeyEvent.KEYCODE_DEL -> {
                    deleteLastDigit()
                    return true
                }
                keyCode == KeyEvent.KEYCODE_0 -> {
                    appendDigit(0)
                    return true
                }
                keyCode == KeyEvent.KEYCODE_1 -> {
                    appendDigit(1)
                    return true
                }
                keyCode == KeyEvent.KEYCODE_2 -> {
                    appendDigit(2)
                    return true
                }
                keyCode == KeyEvent.KEYCODE_3 -> {
                    appendDigit(3)
                    return true
                }
                keyCode == KeyEvent.KEYCODE_4 -> {
                    appendDigit(4)
                    return true
                }
                keyCode == KeyEvent.KEYCODE_5 -> {
                    appendDigit(5)
                    return true
                }
                keyCode == KeyEvent.KEYCODE_6 -> {
                    appendDigit(6)
                    return true
                }
                keyCode == KeyEvent.KEYCODE_7 -> {
                    appendDigit(7)
                    return true
                }
                keyCode == KeyEvent.KEYCODE_8 -> {
                    appendDigit(8)
                    return true
                }
                keyCode == KeyEvent.KEYCODE_9 -> {
                    appendDigit(9)
                    return true
                }
            }
		}
		return super.onKeyDown(keyCode, event)
	}
}
