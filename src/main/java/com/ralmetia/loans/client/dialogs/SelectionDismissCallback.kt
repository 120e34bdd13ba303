/*
 * Wraps a selection callback so that picking a position first dismisses the dialog and then
 * forwards the index.
 */
package com.ralmetia.loans.client.dialogs

import androidx.appcompat.app.AlertDialog

internal class SelectionDismissCallback(
    private val dialog: AlertDialog,
    private val callback: (index: Int) -> Unit
) : (Int) -> Unit {

    override fun invoke(position: Int) {
        dialog.dismiss()
        callback.invoke(position)
    }
}
