/*
 * Holds an application-start hook, Init, whose body does nothing.
 */
package app.boot

import android.app.Application

internal class Bootstrap {
    companion object {
        fun Init(app: Application) {
            // Nothing to initialize.
        }
    }
}
