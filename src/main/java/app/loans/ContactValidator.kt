/*
 * Checks email and phone strings against Android's built-in patterns, treating null or empty input
 * as invalid.
 */
package app.loans

import android.util.Patterns

object ContactValidator {
    fun isValidEmail(email: String?) : Boolean {
        return !(email.isNullOrEmpty()) && Patterns.EMAIL_ADDRESS.matcher(email).matches()
    }

    fun isValidPhone(phone: String?) : Boolean{
        return !(phone.isNullOrEmpty()) && Patterns.PHONE.matcher(phone).matches()
    }
}
