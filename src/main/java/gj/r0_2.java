/*
 * Extends b_2 and h1_2, narrows a(), c_6 and e() to r0_2 types, and adds getter, setter and v_2
 * accessors.
 */
package gj;

import java.util.Collection;
import java.util.List;

public interface r0_2 extends b_2, h1_2 {
    r0_2 a();

    r0_2 c_6(wk.g1_2 mapping);

    @Override
    Collection<? extends r0_2> e();

    s0_2 getGetter();

    t0_2 getSetter();

    v_2 l0();

    v_2 o0();

    List<q0_2> v();
}
