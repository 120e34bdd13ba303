package app.loan

/** The loan details screen (LoanDetailsV2) calls the full-loan details LoanDetail2. */
typealias LoanDetail2 = LoanDetailV2
