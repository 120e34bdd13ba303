/*
 * Saves PNG snapshots of views into a screenshots folder under the app's files directory, one file
 * per key, records each saved key in a preference set, and deletes files in bulk. ensureScreenshot
 * decides whether to capture or recapture, saveScreenshot writes the file and then records the
 * key, and captureView renders the view into a bitmap. Asynchronous entry points run the work on
 * the io scheduler through RxWrapper. Contact mockups use keys built from the contact's guid, and
 * clearing covers every recorded key plus a fixed list of profile keys.
 */
package app.loans

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import app.contacts3.ContactRef
import app.contacts3.Mockup
import app.prefs.KeySet
import app.prefs.Preferences
import com.ralmetia.GlobalApplication
import io.reactivex.Completable
import java.io.File
import java.io.FileOutputStream
import java.util.Calendar
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ScreenshotManager @Inject constructor(val app: GlobalApplication, private val prefs: Preferences) {

    /**
     * Draws the view into a new ARGB_8888 bitmap of its current size; createBitmap throws if
     * either size is still 0 after layout.
     */
    private fun captureView(view: View, withoutShowing: Boolean): Bitmap {
        val w = view.width
        val h = view.height

        // A view that is not on screen needs a layout pass before it can be drawn
        if (withoutShowing) {
            // EXACTLY specs keep the view at its current width and height; a dimension that is 0
            // is measured unspecified so the view takes the size of its content.
            view.measure(if (w > 0) View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY) else View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    if (h > 0) View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY) else View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
            view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        }
        val bmp = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        val c = Canvas(bmp)
        view.draw(c)

        return bmp
    }

    /**
     * Deletes the .png of each named key from the screenshots folder, skipping blank names and
     * files that do not exist; as a function type it can be passed straight to
     * RxWrapper.toCompletable.
     */
    private class ClearScreenshotsAction(private val files: Collection<String>, private val manager: ScreenshotManager) : () -> Unit {

        private fun deleteFiles() {
            for (f in files) {
                if (f.isNotBlank()) {
                    val dir = File(manager.app.filesDir.path + "/screenshots")
                    if (!dir.exists()) {
                        dir.mkdirs()
                    }
                    val file = File(dir, f + ".png")
                    if (file.exists()) {
                        file.delete()
                    }
                }
            }
        }

        override fun invoke() {
            deleteFiles()
        }

    }

    /**
     * Runs the deletion on the io scheduler; both result handlers have empty bodies, so the
     * outcome is not reported to callers.
     */
    private fun deleteScreenshots(files: Collection<String>) {
        RxWrapper.toCompletable(ClearScreenshotsAction(files, this)).subscribe({
            onSaveSuccess()
        }, {
            onSaveError(it)
        })
    }

    private fun onSaveSuccess() {
    }

    private fun onSaveError(e: Throwable) {
    }

    /**
     * The key is added to SCREENSHOT_LIST only after the PNG is fully written; if capture or
     * writing throws, the partial file is deleted and the error rethrown.
     */
    private fun saveScreenshot(key: String, view: View, file: File, withoutShowing: Boolean) {
        try {
            FileOutputStream(file).use { out ->
                val screenview = captureView(view, withoutShowing)
                // PNG is lossless, so the quality value 90 has no effect.
                screenview.compress(Bitmap.CompressFormat.PNG, 90, out)
                out.flush()
            }
        } catch (e: Throwable) {
            file.delete()
            throw e
        }

        prefs.addToSet(KeySet.SCREENSHOT_LIST, key)
    }

    /**
     * Creates the folder if needed, then captures only when the view has a size or an off-screen
     * layout is requested; an existing file is kept unless forced or stale.
     */
    fun ensureScreenshot(key: String, view: View, force: Boolean = false, withoutShowing: Boolean = false) {
        val dir = File(app.filesDir.path + "/screenshots")
        if (!dir.exists()) {
            dir.mkdirs()
        }
        // && binds tighter than ||, so a view of width or height 0 is still captured when
        // withoutShowing is true.
        if (view.width > 0 && view.height > 0 || withoutShowing) {
            val file = File(dir, key + ".png")
            if (file.exists()) {
                // Existing screenshots are retaken when forced or older than 420 days
                if (force || file.lastModified() < (Calendar.getInstance().timeInMillis - (420L * 24L * 60L * 60L * 1000L))) {
                    file.delete()
                    saveScreenshot(key, view, file, withoutShowing)
                }
            } else {
                saveScreenshot(key, view, file, withoutShowing)
            }
        }
    }

    /**
     * ensureScreenshot runs on the io scheduler only when the returned Completable is subscribed.
     */
    fun captureAsync(key: String, view: View, force: Boolean = false, withoutShowing: Boolean = false): Completable {
        return RxWrapper.toCompletable({ ensureScreenshot(key, view, force, withoutShowing) })
    }

    /**
     * Returns null when no PNG exists yet for the key.
     */
    fun getScreenshotFile(key: String): File? {
        val dir = File(app.filesDir.path + "/screenshots")
        val file = File(dir, key + ".png")
        if (!file.exists()) {
            return null
        }
        return file
    }

    /**
     * captureMockup and getContactScreenshot both build keys here, so they address the same file
     * for a contact.
     */
    private fun shareKeyFor(contact: ContactRef): String = "SHARE_MOCKUP_" + contact.guid
    fun getContactScreenshot(contactID: ContactRef?): File? {
        return contactID?.let { getScreenshotFile(shareKeyFor(contactID)) }
    }

    /**
     * Deletes every key recorded in SCREENSHOT_LIST plus the fixed profile keys; the preference
     * set itself is left as it is here.
     */
    fun clearProfileScreenshots() {
        deleteScreenshots(prefs.getStringSet(KeySet.SCREENSHOT_LIST) + listOf("PROFILE_IMG", "PROFILE_LAYOUT", "PROFILE_VIEW", "TOP_BAR", "BOTTOM_BAR"))
    }

    /**
     * A null mockup captures nothing and yields an already-complete Completable; otherwise the
     * capture is forced, replacing any earlier file.
     */
    fun captureMockup(contactID: ContactRef, mockup: Mockup?): Completable =
            mockup?.let {
                captureAsync(shareKeyFor(contactID), it.mockupView, true)
            } ?: Completable.complete()

    companion object
}
