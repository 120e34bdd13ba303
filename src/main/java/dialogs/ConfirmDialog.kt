/*
 * Builds an AlertDialog from the given texts and callbacks and wraps it so callers can only show
 * it. Confirm runs onConfirm synchronously, then defers onDone until the CreditViewModel scoped to
 * the fragment's activity reports that loading has ended. Cancel runs onDone at once.
 * ConfirmationDialog, DialogFactory and ActivityFeedPrefs pass their arguments straight through,
 * so all of them give identical dialogs.
 */
package dialogs

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import credit.controllers.CreditViewModel

/**
 * A yes/no question of the credit flow: a title, a description and two buttons. The confirm
 * button runs the action (a credit view model call); the follow-up runs once that call has
 * finished (the view model's loading ends), and also when the user cancels: it reads the
 * result (creditMessage) and moves on to the error screen or a fresh start of the flow.
 */
class ConfirmDialog private constructor(private val dialog: AlertDialog) {

    fun show() = dialog.show()

    companion object {
        fun create(
            fragment: Fragment,
            onConfirm: () -> Unit,
            onDone: () -> Unit,
            title: String,
            message: String,
            confirmText: String,
            cancelText: String
        ): ConfirmDialog = ConfirmDialog(
            AlertDialog.Builder(fragment.requireContext())
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(confirmText) { _, _ ->
                    onConfirm()
                    // If onConfirm has not set loading to true by the time it returns, whenLoaded
                    // sees no loading and runs onDone immediately rather than after the call.
                    whenLoaded(fragment, onDone)
                }
                .setNegativeButton(cancelText) { _, _ -> onDone() }
                .create()
        )

        /** Runs block once the credit view model of the fragment's activity is no longer loading. */
        private fun whenLoaded(fragment: Fragment, block: () -> Unit) {
            // The provider is keyed on the activity, so this is the same view model instance that
            // the credit screens of that activity share.
            val loading = ViewModelProvider(fragment.requireActivity())[CreditViewModel::class.java].loading
            if (loading.value != true) {
                block()
                return
            }
            // The observer removes itself on the first false so block runs once. Because the
            // fragment is the lifecycle owner, observation ends without calling block if the
            // fragment is destroyed while loading stays true.
            loading.observe(fragment, object : Observer<Boolean> {
                override fun onChanged(value: Boolean) {
                    if (!value) {
                        loading.removeObserver(this)
                        block()
                    }
                }
            })
        }
    }
}

/** ConfirmDialog.create under the names and parameter names other credit screens use. */
object ConfirmationDialog {
    fun create(
        fragment: Fragment,
        yea: () -> Unit,
        nay: () -> Unit,
        message: String,
        description: String,
        yeaText: String,
        nayText: String
    ): ConfirmDialog = ConfirmDialog.create(fragment, yea, nay, message, description, yeaText, nayText)
}

object DialogFactory {
    fun create(
        fragment: Fragment,
        onConfirm: () -> Unit,
        onDone: () -> Unit,
        title: String,
        message: String,
        confirmText: String,
        cancelText: String
    ): ConfirmDialog = ConfirmDialog.create(fragment, onConfirm, onDone, title, message, confirmText, cancelText)
}

object ActivityFeedPrefs {
    fun createConfirmationDialog(
        fragment: Fragment,
        onConfirmed: () -> Unit,
        onCancelled: () -> Unit,
        message: String,
        description: String,
        confirmButtonText: String,
        cancelButtonText: String
    ): ConfirmDialog =
        ConfirmDialog.create(fragment, onConfirmed, onCancelled, message, description, confirmButtonText, cancelButtonText)
}
