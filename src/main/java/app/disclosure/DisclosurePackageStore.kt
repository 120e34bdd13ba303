/*
 * A store of disclosure package entities, loaded per loan id as a Maybe.
 */
package app.disclosure

import io.reactivex.Maybe

interface DisclosurePackageStore {

	fun store(list: List<DisclosurePackageEntity>)

	fun loadPackages(loanId: String): Maybe<List<DisclosurePackageEntity>>

	fun clear()
}
