/*
 * Exposes RelatedContactPartner.toMap as a function value, giving a string-keyed map with nullable
 * values.
 */
package app.loan

internal object ContactToMapMapper : (RelatedContactPartner) -> Map<String, Any?> {
    override fun invoke(it: RelatedContactPartner): Map<String, Any?> = it.toMap()
}
