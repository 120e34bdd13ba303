/*
 * Generic interface with thirteen methods, one per distinct gj type, each taking that type plus
 * data of type D and returning R; m_2.s0 accepts an instance of it.
 */
package gj;

public interface o_2<R, D> {
    R a(s0_2 descriptor, D data);

    R b(b1_2 descriptor, D data);

    R c(l_2 descriptor, D data);

    R d(c1_2 descriptor, D data);

    R e(t0_2 descriptor, D data);

    R f(f1_2 descriptor, D data);

    R g(e_2 descriptor, D data);

    R h(f0_2 descriptor, D data);

    R i(u0_2 descriptor, D data);

    R j(i0_2 descriptor, D data);

    R k(r0_2 descriptor, D data);

    R l(n0_2 descriptor, D data);

    R m(x_2 descriptor, D data);
}
