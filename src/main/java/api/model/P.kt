/*
 * Holds one mutable value of any type, with data-class equality and copy.
 */
package api.model

data class P<T> (var value: T)
