/*
 * Walks a user from sign-in to the screens that taps open, opening each started activity as the
 * system would. home starts the back end, lets prepare edit its store, signs in, then opens two
 * started screens in turn. opened and next poll an activity's started intents and build the
 * matching one through Robolectric, so a test holds only the activities it reached. tapTab,
 * openSideMenu and sideMenu act through Seen, so a tap lands only on what the user could see.
 */
package start

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.ListView
import android.widget.TextView
import androidx.browser.customtabs.CustomTabsService
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import com.ralmetia.auth.controllers.ShellJobSupport
import com.ralmetia.loans.client.s__27013.R
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stubs.backend.Store

/**
 * A user's way through the app from its start: sign in on the sign-in screen, let the launcher route home, then open
 * the screens that the user's taps start (as the system would).
 */
object UserPath {

    /**
     * Starts the stand-in with a fresh store ([prepare] sets up the server's data first), signs [email] in and follows
     * the launcher to the home screen it opens.
     */
    @JvmOverloads fun home(email: String, password: String, prepare: (Store) -> Unit = {}): Activity {
        // prepare gets the store before sign-in, so any server data it changes is what the app
        // loads.
        ShellJobSupport.startBackend().also(prepare)
        // No custom-tabs browser on this machine (a phone without Chrome): the screens' warm-up bind is refused.
        shadowOf(ShellJobSupport.app).declareActionUnbindable(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION)
        // Signing in starts one screen, which starts the home screen in turn, and both are opened.
        return next(next(ShellJobSupport.signIn(email, password)))
    }

    /** Waits for the screen that [from] starts (the first of class [cls], if given) and opens it; returns its controller. */
    fun <A : Activity> opened(from: Activity, cls: Class<A>? = null): ActivityController<A> {
        var intent: Intent? = null
        ShellJobSupport.waitUntil("the screen ${from.javaClass.simpleName} opens${cls?.let { ": " + it.simpleName } ?: ""}") {
            // Each poll takes one started intent off the queue; intents for another class are
            // dropped, so the screen found is the first of cls started from here on.
            intent = shadowOf(from).nextStartedActivity
            intent != null && (cls == null || intent!!.component?.className == cls.name)
        }
        @Suppress("UNCHECKED_CAST")
        return Robolectric.buildActivity(Class.forName(intent!!.component!!.className) as Class<A>, intent).setup()
    }

    /** Waits for the screen that [from] starts (the first of class [cls], if given) and opens it. */
    fun <A : Activity> next(from: Activity, cls: Class<A>? = null): A = opened(from, cls).get()

    /**
     * Lets callers call next without naming a type.
     */
    fun next(from: Activity): Activity = next<Activity>(from)

    /** Taps the bottom bar's tab [tab] (its id). */
    fun tapTab(screen: Activity, tab: Int) {
        val view = screen.findViewById<View>(tab)!!
        // The tab must have its listener attached and be readable before it is tapped.
        ShellJobSupport.waitUntil("the tab") { view.hasOnClickListeners() && Seen.isReadable(view) }
        Seen.tap(view)
    }

    /** Taps the bottom bar's tab [tab] (its id) and opens the screen it starts. */
    fun tab(screen: Activity, tab: Int): Activity {
        tapTab(screen, tab)
        return next(screen)
    }

    /** Opens the side menu of [screen] with its menu button. */
    fun openSideMenu(screen: Activity) {
        val button = screen.findViewById<View>(R.id.sideMenuButton)!!
        ShellJobSupport.waitUntil("the side menu to be set up") { button.hasOnClickListeners() && Seen.isSeen(button) }
        Seen.tap(button)
        val drawer = screen.findViewById<DrawerLayout>(R.id.drawerLayout)!!
        // The slide runs on draw frames (computeScroll), which nothing draws here: step it along.
        ShellJobSupport.waitUntil("the side menu to open") { drawer.computeScroll(); drawer.isDrawerOpen(GravityCompat.START) }
    }

    /** Opens the side menu of [screen] (unless it is open) and taps the item [title]. */
    fun sideMenu(screen: Activity, title: String) {
        if (!screen.findViewById<DrawerLayout>(R.id.drawerLayout)!!.isDrawerOpen(GravityCompat.START)) openSideMenu(screen)
        val list = screen.findViewById<ListView>(R.id.navList)!!
        lateinit var item: View
        // Only rows the list has already built count, so an item outside its visible part is not
        // found.
        ShellJobSupport.waitUntil("\"$title\" in the side menu") {
            (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { it.findViewById<TextView>(R.id.title)?.text == title }?.also { item = it } != null
        }
        Seen.seen(item)
        // The item's position in the list is its child index plus the first visible position, so
        // child 2 with position 3 first visible gives 5.
        list.performItemClick(item, list.indexOfChild(item) + list.firstVisiblePosition, 0)
    }
}
