/*
 * Extends g_2 and i_2 and redeclares five inherited methods. Four of its methods return pk.h_2,
 * one of them (Z) taking a wk.e1_2; I() and l() return collections of e_2 and d_2.
 */
package gj;

import java.util.Collection;
import java.util.List;

public interface e_2 extends g_2, i_2 {
    boolean B();

    pk.h_2 D0();

    List<u0_2> H0();

    Collection<e_2> I();

    boolean J();

    boolean J0();

    u0_2 K0();

    d_2 Q();

    pk.h_2 R();

    e_2 T();

    pk.h_2 Z(wk.e1_2 argument);

    e_2 a();

    @Override
    m_2 b_6();

    f_2 g();

    @Override
    u_2 getVisibility();

    boolean h();

    @Override
    c0_2 k();

    Collection<d_2> l();

    @Override
    wk.m0_2 r();

    @Override
    List<c1_2> t();

    y_2<wk.m0_2> u();

    boolean y();

    pk.h_2 z0();
}
