/*
 * Extends h_2 and zk.o_2, narrows a() to c1_2, and exposes an int index and a list of upper
 * bounds.
 */
package gj;

import java.util.List;

import wk.n1_2;

public interface c1_2 extends h_2, zk.o_2 {
    boolean D();

    c1_2 a();

    int getIndex();

    List<wk.e0_2> getUpperBounds();

    vk.n_2 h0();

    @Override
    wk.z0_2 j();

    n1_2 m();

    boolean m0();
}
