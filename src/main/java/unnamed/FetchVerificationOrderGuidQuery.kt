package unnamed

/** The fetchVerificationOrderGuid query (its class is named LoanDetailsDividerFragment) under the name the VOA code uses. */
typealias FetchVerificationOrderGuidQuery = LoanDetailsDividerFragment
