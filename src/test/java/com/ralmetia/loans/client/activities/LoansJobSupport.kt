package com.ralmetia.loans.client.activities

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.loan.LoanEntityType
import app.loan.LoanReference
import com.ralmetia.auth.controllers.RalmeTiaMain
import com.ralmetia.auth.controllers.ShellJobSupport
import com.ralmetia.auth.controllers.ShellJobSupport.all
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubs.backend.Store

/** What the loan job tests add to [ShellJobSupport]: a signed-in user, loan references and the texts a window shows. */
object LoansJobSupport {

    /**
     * Starts the stand-in with a fresh store, signs [email] in through the sign-in screen and runs the launcher it hands
     * back to until it routes the user home (it syncs the user's settings on the way); [prepare] sets up the store first.
     */
    fun signedIn(email: String, password: String, prepare: (Store) -> Unit = {}): Store {
        val store = ShellJobSupport.startBackend().also(prepare)
        val signInScreen = ShellJobSupport.signIn(email, password)
        var back: Intent? = null
        ShellJobSupport.waitUntil("the hand-back to the launcher") { back = shadowOf(signInScreen).nextStartedActivity; back != null }
        val launcher = Robolectric.buildActivity(RalmeTiaMain::class.java, back).setup().get()
        ShellJobSupport.waitUntil("the way home") { shadowOf(launcher).nextStartedActivity != null }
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
