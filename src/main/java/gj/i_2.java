/*
 * Combines h_2, q_2, b0_2 and z0_2<i_2>, adding L() and t(), which returns a list of c1_2.
 */
package gj;

import java.util.List;

public interface i_2 extends h_2, q_2, b0_2, z0_2<i_2> {
    boolean L();

    List<c1_2> t();
}
