/*
 * Returns the default only when the key is absent; a key mapped to null yields null.
 */
package app.json2

fun <K, V> Map<K, V>.getOrDefaultValue(key: K, defaultValue: V): V
{
    return if (this.containsKey(key)) this.getValue(key) else defaultValue
}
