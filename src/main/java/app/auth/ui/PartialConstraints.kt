package app.auth.ui

import m2.e_2

/**
 * Like the full variant but leaves one edge free and sets no sizing rule.
 */
internal object PartialConstraints : (e_2) -> Unit {
    override fun invoke(constrainAs: e_2) {
        constrainAs.f().a(constrainAs.e().d())
        constrainAs.c().a(constrainAs.e().b())
        constrainAs.b().a(constrainAs.e().a())
    }
}
