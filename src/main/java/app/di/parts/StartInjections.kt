/*
 * Mixes members-injection methods for the start activity, the confirmation dialog and the fragment
 * container with provision methods. The provision methods take no argument and hand code outside
 * injection the graph's EnvironmentManager, ServiceManager and SessionUtils.
 */
package app.di.parts

import app.api.ServiceManager
import app.auth.EnvironmentManager
import app.auth.SessionUtils
import com.ralmetia.auth.controllers.RalmeTiaMain
import com.ralmetia.core.controllers.SNFragmentContainerActivity
import com.ralmetia.core.dialogs.ConfirmationDialog

/** The inject methods of this part's screens and classes (see app.di.AppInjector). */
interface StartInjections {
    fun inject(activity: RalmeTiaMain)

    fun inject(dialog: ConfirmationDialog)

    fun inject(activity: SNFragmentContainerActivity)

    /** The active API environment, read outside injection (json2's Context.environmentName). */
    fun environmentManager(): EnvironmentManager

    /** The app's REST and GraphQL clients, and its sign-in client (the back end's client tests use them as the app builds them). */
    fun serviceManager(): ServiceManager

    /**
     * Returns whatever binding the graph has for SessionUtils, scoped or not.
     */
    fun sessionUtils(): SessionUtils
}
