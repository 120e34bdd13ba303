package app.auth.ui

import m2.e_2
import m2.t_2

/**
 * Pins all four edges to the parent and applies a fill sizing rule.
 */
internal object FullConstraints : (e_2) -> Unit {
    override fun invoke(constrainAs: e_2) {
        constrainAs.g().a(constrainAs.e().e())
        constrainAs.f().a(constrainAs.e().d())
        constrainAs.c().a(constrainAs.e().b())
        constrainAs.b().a(constrainAs.e().a())
        constrainAs.l(t_2.a_6.a())
    }
}
