/*
 * Runs the app from its launcher activity under Robolectric with native graphics and saves each
 * screen it reaches as an image. start points the app at the local back end through saved
 * preferences, then loops at most eight times. Each round lets the main looper run, saves a PNG,
 * may sign in, and waits for the next started activity, which is built and becomes the current
 * one. The loop ends early when nothing new starts, and the back end is stopped in finally even if
 * a step throws.
 */
package start

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import java.io.File
import java.io.FileOutputStream
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import stubs.backend.BackendServer

/**
 * The README's start command (not a test: surefire runs it only by name): starts the back-end stand-in on
 * 127.0.0.1:3000, launches the app's launcher activity under Robolectric, follows the screens it opens and
 * writes a screenshot of each one to target/screenshots/.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStartRun {

    @Test
    fun start() {
        BackendServer.start()
        // The app reaches the stand-in through its saved environment, `local` (http://localhost:3000).
        val app = androidx.test.core.app.ApplicationProvider.getApplicationContext<android.content.Context>()
        // packageName plus _preferences is the default shared preferences file, and commit writes
        // it before the first activity reads it.
        app.getSharedPreferences(app.packageName + "_preferences", 0).edit().putString("env", "local").commit()
        // No custom-tabs browser here (as a phone without Chrome): the screens' warm-up bind is refused.
        shadowOf(app as android.app.Application).declareActionUnbindable(androidx.browser.customtabs.CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION)
        try {
            var activity: Activity = Robolectric.buildActivity(
                Class.forName("com.ralmetia.auth.controllers.RalmeTiaMain").asSubclass(Activity::class.java)).setup().get()
            // -Dstart.user=<email>:<password> of a seeded user (README 'Stand-ins') signs in on the sign-in screen.
            var user = System.getProperty("start.user")?.split(":", limit = 2)
            for (step in 1..8) {
                settle()
                snapshot(activity, "%02d-%s".format(step, activity.javaClass.simpleName))
                if (user != null && activity is com.ralmetia.auth.controllers.AuthenticationMainActivity) {
                    signIn(activity, user[0], user[1])
                    // Cleared so sign-in happens only once, even if the sign-in screen comes back.
                    user = null
                    settle()
                }
                var next = shadowOf(activity).nextStartedActivity
                // a screen that waits on the back end (sign-in, the launcher's syncs) gets up to 15 s more
                for (wait in 1..75) { if (next != null) break; settle(200); next = shadowOf(activity).nextStartedActivity }
                if (next == null) break
                // The activity is built from the started intent itself, so it receives that
                // intent's extras.
                val cls = Class.forName(next.component!!.className).asSubclass(Activity::class.java)
                activity = Robolectric.buildActivity(cls, next).setup().get()
            }
        } finally {
            BackendServer.stop()
        }
    }

    /** Types the e-mail and password into the sign-in screen's two fields and taps its primary button. */
    private fun signIn(activity: Activity, email: String, password: String) {
        val fields = mutableListOf<android.widget.EditText>()
        fun collect(v: android.view.View) {
            if (v is android.widget.EditText) fields += v
            if (v is android.view.ViewGroup) for (i in 0 until v.childCount) collect(v.getChildAt(i))
        }
        collect(activity.window.decorView)
        // The first two EditTexts in depth-first order take the e-mail and the password; fewer
        // than two throws IndexOutOfBoundsException.
        fields[0].setText(email)
        fields[1].setText(password)
        activity.findViewById<android.view.View>(com.ralmetia.loans.client.s__27013.R.id.primaryActionButton)!!.performClick()
    }

    private fun settle(ms: Int = 2000) {
        repeat(ms / 100) {
            // Real time passes as well as the looper's clock, so work on other threads gets to
            // run; the default 2000 ms is 20 rounds of 100 ms.
            Thread.sleep(100)
            // Moves the main looper's clock on too, so the splash's delayed hand-off runs.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
        }
    }

    private fun snapshot(activity: Activity, name: String) {
        val view = activity.window.decorView
        // A window not yet laid out has zero size, and 1080x1920 is used then so a bitmap can
        // still be created.
        val w = view.width.takeIf { it > 0 } ?: 1080
        val h = view.height.takeIf { it > 0 } ?: 1920
        val bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        // Views that leave areas transparent come out on white in the PNG.
        bmp.eraseColor(Color.WHITE)
        view.draw(Canvas(bmp))
        val out = File("target/screenshots/$name.png")
        out.parentFile.mkdirs()
        FileOutputStream(out).use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screen: ${activity.javaClass.name} -> ${out.path}")
    }
}
