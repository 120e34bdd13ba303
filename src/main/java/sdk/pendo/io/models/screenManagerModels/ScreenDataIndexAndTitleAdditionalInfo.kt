/*
 * Holds a selected index and optional title, with index count and view type.
 */
package sdk.pendo.io.models.screenManagerModels

data class ScreenDataIndexAndTitleAdditionalInfo(
    val numOfIndexes: Int,
    val selectedIndex: Int,
    val selectedTitle: String?,
    val viewType: String
)
