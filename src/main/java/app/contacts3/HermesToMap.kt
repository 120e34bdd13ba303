/*
 * Adapts any Contact.Mappable into a map by delegating to its own toMap.
 */
package app.contacts3

object HermesToMap : (Contact.Mappable) -> Map<String, Any?>
{
    override fun invoke(item: Contact.Mappable) = item.toMap()
}
