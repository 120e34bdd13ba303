package app.menu

import app.json2.showLongToast
import app.json2.showShortToast
import com.ralmetia.GlobalApplication

class AppMessenger(private val application: GlobalApplication) {

    fun showToast(message: String) {
        // Maps to a short toast, while showAlert uses a long one; neither shows a dialog.
        application.showShortToast(message)
    }

    fun showAlert(message: String) {
        application.showLongToast(message)
    }

    fun showDefaultMessage() {
        application.showShortToast(application.lazyComponent.defaultMessage)
    }
}
