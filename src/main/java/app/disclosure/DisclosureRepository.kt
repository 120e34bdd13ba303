/*
 * Loads a loan's disclosure packages from the local store first, falling back to the service and
 * saving its result back to the store. clear empties only the local store.
 */
package app.disclosure

import app.api.ServiceManager
import app.loan.DisclosurePackage
import app.loan.LoanReference
import app.loan.DisclosuresResponse
import io.reactivex.Maybe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class DisclosureRepository(private val packageDB: DisclosurePackageStore, private val snServiceProvider: ServiceManager) {

	private fun convertToPackages(entities: List<DisclosurePackageEntity>): List<DisclosurePackage> {
		return entities.map { it.disclosurePackage }
	}

	private fun isNotEmpty(list: List<DisclosurePackageEntity>): Boolean {
		return list.isNotEmpty()
	}

	private fun extractPackages(extractor: (DisclosuresResponse) -> List<DisclosurePackage>, storage: DisclosuresResponse): List<DisclosurePackage> {
		return extractor(storage)
	}

	private fun storePackages(list: List<DisclosurePackage>) {
		val entities = list.map { DisclosurePackageEntity(it) }
		packageDB.store(entities)
	}

	fun clear() {
		packageDB.clear()
	}

	fun loadPackages(loanID: LoanReference, forceReload: Boolean): Maybe<List<DisclosurePackage>> {
		// When forceReload is set, this source completes empty. A cached list with no entries is
		// also dropped, so both cases fall through to the network.
		val disk = Maybe.just(loanID.guid)
				.filter { !forceReload }
				.flatMap { packageDB.loadPackages(it) }
				.filter { isNotEmpty(it) }
				.map { convertToPackages(it) }
		val network = snServiceProvider.service
				.getDisclosures(loanID.guid)
				.map { extractPackages(DisclosuresResponse::packages, it) }
				.doOnSuccess { storePackages(it) }
		// Cached packages win; the network is only asked when the disk yields nothing
		return Maybe.concat(disk, network)
				.firstElement()
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
	}
}
