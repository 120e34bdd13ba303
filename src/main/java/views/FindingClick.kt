package views

/** A tap on an earlier AUS finding of the list: the finding's guid and its run number. */
data class FindingClick(val finding: String, val index: Int)
