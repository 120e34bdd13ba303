/*
 * Wraps the pricing service calls as RxJava Singles that run on the io scheduler and deliver on
 * the Android main thread, turning error payloads into Single errors. submitForm keeps the last
 * accepted quote in a process-wide QuoteCache. loadForm first checks that cache for a LoanForm
 * keyed by loan guid, unless forceReload is set, and otherwise fetches a new form. QuoteCache is
 * one shared instance held by SingletonHolder, so every OBUtils sees the same data, and clearCache
 * empties only the form entries.
 */
package com.ralmetia.pricing.utils

import android.util.LruCache
import app.api.ServiceManager
import app.loan.LoanReference
import app.loanform.LoanForm
import app.prefs.Preferences
import app.product.FeeList
import app.product.IneligibleResult
import app.product.Quote
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import text.StringUtils

class OBUtils (private val snServiceProvider: ServiceManager) {
    lateinit var quoteRequest: Preferences

     fun getProductDetails(q: Quote, productId: String): Single<FeeList> {
        return snServiceProvider.snService
            .getSearchProductFees(q.searchId, productId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
    }

     fun getProductList(q: Quote): Single<IneligibleResult> {
        return snServiceProvider.snService
            .getIneligibleSearchResults(q.searchId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
    }

     fun submitForm(form: LoanForm): Single<Quote> {
        return snServiceProvider.snService.searchProducts(form)
            .flatMap { quote ->
                if (quote.hasProducts() || !StringUtils.isEmpty(quote.searchId)) {
                    cacheQuote(quote)
                    return@flatMap Single.just(quote)
                }
                return@flatMap Single.error<Quote>(OBError(quote.errorMessage))
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
    }

     fun loadForm(forceReload: Boolean, id: LoanReference?): Single<LoanForm> {
        if (!forceReload) {
            // A null reference or null guid becomes an empty string, which getForm maps to the
            // "DEFAULT" key.
            val form = getCachedForm(id?.guid ?: "")
            if (form != null) {
                return Single.just(form)
            }
        }
        // Reached when forceReload is true or no form is cached; the guid fallback matches the
        // lookup above.
        return snServiceProvider.snService.getNewPricingForm(id?.guid ?: "")
            .flatMap { form ->
                if (StringUtils.isEmpty(form.error)) {
                    return@flatMap Single.just(form)
                } else {
                    return@flatMap Single.error<LoanForm>(RuntimeException("Server Error: " + form.error))
                }
                }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
    }

    private fun cacheQuote (quote: Quote) {
        QuoteCache.Companion.cacheQuote(quote)
    }

    private fun getCachedForm(guid: String): LoanForm? {
        return QuoteCache.Companion.getForm(guid)
    }
    fun clearCache() {
        QuoteCache.Companion.clear()
    }

    /** loadForm under the name the view model calls it by. */
    fun getSearchForm(forceReload: Boolean, id: LoanReference?): Single<LoanForm> = loadForm(forceReload, id)

    /** submitForm under the name the view model calls it by. */
    fun getQuote(form: LoanForm): Single<Quote> = submitForm(form)
    /**
     * Carries the server's errorMessage from a search that submitForm rejected.
     */
    class OBError internal constructor(msg: String) : RuntimeException(msg)

    /**
     * Holds the most recent quote and up to five LoanForms keyed by guid.
     */
    private class QuoteCache(cacheSize: Int) {
        private val cache: LruCache<String, LoanForm>
        private var quote: Quote

        init {
            this.quote = Quote()
            cache = EntryCache(cacheSize)
        }

        private class EntryCache internal constructor(maxSize: Int) : LruCache<String, LoanForm>(maxSize) {
            /**
             * Each entry counts as 1, so maxSize is an entry count: with 5, adding a sixth form
             * evicts the least recently used one.
             */
            override fun sizeOf(key: String, value: LoanForm): Int {
                return 1
            }
        }

        // The nested object is initialised on first access, so the QuoteCache is created once,
        // when first needed.
        private object SingletonHolder {
            val instance = QuoteCache(5)
        }

        companion object {
            val instance: QuoteCache
                get() = SingletonHolder.instance

            fun clear() {
                instance.cache.evictAll()
            }

            fun getForm(guid: String?): LoanForm? {
                // Null and empty guids share the "DEFAULT" entry.
                val entry = if (guid == null || guid.isEmpty()) "DEFAULT" else guid
                return instance.cache[entry]
            }

            fun cacheQuote(quote: Quote) {
                // Overwrites the previous quote, so only one is ever kept.
                instance.quote = quote
            }
        }
    }

}
