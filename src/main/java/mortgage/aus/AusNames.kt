package mortgage.aus

// The AUS screens' names for the models of this package.

/** One AUS finding (DU or LPA run). */
typealias Finding = AUSFinding

/** A borrower of the loan whose findings are shown. */
typealias Borrower = AUSBorrower

/** A provider's card state: its status, latest finding and number of earlier findings. */
typealias ProviderState = AUSProvider
