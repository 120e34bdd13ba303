/*
 * Extends gj.a_2 and b0_2. Inside this interface the simple name a_2 means the nested enum, so F's
 * kind parameter and g() use that enum.
 */
package gj;

import java.util.Collection;

public interface b_2 extends gj.a_2, b0_2 {
    b_2 F(m_2 owner, c0_2 mode, u_2 visibility, a_2 kind, boolean flag);

    b_2 a_8();

    @Override
    Collection<? extends b_2> e();

    a_2 g();

    void y0(Collection<? extends b_2> descriptors);

    enum a_2 {
        DECLARATION,
        FAKE_OVERRIDE,
        DELEGATION,
        SYNTHESIZED;

        /**
         * True for every constant except FAKE_OVERRIDE; for example, DECLARATION gives true.
         */
        public boolean a() {
            return this != FAKE_OVERRIDE;
        }
    }
}
