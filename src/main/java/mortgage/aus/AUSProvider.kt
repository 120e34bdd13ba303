package mortgage.aus

import app.aus.AusViewModel

/**
 * state is nullable and has no default, so callers must pass it, even as null.
 */
data class AUSProvider(
    var provider: AusViewModel.AusProvider,
    var state: FindingStatus?,
    var latestAusFinding: AUSFinding? = null,
    var numPreviousFindings: Int = 0
)
