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
) {
    /** The provider's latest finding, as the provider card reads it. */
    val latestFinding: AUSFinding? get() = latestAusFinding

    companion object {
        /** A provider state built with the view model's names for the status and the finding. */
        operator fun invoke(
            provider: AusViewModel.AusProvider,
            findingStatus: FindingStatus?,
            finding: AUSFinding? = null,
            numPreviousFindings: Int = 0
        ) = AUSProvider(provider, findingStatus, finding, numPreviousFindings)
    }
}
