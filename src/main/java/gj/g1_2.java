/*
 * Extends e1_2 with W(), which returns kk.g_2<?>, and three boolean queries.
 */
package gj;

public interface g1_2 extends e1_2 {
    kk.g_2<?> W();

    boolean i0();

    boolean isConst();

    boolean r0();
}
