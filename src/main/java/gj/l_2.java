/*
 * Extends x_2 and redeclares getReturnType and getTypeParameters; c maps a wk.g1_2 to an l_2.
 */
package gj;

import java.util.List;

public interface l_2 extends x_2 {
    e_2 A();

    i_2 b();

    l_2 c(wk.g1_2 mapping);

    @Override
    wk.e0_2 getReturnType();

    @Override
    List<c1_2> getTypeParameters();

    boolean z();
}
