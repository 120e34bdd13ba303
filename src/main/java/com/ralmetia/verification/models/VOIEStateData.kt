package com.ralmetia.verification.models

import app.loan.LoanDoc

/** What a borrower's VOIE page shows, as VOIEViewModel emits it for each borrower. */
sealed class VOIEStateData {
    /** No order yet; the order form is requested next. */
    object VOIENoOrder : VOIEStateData()

    class VOIEOrderFormStateData(val formData: VOIEOrderFormData) : VOIEStateData()

    /** An order is placed and its report is not ready yet. */
    class VOIEOrdered(val orderGuid: String, val borrowerName: String?, val orderDate: String?) : VOIEStateData()

    /** A refresh of the order's report is running. */
    class VOIERefreshOrdered(val orderGuid: String, val borrowerName: String?, val orderDate: String?) : VOIEStateData()

    /** The order was just placed from the form. */
    class VOIEOrderSuccess(val borrowerName: String?) : VOIEStateData()

    class VOIEOrderSummary(val orders: List<VOIEOrder>) : VOIEStateData()

    /** The reports are ready but none came back. */
    object VOIEOrderWithErrors : VOIEStateData()

    object VOIEApproved : VOIEStateData()

    object VOIERefreshed : VOIEStateData()

    class VOIEOrderPDF(val loanDoc: LoanDoc) : VOIEStateData()

    /** A failure the user can dismiss; the screen stays open. */
    class VOIEError(val errorMessage: String) : VOIEStateData()

    /** A failure that closes the verification screen. */
    class VOIEBreakingError(val errorMessage: String) : VOIEStateData()
}
