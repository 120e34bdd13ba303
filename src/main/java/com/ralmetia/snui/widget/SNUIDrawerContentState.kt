/*
 * Holds drawer content as an immutable value whose fields all default to null or empty, so callers
 * may set any subset.
 */
package com.ralmetia.snui.widget

data class SNUIDrawerContentState(
    val companyBannerUrl: String? = null,
    val borrowerContextDrawerInfo: BorrowerContextDrawerInfo? = null,
    val drawerItems: List<DrawerItemInfo> = emptyList(),
    val inAppFeedBack: InAppFeedBack? = null,
)
