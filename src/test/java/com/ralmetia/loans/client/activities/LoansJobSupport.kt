/*
 * Shared helpers for the loan job tests, built on ShellJobSupport and the Seen and UserPath
 * helpers. signedIn starts a fresh backend and takes a user through sign-in and the launcher.
 * loanRowOpened goes further: it opens the pipeline, searches it and taps the single matching row.
 * loanSheetOpened then waits for that loan's bottom sheet, and sheetItemOpened expands the sheet
 * and taps one of its rows, returning the controller of the screen that opens, so each helper
 * builds on the one before it. The text helpers turn a null root into an empty list, so waits can
 * poll views that do not exist yet.
 */
package com.ralmetia.loans.client.activities

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import app.loan.LoanEntityType
import app.loan.LoanReference
import com.ralmetia.auth.controllers.RalmeTiaMain
import com.ralmetia.auth.controllers.ShellJobSupport
import com.ralmetia.auth.controllers.ShellJobSupport.all
import com.ralmetia.loans.client.dialogs.LoanBottomSheet
import com.ralmetia.loans.client.s__27013.R
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stubs.backend.Store

/** What the loan job tests add to [ShellJobSupport]: a signed-in user, loan references and the texts a window shows. */
object LoansJobSupport {

    /**
     * Starts the stand-in with a fresh store, signs [email] in through the sign-in screen and runs the launcher it hands
     * back to until it routes the user home (it syncs the user's settings on the way); [prepare] sets up the store first.
     */
    fun signedIn(email: String, password: String, prepare: (Store) -> Unit = {}): Store {
        // prepare runs on the store before any sign-in, so the user's first load already sees the
        // edited data.
        val store = ShellJobSupport.startBackend().also(prepare)
        val signInScreen = ShellJobSupport.signIn(email, password)
        var back: Intent? = null
        // The sign-in screen hands back to the launcher by starting an intent; that intent is
        // captured here and used to build RalmeTiaMain.
        ShellJobSupport.waitUntil("the hand-back to the launcher") { back = shadowOf(signInScreen).nextStartedActivity; back != null }
        val launcher = Robolectric.buildActivity(RalmeTiaMain::class.java, back).setup().get()
        // The wait ends once the launcher starts any next activity; the store is returned so that
        // callers can make later assertions against it.
        ShellJobSupport.waitUntil("the way home") { shadowOf(launcher).nextStartedActivity != null }
        return store
    }

    /**
     * loan and loanApp wrap a guid in a LoanReference of the matching entity type.
     */
    fun loan(guid: String) = LoanReference(LoanEntityType.LOAN, guid)

    fun loanApp(guid: String) = LoanReference(LoanEntityType.LOAN_APP, guid)

    /** The texts under [root] that the user sees (now or by scrolling). */
    fun texts(root: View?): List<String> = root?.let { start.Seen.texts(it) } ?: emptyList()

    /**
     * Reads the activity's own window only; a dialog's texts need its own decor view, as the sheet
     * waits use.
     */
    fun texts(activity: Activity): List<String> = texts(activity.window.decorView)

    /** Waits until a text view under [root] shows [text]; on time-out tells what was shown. */
    fun waitForText(root: () -> View?, text: String) = try {
        // root is a function called on every poll, so the view is looked up again each time
        // instead of being fixed at the call.
        ShellJobSupport.waitUntil("\"$text\"") { texts(root()).any { it.contains(text) } }
    } catch (e: AssertionError) {
        // Rethrows with the texts shown at time-out added to the original message, which already
        // names the awaited text.
        throw AssertionError("${e.message}; shown: ${texts(root())}")
    }

    /**
     * The loan officer [email] signs in, opens her pipeline with her home's Loans tab, searches it for [search] and taps
     * the one loan found: returns the pipeline and the loan's action sheet once it shows the loan. [prepare] sets up the
     * server's data before she signs in.
     */
    @JvmOverloads fun loanSheet(email: String, password: String, search: String, prepare: (Store) -> Unit = {}): Pair<LoanListActivity, LoanBottomSheet> =
        loanSheetOpened(email, password, search, prepare).let { it.first.get() to it.second }

    /** As [loanSheet]; gives the pipeline's controller (leaving it for another screen and coming back pauses and resumes it). */
    fun loanSheetOpened(email: String, password: String, search: String, prepare: (Store) -> Unit = {}): Pair<ActivityController<LoanListActivity>, LoanBottomSheet> {
        val opened = loanRowOpened(email, password, search, prepare)
        val screen = opened.get()
        lateinit var sheet: LoanBottomSheet
        ShellJobSupport.waitUntil("the loan's sheet") {
            // A sheet counts as ready once its dialog shows any text; a null dialog or window
            // gives an empty list, so the wait goes on.
            screen.supportFragmentManager.fragments.filterIsInstance<LoanBottomSheet>().firstOrNull()
                ?.takeIf { texts(it.dialog?.window?.decorView).isNotEmpty() }?.also { sheet = it } != null
        }
        return opened to sheet
    }

    /** [email] signs in ([prepare] sets up the store first), searches her pipeline for [search] and taps the one loan found. */
    fun loanRow(email: String, password: String, search: String, prepare: (Store) -> Unit = {}): LoanListActivity = loanRowOpened(email, password, search, prepare).get()

    /**
     * The search must match exactly one loan, because the wait below needs an item count of
     * exactly 1.
     */
    private fun loanRowOpened(email: String, password: String, search: String, prepare: (Store) -> Unit): ActivityController<LoanListActivity> {
        val home = start.UserPath.home(email, password, prepare)
        start.UserPath.tapTab(home, R.id.loansBtnTab)
        val opened = start.UserPath.opened(home, LoanListActivity::class.java)
        val screen = opened.get()
        val list = screen.supportFragmentManager.fragments.filterIsInstance<LoanListFragment>()
            .first { it.arguments?.getString("LOANS_SOURCE") == "LOANS" }.requireView().requireViewById<RecyclerView>(R.id.loan_list)
        screen.requireViewById<EditText>(R.id.sn_search_text_view).setText(search)
        // The wait also requires a view holder at position 0, so the tap lands on a laid-out row.
        ShellJobSupport.waitUntil("the loan found by \"$search\"") { list.adapter?.itemCount == 1 && list.findViewHolderForAdapterPosition(0) != null }
        start.Seen.tap(list.findViewHolderForAdapterPosition(0)!!.itemView)
        return opened
    }

    /** Once the form has come (its pages), taps the letter form's Done (then the review page's submit when the form has one) once
     *  each; opens the viewer the letter made starts. */
    fun letterShown(letter: Activity): com.ralmetia.pdf.PdfViewerActivity {
        // Each button is removed from the list once tapped, so none is tapped twice; a button that
        // never becomes visible is simply never tapped.
        val buttons = listOf(app.api2.ViewIds.onDoneButton, app.api2.ViewIds.saveButton).map { letter.requireViewById<View>(it) }.toMutableList()
        val pages = letter.requireViewById<androidx.viewpager.widget.ViewPager>(app.api2.ViewIds.pager)
        ShellJobSupport.waitUntil("the letter") {
            // A button is tapped only while the letter is still open, its pager has at least one
            // page and Seen reports the button as visible.
            buttons.firstOrNull { !letter.isFinishing && (pages.adapter?.count ?: 0) > 0 && start.Seen.isSeen(it) }?.let { buttons.remove(it); start.Seen.tap(it) }
            // The wait's only end is the letter activity finishing.
            letter.isFinishing
        }
        // next returns the PdfViewerActivity that the finished letter started.
        return start.UserPath.next(letter, com.ralmetia.pdf.PdfViewerActivity::class.java)
    }

    /** Drags a loan's action sheet up and taps its item [id]; opens the screen it starts. */
    fun sheetItem(sheetOf: Pair<LoanListActivity, LoanBottomSheet>, id: Int): Activity = sheetItemOpened(sheetOf, id).get()

    /** As [sheetItem]; gives the opened screen's controller (leaving the screen and coming back pauses and resumes it). */
    fun sheetItemOpened(sheetOf: Pair<LoanListActivity, LoanBottomSheet>, id: Int): ActivityController<Activity> {
        val sheet = sheetOf.second.dialog!!.window!!.decorView
        val item = sheet.findViewById<View>(id)!!
        // Waiting for a click listener ensures that the sheet has bound the item before the drag
        // and the tap.
        ShellJobSupport.waitUntil("the sheet's item") { item.isShown && item.hasOnClickListeners() }
        // Expanding the sheet moves the item up until it is readable and can be tapped.
        BottomSheetBehavior.from(sheet.requireViewById<View>(com.google.android.material.R.id.design_bottom_sheet)).state = BottomSheetBehavior.STATE_EXPANDED
        ShellJobSupport.waitUntil("the sheet dragged up") { start.Seen.isReadable(item) }
        start.Seen.tap(item)
        // opened takes the activity that the pipeline started from the tap and builds its
        // controller.
        return start.UserPath.opened(sheetOf.first)
    }
}
