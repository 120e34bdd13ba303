/*
 * Adds a home-screen shortcut for a profile that opens RalmeTiaMain in the app's own package.
 * createShortcutObservable wraps the work with RxWrapper.createMaybe, emitting a success flag or
 * the caught exception. From API 23 on, a request that isn't automaticOnly goes through
 * installShortcut. That uses the pinned-shortcut API when the launcher supports it and the legacy
 * broadcast otherwise. automaticOnly requests and older API levels always use the legacy
 * broadcast. Both paths get the icon from the profile image URL with loadUrl(...).get(). The
 * legacy path also scales the icon to a size picked from the screen density.
 */
package app.loans

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.util.DisplayMetrics
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.core.graphics.drawable.IconCompat
import app.contacts3.ContactProfile as BaseLoProfileFields
import app.contacts3.LoProfile
import com.ralmetia.GlobalApplication
import com.ralmetia.auth.controllers.RalmeTiaMain
import io.reactivex.Single
import javax.inject.Inject

class ShortcutCreator @Inject constructor(
    private val application: GlobalApplication,
    private val picassoUtils: RedirectingImageLoader) {

    /**
     * Emits true once a pin request or broadcast is sent and false when the legacy icon could not
     * be scaled; any exception thrown inside is sent to onError.
     */
    fun createShortcutObservable(loInfo: LoProfile, automaticOnly: Boolean = false): Single<Boolean> {
        return RxWrapper.createMaybe<Boolean> { subscriber ->
            try {
                // The first else binds to the automaticOnly check, the second to the API level
                // check.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    if (automaticOnly)
                        subscriber.onSuccess(installLegacyShortcut(loInfo))
                    else
                        subscriber.onSuccess(installShortcut(loInfo))
                else
                    subscriber.onSuccess(installLegacyShortcut(loInfo))
            } catch (e: Exception) {
                subscriber.onError(e)
            }
        }
    }

    /**
     * Builds the pinned shortcut info, loading the profile image for its icon
     */
    fun buildShortcutInfo(loInfo: LoProfile): ShortcutInfoCompat {
        val profile: BaseLoProfileFields = loInfo.effectiveProfile
        // The image is fetched inside this call, before the intent is built.
        val iconBitmap: Bitmap = picassoUtils.loadUrl(profile.profileImgUrl).get()
        val name: String = profile.fullName
        val signature: String = profile.subtitle

        val shortcutIntent = Intent()
        shortcutIntent.setClassName(
            application.packageManager.getPackageInfo(application.packageName, 0).packageName,
            RalmeTiaMain::class.java.name
        )
        shortcutIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        shortcutIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        shortcutIntent.action = "created_shortcut"
        // The launch intent carries a fixed action and a duplicate=false extra.
        shortcutIntent.putExtra("duplicate", false)
        // The contact ID is the shortcut ID; the full name is the short label and the subtitle is
        // the long label.
        return ShortcutInfoCompat.Builder(application, loInfo.contactID.id)
            .setIntent(shortcutIntent)
            .setIcon(IconCompat.createWithBitmap(iconBitmap))
            .setShortLabel(name)
            .setLongLabel(signature)
            .build()
    }

    /**
     * Wraps the launch intent, name and scaled icon in an INSTALL_SHORTCUT broadcast; returns
     * false without broadcasting when scaling fails.
     */
    private fun installLegacyShortcut(loInfo: LoProfile) : Boolean {
        val profile: BaseLoProfileFields = loInfo.effectiveProfile
        val iconBitmap: Bitmap = picassoUtils.loadUrl(profile.profileImgUrl).get()
        val name: String? = profile.fullName

        val shortcutIntent = Intent()
        shortcutIntent.setClassName(
            application.packageManager.getPackageInfo(application.packageName, 0).packageName,
            RalmeTiaMain::class.java.name
        )
        shortcutIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        shortcutIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

        val intent = Intent()
        intent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent)
        intent.putExtra(Intent.EXTRA_SHORTCUT_NAME, name)
        // Scaling returns null on failure, which takes the false branch below.
        val bitmapIcon: BitmapDrawable? = scaleIconForDensity(BitmapDrawable(application.resources, iconBitmap)
        )
        if (bitmapIcon != null) {
            intent.putExtra(Intent.EXTRA_SHORTCUT_ICON, bitmapIcon.bitmap)

            intent.action = "com.android.launcher.action.INSTALL_SHORTCUT"
            intent.putExtra("duplicate", false)
            application.sendBroadcast(intent)
            return true
        }
        return false
    }

    private fun installShortcut(loInfo: LoProfile) : Boolean {
        // Falls back to the legacy broadcast when the launcher cannot pin shortcuts.
        if (ShortcutManagerCompat.isRequestPinShortcutSupported(application)) {
            val info = buildShortcutInfo(loInfo)
            // With a null callback no result comes back, so true means only that the request was
            // sent, not that the user accepted it.
            ShortcutManagerCompat.requestPinShortcut(application, info, null)
            return true
        }
        return installLegacyShortcut(loInfo)
    }

    /**
     * Scale this icon depending on the density of the device
     */
    private fun scaleIconForDensity(drawable: BitmapDrawable): BitmapDrawable? {
        // Exactly mdpi gives 48 px and exactly hdpi 72 px; otherwise the first upper bound that
        // fits applies: up to xhdpi 96, up to xxhdpi 144, up to xxxhdpi 192. For example, 400 dpi
        // gives 144 by 144.
        val metrics: DisplayMetrics = application.resources.displayMetrics
        val dpi = metrics.densityDpi.toFloat()
        var width = 0
        var depth = 192

        when {
            dpi == DisplayMetrics.DENSITY_MEDIUM.toFloat() -> {
                width = 48
                depth = width
            }
            dpi == DisplayMetrics.DENSITY_HIGH.toFloat() -> {
                width = 72
                depth = width
            }
            dpi <= DisplayMetrics.DENSITY_XHIGH.toFloat() -> {
                width = 96
                depth = width
            }
            dpi <= DisplayMetrics.DENSITY_XXHIGH.toFloat() -> {
                width = 144
                depth = width
            }
            dpi <= DisplayMetrics.DENSITY_XXXHIGH.toFloat() -> width = 192
            else -> depth = width
        }
        return resizeIcon(drawable, width, depth)
    }

    private fun resizeIcon(drawable: BitmapDrawable, newWidth: Int, newHeight: Int): BitmapDrawable? {
        try {
            val intrinsicWidth = drawable.bitmap.width
            val intrinsicHeight = drawable.bitmap.height

            val matrix = Matrix()
            // Each axis is scaled on its own, so a 300 by 200 bitmap scaled to 96 by 96 uses
            // factors 0.32 and 0.48, and the aspect ratio is not kept.
            matrix.postScale(newWidth.toFloat() / intrinsicWidth, newHeight.toFloat() / intrinsicHeight)

            val newBitmap = Bitmap.createBitmap(
                drawable.bitmap,
                0,
                0,
                intrinsicWidth,
                intrinsicHeight,
                matrix,
                true
            )
            // The new bitmap is tagged with the device's density.
            newBitmap.density = application.resources.displayMetrics.densityDpi
            return BitmapDrawable(application.resources, newBitmap)
        } catch (e: Exception) {
            // Failures are printed and give null, which makes the legacy install return false.
            e.printStackTrace()
        }
        return null
    }
}
