/*
 * Extends p_2 and redeclares b_6 with the same m_2 return type.
 */
package gj;

public interface n_2 extends p_2 {
    @Override
    m_2 b_6();
}
