/*
 * Wraps an item-click lambda as a function object that forwards each CardModel to it.
 */
package obsaFen.screens

import cards.CardModel

internal class FolderListItemClick(
    private val onItemClick: (CardModel) -> Unit,
) : (CardModel) -> Unit {
    override operator fun invoke(item: CardModel) = Unit.apply { onItemClick(item) }
}
