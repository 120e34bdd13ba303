/*
 * Extends m_2 and adds getVisibility(), which returns a u_2.
 */
package gj;

public interface q_2 extends m_2 {
    u_2 getVisibility();
}
