/*
 * Wraps the platform ProgressDialog as an indeterminate spinner with a message. The companion's
 * show helpers all end in showLoadingText, which builds the dialog, makes it non-cancelable, shows
 * it and returns it. The caller keeps that handle and later passes it to a dismiss helper.
 */
package app.ui2

import android.app.ProgressDialog
import android.content.Context
import androidx.annotation.StringRes

/**
 * A modal progress dialog with a spinner and a message; the helpers show it at once and dismiss it
 * only when it is still showing.
 */
@Suppress("DEPRECATION")
class LoadingDialog(context: Context, message: CharSequence?) : ProgressDialog(context) {

    /**
     * Resolves the string resource through the context before the primary constructor runs.
     */
    constructor(context: Context, @StringRes messageRes: Int) : this(context, context.getString(messageRes))

    init {
        setMessage(message)
        isIndeterminate = true
    }

    companion object {
        @JvmStatic
        fun showLoading(context: Context): LoadingDialog = showLoadingText(context, null)

        @JvmStatic
        fun showLoadingRes(context: Context, @StringRes messageRes: Int): LoadingDialog =
            showLoadingText(context, context.getString(messageRes))

        @JvmStatic
        fun show(context: Context, @StringRes messageRes: Int): LoadingDialog = showLoadingRes(context, messageRes)

        @JvmStatic
        fun showLoadingText(context: Context, message: CharSequence?): LoadingDialog =
            LoadingDialog(context, message).apply {
                // Back and outside taps can't close it; only a dismiss call does.
                setCancelable(false)
                show()
            }

        @JvmStatic
        fun dismissDialog(dialog: LoadingDialog?) {
            // Null and already closed dialogs are skipped, so repeated dismiss calls do nothing
            // more.
            if (dialog != null && dialog.isShowing) {
                dialog.dismiss()
            }
        }

        @JvmStatic
        fun dismissDialog(dialog: android.app.Dialog?) {
            if (dialog != null && dialog.isShowing) {
                dialog.dismiss()
            }
        }

        @JvmStatic
        fun dismissLoading(dialog: LoadingDialog?) = dismissDialog(dialog)
    }
}
