/*
 * Single-method callback that receives a page and a phase that may be null.
 */
package app.loans.injection2

fun interface PhasePageListener {
    fun onPhasePage(phase: Int?, page: Int)
}
