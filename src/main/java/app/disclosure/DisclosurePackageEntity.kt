/*
 * Wraps a disclosure package for storage, copying its guid and loanGuid into key fields by
 * default.
 */
package app.disclosure

import app.loan.DisclosurePackage

data class DisclosurePackageEntity(
		val disclosurePackage: DisclosurePackage,
		val guid: String = disclosurePackage.guid,
		val loanGuid: String? = disclosurePackage.loanGuid
)
