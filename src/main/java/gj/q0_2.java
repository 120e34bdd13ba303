/*
 * Extends x_2 with B0(), which returns an r0_2, and a boolean U().
 */
package gj;

public interface q0_2 extends x_2 {
    r0_2 B0();

    boolean U();
}
