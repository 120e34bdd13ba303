/*
 * Holds a VoaResponse assigned later, and hasVoa reports whether it has been set.
 */
package app.adapters

import androidx.lifecycle.ViewModel
import app.loan.VoaResponse

class VoaViewModel: ViewModel() {

    lateinit var voa: VoaResponse

    fun hasVoa(): Boolean = ::voa.isInitialized
}
