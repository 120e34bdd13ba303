/*
 * Subclasses override loadLoan or loadData. updateContent, refreshAndDismiss and any successful
 * result from a started activity all route to loadData, the last two with reload = true. A
 * successful result also sets dataRefreshed, which onDismiss passes to onSheetDismissed once the
 * sheet closes.
 */
package com.ralmetia.loans.client.dialogs

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import app.loan.RefreshPair
import app.loans.LoanOrderLinker
import com.ralmetia.core.context.SNBottomSheet
import com.ralmetia.loans.client.activities.VOARequestFormActivity
import com.ralmetia.loans.client.resources.R
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject

/**
 * Base of the loan and loan-app action sheets: loads the sheet's data, opens the VOA order form and the
 * reminder for a pending VOA order, and reloads the sheet when a VOA screen it opened reports a change.
 */
abstract class AbstractVOABottomSheet : SNBottomSheet() {

    /**
     * Sends the pending order's reminder in showResendDialog.
     */
    @Inject
    lateinit var voaUtils: LoanOrderLinker

    /** True once a VOA screen opened from this sheet reported a change. */
    private var dataRefreshed = false

    /** Loads the sheet's loan; [reload] bypasses cached copies. */
    open fun loadLoan(reload: Boolean) {}

    /** Loads whatever the sheet shows; by default its loan. */
    open fun loadData(reload: Boolean) = loadLoan(reload)

    /** Called when the sheet goes away, with whether data changed while it was open. */
    open fun onSheetDismissed(dataRefreshed: Boolean) {}

    /**
     * Base refreshes go to loadData, so a subclass that overrides only loadLoan is still reloaded.
     */
    override fun updateContent(forceUpdate: Boolean) = loadData(forceUpdate)

    fun refreshAndDismiss() {
        loadData(true)
        // Skips the dismiss when the sheet is detached or its state is saved; the reload above has
        // been requested either way.
        if (isAdded && !isStateSaved) dismissAllowingStateLoss()
    }

    fun openRequestForm(pair: RefreshPair) {
        val intent = Intent(activity, VOARequestFormActivity::class.java)
        intent.putExtra("VOA_REFRESH_PAIR", pair)
        // The form's result comes back through onActivityResult below.
        startActivityForResult(intent, VOA_REQUEST_FORM)
    }

    /** Offers to e-mail the borrower the link of the pending VOA order again. */
    fun showResendDialog(pair: RefreshPair) {
        val context = context ?: return
        // The reminder's result is shown on the main thread, and an error is reported the same way
        // as a false answer.
        AlertDialog.Builder(context)
                .setMessage(R.string.voa_update_status_pending)
                .setPositiveButton(R.string.send_reminder) { _, _ ->
                    addDisposable(voaUtils.checkLinkSuccess(pair)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe({ sent -> showResult(sent) }, { showResult(false) }))
                }
                .setNegativeButton(R.string.cancel, null)
                .show()
    }

    private fun showResult(sent: Boolean) {
        val context = context ?: return
        Toast.makeText(context, if (sent) R.string.voa_email_sent else R.string.error_completing_request, Toast.LENGTH_SHORT).show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // requestCode is not checked, so RESULT_OK from any activity started by this sheet counts
        // as a change.
        if (resultCode == Activity.RESULT_OK) {
            dataRefreshed = true
            loadData(true)
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // dataRefreshed is never reset, so once a change has been reported it stays true for the
        // rest of the sheet's life.
        onSheetDismissed(dataRefreshed)
    }

    companion object {
        const val VOA_REQUEST_FORM = 111
    }
}
