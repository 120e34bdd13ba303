/*
 * Extends m_2 and adds i(), which returns an x0_2.
 */
package gj;

public interface p_2 extends m_2 {
    x0_2 i();
}
