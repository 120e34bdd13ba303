/*
 * Interface extending n_2, q_2 and z0_2<a_2>; v0 returns a value whose type V is fixed by the
 * a_3<V> key passed to it.
 */
package gj;

import java.util.Collection;
import java.util.List;

public interface a_2 extends n_2, q_2, z0_2<a_2> {
    boolean E();

    a_2 a_7();

    Collection<? extends a_2> e();

    List<f1_2> f();

    u0_2 f0();

    wk.e0_2 getReturnType();

    List<c1_2> getTypeParameters();

    u0_2 k0();

    List<u0_2> p0();

    <V> V v0(a_3<V> key);

    interface a_3<V> {}
}
