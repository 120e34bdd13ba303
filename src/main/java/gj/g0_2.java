/*
 * Single-method interface exposing getName as an fk.f_2 value.
 */
package gj;

public interface g0_2 {
    fk.f_2 getName();
}
