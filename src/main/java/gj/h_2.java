/*
 * Extends n_2; a() returns h_2, while j() and r() return wk types.
 */
package gj;

public interface h_2 extends n_2 {
    h_2 a();

    wk.z0_2 j();

    wk.m0_2 r();
}
