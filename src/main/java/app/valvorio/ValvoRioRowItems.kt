/*
 * Flattens a document-portal GraphQL response into the row list that the item view factory
 * renders. toRowItems walks the server's entries in order, and each entry expands to zero, one or
 * two rows. toComponents checks the entry's fragments in a fixed order and returns the first one
 * present, so an entry with several fragments becomes only the first matching row. An entry with
 * no known fragment adds nothing.
 */
package app.valvorio

import app.fragments.ValvoRioItemsFragment
import com.apollographql.apollo.api.Response
import ui.component.Component
import unnamed.ValvoRioQuery

/**
 * Maps the document portal query to its rows, in server order. A card slider's title becomes a
 * Title row before the slider; union members the app does not know are skipped.
 */
fun Response<ValvoRioQuery.Data>.toRowItems(): MutableList<Component> {
    val rows = mutableListOf<Component>()
    // A response without data, or without the list, gives an empty list.
    data?.valvoRio?.forEach { rows.addAll(it.fragments.valvoRioItemsFragment.toComponents()) }
    return rows
}

private fun ValvoRioItemsFragment.toComponents(): List<Component> {
    fragments.smallButtonFragment?.let {
        // wrapInCard defaults to true when the server leaves it out, so the button is drawn in a
        // card.
        return listOf(Component.SmallButton(it.title, it.icon, it.action, it.actionIcon, it.wrapInCard ?: true, it.style, it.cardColor))
    }
    fragments.titleFragment?.let {
        // A missing count becomes 0, and the title view shows no count for 0.
        return listOf(Component.Title(it.title, it.headingLevel, it.count ?: 0, it.countColor))
    }
    fragments.spacerFragment?.let { return listOf(Component.Spacer(it.space)) }
    fragments.heroBannerFragment?.let {
        return listOf(Component.HeroBanner(it.bannerTitle, it.subtitle, it.image, it.fullScreen, it.wrapInCard))
    }
    fragments.documentCardButtonFragment?.let {
        return listOf(
            Component.DocumentCardButton(
                title = it.title,
                subTitle = it.docButtonSubtitle,
                icon = it.docButtonIcon,
                iconColor = it.docButtonIconColor,
                actionIcon = it.docButtonActionIcon,
                documentType = it.documentType,
                documentGuid = it.documentGuid
            )
        )
    }
    fragments.cardSliderFragment?.let { slider ->
        val cards = slider.cards.orEmpty().mapNotNull { card ->
            card.fragments.cardSliderItemsFragment.fragments.documentFolderCardFragment?.let {
                Component.DocumentFolderCard(it.title, it.subtitle, it.image, it.guid)
            }
        }
        val title = slider.sliderTitle?.fragments?.titleFragment?.let {
            Component.Title(it.title, it.headingLevel, it.count ?: 0, it.countColor)
        }
        // listOfNotNull drops the title when the slider has none. A titled slider gives [Title,
        // CardSlider], an untitled one [CardSlider].
        return listOfNotNull(title, Component.CardSlider(cards))
    }
    return emptyList()
}
