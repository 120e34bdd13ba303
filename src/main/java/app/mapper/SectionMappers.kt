/*
 * Maps borrower context picker and context check responses into UI section items and a borrower
 * context. Picker entries are dispatched on their __typename to per-fragment converters.
 * ContextGroup entries recurse through toItems for their rows, which accept the same types except
 * ContextGroup, so groups hold only one level of items. toOwnerInfo picks the context's guid and
 * type from the first present of loan, loan app and user guids.
 */
package app.mapper

import unnamed.BorrowerContextCheckQuery
import unnamed.BorrowerContextPickerQuery
import app.borrower.BorrowerContext
import app.fragments.ContextGroupFragment
import app.fragments.PropertyCardFragment
import app.fragments.SmallButtonFragment
import app.fragments.SpacerFragment
import app.fragments.TitleFragment
import auth.ContentItem
import com.apollographql.apollo.api.Response

/**
 * Maps the context picker entries to section items, skipping unknown types
 */
fun Response<BorrowerContextPickerQuery.Data>.toSectionItems(): List<ContentItem?> {
    // Entries with an unknown typename are skipped, but a known typename whose fragment is null
    // still adds a null, so the result can hold nulls.
    val sectionItems: MutableList<ContentItem?> = mutableListOf()
    val fragment = data?.contextPicker
    fragment?.forEach {
        val contentItem = when(it.__typename) {
            "Spacer" -> {
                it.fragments.spacerFragment?.toSpacer()
            }
            "PropertyCard" -> {
                it.fragments.propertyCardFragment?.toPropertyCard()
            }
            "Title" -> {
                it.fragments.titleFragment?.toTitle()
            }
            "SmallButton" -> {
                it.fragments.smallButtonFragment?.toSmallButton()
            }
            "ContextGroup" -> {
                it.fragments.contextGroupFragment?.toContextGroup()
            }
            else -> {
                // Returning to the forEach label skips only this entry and continues with the
                // next.
                return@forEach
            }
        }
        sectionItems.add(contentItem)
    }
    return sectionItems.toList()
}

/**
 * Maps the context group rows to items, skipping unknown types
 */
fun List<ContextGroupFragment.Row>.toItems(): List<ContentItem?> {
    val sectionItems: MutableList<ContentItem?> = mutableListOf()
    // A ContextGroup row falls to else here and is dropped.
    this.forEach {
        val contentItem = when(it.__typename) {
            "Spacer" -> {
                it.fragments.spacerFragment?.toSpacer()
            }
            "PropertyCard" -> {
                it.fragments.propertyCardFragment?.toPropertyCard()
            }
            "Title" -> {
                it.fragments.titleFragment?.toTitle()
            }
            "SmallButton" -> {
                it.fragments.smallButtonFragment?.toSmallButton()
            }
            else -> return@forEach
        }
        sectionItems.add(contentItem)
    }
    return sectionItems.toList()
}

/**
 * Context group [ContentItem.ContextGroup]
 */
fun ContextGroupFragment.toContextGroup(): ContentItem.ContextGroup {
    // filterNotNull removes the nulls that rows with missing fragments produce, so a group's list
    // holds only items.
    return ContentItem.ContextGroup(
        title = this.title,
        list = this.rows.toItems().filterNotNull(),
    )
}

/**
 * Property card [ContentItem.PropertyCard]
 */
fun PropertyCardFragment.toPropertyCard(): ContentItem.PropertyCard {
    return ContentItem.PropertyCard(
        title = this.title,
        subtitle = this.subtitle,
        description = this.description,
        alertCount = this.alertCount,
        accentColor = this.accentColor,
        guid = this.guid,
        guidType = this.guidType,
        sac = this.sac,
    )
}

/**
 * Small button [ContentItem.SmallButton]
 */
fun SmallButtonFragment.toSmallButton(): ContentItem.SmallButton {
    return ContentItem.SmallButton(
        title = this.title,
        icon = this.icon,
        action = this.action,
        actionIcon = this.actionIcon,
    )
}

/**
 * Spacer [ContentItem.Spacer]
 */
fun SpacerFragment.toSpacer(): ContentItem.Spacer {
    return ContentItem.Spacer(
        space = this.space,
    )
}

/**
 * Title [ContentItem.Title]
 */
fun TitleFragment.toTitle(): ContentItem.Title {
    return ContentItem.Title(
        title = this.title,
    )
}

/**
 * Returns null only when the response has no contextPickerContext.
 */
internal fun Response<BorrowerContextCheckQuery.Data>.toOwnerInfo(): BorrowerContext? {
    val loanData = data?.contextPickerContext
    if (loanData != null) {
        //Default
        var guid = ""
        // With no guid at all, the context stays USER with an empty guid.
        var type = BorrowerContext.ContextType.USER
        //Loan
        if (loanData.loanGuid != null) {
            // Loan guid wins over loan app guid, which wins over app user guid; a context with
            // both loanGuid and loanAppGuid becomes LOAN with the loan guid.
            guid = loanData.loanGuid
            type = BorrowerContext.ContextType.LOAN
        }
        //loanApp
        else if (loanData.loanAppGuid != null) {
            guid = loanData.loanAppGuid
            type = BorrowerContext.ContextType.LOAN_APP
        }
        // user
        else if (loanData.appUserGuid != null) {
            // A user guid keeps the USER type set above.
            guid = loanData.appUserGuid
        }

        // Missing titles become empty strings and a missing showSwitchLoan defaults to true.
        return BorrowerContext(
            loanData.sideMenuTitle ?: "",
            loanData.sideMenuSubtitle ?: "",
            guid,
            type,
            loanData.showSwitchLoan ?: true)
    }
    return null
}
