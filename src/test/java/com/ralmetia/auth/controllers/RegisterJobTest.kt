/*
 * Runs registration end to end under Robolectric: a back end is started, the sign-in screen's
 * create-account link opens the loan officer search, a name search picks one officer, and the
 * account form that follows is filled and submitted. Each screen is built from the intent the
 * previous one started, read through nextStartedActivity, so the steps only work in this order.
 * The store handle is kept in a field so that tests can check what the server wrote: the new user,
 * its default activation code and its link to the servicer profile. Further tests cover a
 * duplicate email and an empty search.
 */
package com.ralmetia.auth.controllers

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ralmetia.auth.controllers.ShellJobSupport.all
import com.ralmetia.auth.controllers.ShellJobSupport.sessionStorage
import com.ralmetia.auth.controllers.ShellJobSupport.startBackend
import com.ralmetia.auth.controllers.ShellJobSupport.waitUntil
import com.ralmetia.loans.client.s__27013.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer
import stubs.backend.Store
import start.Seen

/**
 * Registering: "Create an account" on the sign-in screen asks a new borrower to pick a loan officer first
 * (ExpertChooserActivity: a search by name), then for the account's details; the new account belongs to that loan officer.
 */
@RunWith(RobolectricTestRunner::class)
class RegisterJobTest {

    /**
     * Set in loanOfficerSearch; reading it before that runs throws, so every test must reach the
     * search first.
     */
    private lateinit var store: Store

    /**
     * Stops the back end after each test, whether it passed or failed.
     */
    @After fun stop() = BackendServer.stop()

    /** The text views the user sees on [screen] (now or by scrolling). */
    private fun texts(screen: Activity) = (screen.window.decorView as ViewGroup).all(TextView::class.java).filter { Seen.isReadable(it) }

    /**
     * Waits until the text is shown, then taps the first view that shows it; any later duplicate
     * is ignored.
     */
    private fun tapText(screen: Activity, text: String) {
        waitUntil(text) { texts(screen).any { it.text.toString() == text } }
        Seen.tap(texts(screen).first { it.text.toString() == text })
    }

    /**
     * Returns only the first intent the activity starts, removing it from the queue.
     */
    private fun next(from: Activity, what: String): Intent {
        var next: Intent? = null
        waitUntil(what) { next = shadowOf(from).nextStartedActivity; next != null }
        return next!!
    }

    /** From the sign-in screen to the loan officer search that "CREATE AN ACCOUNT" leads to. */
    private fun loanOfficerSearch(): ExpertChooserActivity {
        // Each test starts its own back end here and keeps its store.
        store = startBackend()
        val signIn = ShellJobSupport.signInScreen()
        tapText(signIn, "CREATE AN ACCOUNT")
        val chooser = next(signIn, "the loan officer search")
        assertEquals(ExpertChooserActivity::class.java.name, chooser.component!!.className)
        // The search screen is built from the intent the link started.
        return Robolectric.buildActivity(ExpertChooserActivity::class.java, chooser).setup().get()
    }

    /**
     * Picks Marcus Lee in the loan officer search and fills the account form that follows ([lastName] left empty first when
     * [emptyLastNameFirst]: the form refuses it, and the user fills it in); returns the form's screen.
     */
    private fun registerWithMarcus(email: String, emptyLastNameFirst: Boolean = false): AuthenticationMainActivity {
        val search = loanOfficerSearch()
        // The search runs on the name typed into the field and the button's tap.
        Seen.seen(search.findViewById<EditText>(R.id.inputSearch)!!).setText("Marcus")
        Seen.tap(search.findViewById<View>(R.id.searchBtn)!!)
        val list = search.findViewById<RecyclerView>(R.id.list)!!
        // A lambda, so each call reads the list again; only name views that are seen count as
        // results.
        val found = { list.all(TextView::class.java).filter { it.id == R.id.nameView && Seen.isSeen(it) } }
        waitUntil("the loan officers found") { found().isNotEmpty() }
        // Exactly one officer must match the name.
        assertEquals(listOf("Marcus Lee"), found().map { it.text.toString() })
        // single() would fail if more than one result were shown.
        Seen.tap(found().single())

        val form = next(search, "the account form")
        assertEquals(AuthenticationMainActivity::class.java.name, form.component!!.className)
        val register = Robolectric.buildActivity(AuthenticationMainActivity::class.java, form).setup().get()
        val root = register.window.decorView as ViewGroup
        // Waits for the five text fields; the values below rely on their order: first name, last
        // name, email, phone, password.
        waitUntil("the account fields") { root.all(EditText::class.java).size == 5 }
        // zip pairs each field with one value and stops at the shorter list, so an extra field
        // would be left empty.
        root.all(EditText::class.java).zip(listOf("Alex", if (emptyLastNameFirst) "" else "Morgan", email, "5125550199", "alex-pass"))
            .forEach { (field, value) -> Seen.seen(field).setText(value) }
        // Submits the form; with an empty last name this first submit is refused.
        Seen.tap(register.findViewById<View>(R.id.primaryActionButton)!!)
        if (emptyLastNameFirst) {
            // The second text input layout is taken as the last name, so this depends on the
            // form's field order.
            val lastName = { root.all(com.google.android.material.textfield.TextInputLayout::class.java)[1] }
            // A non-null error on that layout is the refusal.
            waitUntil("the last name's error") { lastName().error != null }
            Seen.seen(lastName().editText!!).setText("Morgan")
            Seen.tap(register.findViewById<View>(R.id.primaryActionButton)!!)
        }
        // Returns the form's screen so that a caller can read its message or its started intents.
        return register
    }

    @Test
    fun aNewBorrowerPicksHerLoanOfficerAndHerAccountIsMadeForHim() {
        // Her first try leaves the last name empty.
        val register = registerWithMarcus("alex.morgan@example.com", emptyLastNameFirst = true)
        // A session token shows the account was made and signed in.
        waitUntil("the session") { sessionStorage().hasToken() }
        val user = store.find("User", "email", "alex.morgan@example.com")
        // The new user's default activation code must equal the code stored for the chosen
        // officer's servicer.
        assertEquals(store.find("ServicerActivationCode", "servicer_guid", "sp-2")["code"], user["default_activation_code"])
        // Follows the user to its app user, then to its servicer profile, whose guid must be the
        // chosen officer's.
        assertEquals("sp-2", store.field<Map<String, Any?>>(store.field(user, "app_user"), "servicer_profile")["guid"])
        val launcher = next(register, "the launcher")
        assertEquals(RalmeTiaMain::class.java.name, launcher.component!!.className)
        // With no loan yet, the launcher opens her loan picker (the next screen), which offers to start a new loan.
        val main = Robolectric.buildActivity(RalmeTiaMain::class.java, launcher).setup().get()
        // With no loan yet, the launcher's first started intent is the loan picker.
        val picker = next(main, "the loan picker")
        assertEquals(BorrowerContextPickerActivity::class.java.name, picker.component!!.className)
        // next already removed the hand-back, so null here means the form started nothing else.
        assertNull(shadowOf(register).nextStartedActivity)
        val screen = Robolectric.buildActivity(BorrowerContextPickerActivity::class.java, picker).setup().get()
        waitUntil("the new-loan row") { texts(screen).any { it.text.toString() == "Start a new loan" } }
        // The row must be seen, not just present in the view tree.
        Seen.seen(texts(screen).first { it.text.toString() == "Start a new loan" })
    }

    @Test
    fun anEmailThatAlreadyHasAnAccountIsRefusedWithTheServersMessage() {
        val register = registerWithMarcus("dana@harborpoint.example")
        val message = register.findViewById<TextView>(R.id.message)!!
        // The message must be the server's exact text.
        waitUntil("the server's message") { message.text.toString() == "An account with this email already exists. Please sign in." }
        Seen.seen(message)
        // A refused registration stores no session.
        assertEquals(false, sessionStorage().hasToken())
        // Exactly one user keeps that email, so no duplicate account was made.
        assertEquals(1, store.all("User").count { it["email"] == "dana@harborpoint.example" })
    }

    @Test
    fun searchingWithoutANameIsRefused() {
        val search = loanOfficerSearch()
        val name = Seen.seen(search.findViewById<EditText>(R.id.inputSearch)!!)
        // An empty name is typed before searching.
        name.setText("")
        Seen.tap(search.findViewById<View>(R.id.searchBtn)!!)
        // The refusal is shown as the error on the name field.
        assertEquals(search.getString(R.string.please_enter_name_of_expert), name.error.toString())
        // No account is made by the refused search.
        assertNull(store.find("User", "email", "alex.morgan@example.com"))
    }
}
