/*
 * Empty interface that declares nothing beyond what n_2 declares.
 */
package gj;

public interface g_2 extends n_2 {}
