/*
 * Maps the picker query's rows, in server order, to ContentItems. A group row becomes a
 * ContextGroup of its own mapped rows, any other row is mapped by the one fragment it carries, and
 * rows no branch recognises are dropped. Null data or a null picker list gives an empty list.
 */
package app.mapper

import app.fragments.PropertyCardFragment
import app.fragments.SmallButtonFragment
import app.fragments.SpacerFragment
import app.fragments.TitleFragment
import auth.ContentItem
import com.apollographql.apollo.api.Response
import unnamed.BorrowerContextPickerQuery

/** The loan picker's rows (BorrowerContextPickerQuery) as the content items the picker draws, in order. */
fun Response<BorrowerContextPickerQuery.Data>.toContentItems(): List<ContentItem> =
    data?.contextPicker.orEmpty().mapNotNull { row ->
        val f = row.fragments
        // A group takes precedence over the row's own fragments. Its unknown inner rows are
        // dropped, so a group whose rows are all unknown still appears, but empty.
        f.contextGroupFragment?.let { group ->
            ContentItem.ContextGroup(group.title, group.rows.mapNotNull { r ->
                r.fragments.run { toContentItem(propertyCardFragment, titleFragment, smallButtonFragment, spacerFragment) }
            })
        } ?: toContentItem(f.propertyCardFragment, f.titleFragment, f.smallButtonFragment, f.spacerFragment)
    }

/** The one fragment a row carries, as a content item; null for a row of an unknown type. */
private fun toContentItem(
    card: PropertyCardFragment?,
    title: TitleFragment?,
    button: SmallButtonFragment?,
    spacer: SpacerFragment?,
): ContentItem? = when {
    // The checks run in this order, so a row that carries several fragments becomes a property
    // card before a title, button or spacer.
    card != null -> ContentItem.PropertyCard(card.title, card.subtitle, card.description, card.alertCount, card.accentColor, card.guid, card.guidType, card.sac)
    title != null -> ContentItem.Title(title.title)
    button != null -> ContentItem.SmallButton(button.title, button.icon, button.action, button.actionIcon)
    spacer != null -> ContentItem.Spacer(spacer.space)
    else -> null
}
