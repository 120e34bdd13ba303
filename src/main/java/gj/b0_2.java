/*
 * Extends n_2 and q_2, redeclaring getVisibility and adding three boolean checks and k().
 */
package gj;

public interface b0_2 extends n_2, q_2 {
    boolean F0();

    boolean K();

    @Override
    u_2 getVisibility();

    c0_2 k();

    boolean x();
}
