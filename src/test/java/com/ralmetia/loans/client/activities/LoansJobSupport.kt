package com.ralmetia.loans.client.activities

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.loan.LoanEntityType
import app.loan.LoanReference
import com.ralmetia.auth.controllers.ShellJobSupport
import com.ralmetia.auth.controllers.ShellJobSupport.all
import stubs.backend.Store

/** What the loan job tests add to [ShellJobSupport]: a signed-in user, loan references and the texts a window shows. */
object LoansJobSupport {

    /** Starts the stand-in with a fresh store and signs [email] in through the sign-in screen. */
    fun signedIn(email: String, password: String): Store {
        val store = ShellJobSupport.startBackend()
        ShellJobSupport.signIn(email, password)
        ShellJobSupport.waitUntil("the session") { ShellJobSupport.sessionStorage().hasToken() }
        return store
    }

    fun loan(guid: String) = LoanReference(LoanEntityType.LOAN, guid)

    fun loanApp(guid: String) = LoanReference(LoanEntityType.LOAN_APP, guid)

    /** The texts under [root] that the user sees (now or by scrolling). */
    fun texts(root: View?): List<String> = root?.let { start.Seen.texts(it) } ?: emptyList()

    fun texts(activity: Activity): List<String> = texts(activity.window.decorView)

    /** Waits until a text view under [root] shows [text]; on time-out tells what was shown. */
    fun waitForText(root: () -> View?, text: String) = try {
        ShellJobSupport.waitUntil("\"$text\"") { texts(root()).any { it.contains(text) } }
    } catch (e: AssertionError) {
        throw AssertionError("${e.message}; shown: ${texts(root())}")
    }
}
