/*
 * Subclasses name an activity class; createIntent builds an explicit Intent for it, and launch
 * starts it, doing nothing when the class is null.
 */
package app.menu

import android.app.Activity
import android.content.Context
import android.content.Intent

abstract class ActivityLauncher {

    open fun launch(context: Context) {
        createIntent(context)?.let { intent ->
            context.startActivity(intent)
        }
    }

    fun createIntent(context: Context): Intent? {
        return activityClass()?.let { Intent(context, it) }
    }

    abstract fun activityClass(): Class<out Activity>?
}
