/*
 * Defines the closed set of item kinds a content list can hold: titles, spacers, property cards,
 * small buttons and groups of nested items. PropertyCard alone converts itself into a
 * BorrowerContext, and ContextGroup keeps mutable expansion state and views beside its items.
 */
package auth

import android.view.View
import app.borrower.BorrowerContext

sealed class ContentItem {
    data class Title(val title: String = "") : ContentItem()

    data class Spacer(val space: Double = 0.0) : ContentItem()

    data class PropertyCard(
        val title: String = "",
        val subtitle: String = "",
        val description: String = "",
        val alertCount: Int = 0,
        val accentColor: String? = null,
        val guid: String = "",
        val guidType: String = "",
        val sac: String = ""
    ) : ContentItem() {
        /**
         * A guidType of "loan" maps to LOAN and "user_loan_app" maps to LOAN_APP. Any other value,
         * including the default, maps to USER, and the last argument is always true.
         */
        fun toBorrowerContext(): BorrowerContext =
            BorrowerContext(
                this@PropertyCard.title,
                this@PropertyCard.subtitle,
                this@PropertyCard.guid,
                if (guidType == "loan") BorrowerContext.ContextType.LOAN
                else if (guidType == "user_loan_app") BorrowerContext.ContextType.LOAN_APP
                else BorrowerContext.ContextType.USER,
                true
            )
    }

    data class SmallButton(
        val title: String = "",
        val icon: String? = null,
        val action: String = "",
        val actionIcon: String? = null
    ) : ContentItem()

    /**
     * Because expanded and viewList are constructor vars, changing them changes this group's
     * equals and hashCode results.
     */
    data class ContextGroup(
        val title: String = "",
        val list: List<ContentItem> = emptyList(),
        var expanded: Boolean = false,
        var viewList: MutableList<View> = java.util.ArrayList()
    ) : ContentItem()
}
