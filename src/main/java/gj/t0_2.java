/*
 * Empty subinterface of q0_2, returned by r0_2.getSetter and accepted by o_2.e.
 */
package gj;

public interface t0_2 extends q0_2 {}
