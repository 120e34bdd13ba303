/*
 * Extends gj.a_2, adding getType(), which returns a wk.e0_2, and redeclaring b_6.
 */
package gj;

public interface e1_2 extends a_2 {
    @Override
    m_2 b_6();

    wk.e0_2 getType();
}
