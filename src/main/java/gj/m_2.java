/*
 * Extends g0_2 and hj.a_2; s0 takes an o_2<R, D> and a D and returns an R.
 */
package gj;

public interface m_2 extends g0_2, hj.a_2 {
    m_2 a();

    m_2 b_6();

    <R, D> R s0(o_2<R, D> visitor, D data);
}
