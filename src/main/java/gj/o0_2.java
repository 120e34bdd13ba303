/*
 * Empty subinterface of e1_2 that declares no members of its own.
 */
package gj;

public interface o0_2 extends e1_2 {}
