/*
 * Turns a PartnerContact into a map by delegating to its own toMap.
 */
package app.contacts3

object PartnerToMap : (Contact.PartnerContact) -> Map<String, Any?>
{
    override fun invoke(partner: Contact.PartnerContact) = partner.toMap()
}
