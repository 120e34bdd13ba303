package app.di.parts

import app.auth.EnvironmentManager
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
}
