/*
 * Wraps the application's toast helpers: plain messages and the component's default error text use
 * the short toast, while showAlert uses the long one.
 */
package app.menu

import app.json2.showLongToast
import app.json2.showShortToast
import com.ralmetia.GlobalApplication
import javax.inject.Inject

class AppMessenger @Inject constructor(private val application: GlobalApplication) {

    fun showToast(message: String) {
        application.showShortToast(message)
    }

    fun showAlert(message: String) {
        application.showLongToast(message)
    }

    fun showDefaultMessage() {
        application.showShortToast(application.lazyComponent.defaultErrorMessage)
    }
}
