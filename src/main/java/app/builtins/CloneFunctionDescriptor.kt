/*
 * Supplies the containing class with one synthesized function named "clone", built from the
 * storage manager and class handed to the superclass constructor.
 */
package app.builtins

import fk.f_2
import app.model.descriptors.b_2
import app.model.descriptors.c0_2
import app.model.descriptors.t_2
import app.model.descriptors.x0_2
import app.model.descriptors.x_2
import hj.g_2
import jj.g0_2
import mk.a_2
import vk.n_2

class CloneFunctionDescriptor(storageManager: n_2, containingClass: gj.e_2) : pk.e_2(storageManager, containingClass) {

    override fun i(): List<x_2> {
        // Each call of i() creates a new function object, but all of them share the name held in
        // the companion.
        val function = g0_2.m1(l(), g_2.c1.b(), CloneFunctionDescriptor.Companion.cloneName, b_2.a_2.DECLARATION, x0_2.a)
        // The function is set up in a second step after creation: the first argument is null,
        // three lists are empty, and c0_2.OPEN and t_2.c are passed.
        function.S0(null, l().K0(), emptyList(), emptyList(), emptyList(), a_2.f(l()).i(), c0_2.OPEN, t_2.c)
        return listOf(function)
    }

    companion object {
        /**
         * Created once and shared by every instance.
         */
        val cloneName = f_2.g("clone")
    }
}
