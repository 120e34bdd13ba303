/*
 * Loads the in-app feedback link through a GraphQL query and exposes it as LiveData. load() runs
 * the query as an Rx Maybe and keeps the first link of the list. It then either posts the mapped
 * link to result or passes the error to the analytics tracker.
 */
package app.pricing2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.api.ServiceManager
import app.feedback.InAppFeedbackLink
import app.json2.applyIoMaybe
import app.stats.AnalyticsTracker
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.rx2.Rx2Apollo
import unnamed.InAppFeedbackLinksQuery
import javax.inject.Inject

class PricingViewModel @Inject constructor(snServiceProvider : ServiceManager,
                               private val logUtils : AnalyticsTracker) {

	private val serviceProvider = snServiceProvider

	private val mutableResult = MutableLiveData<InAppFeedbackLink>()
	val result : LiveData<InAppFeedbackLink> = mutableResult

	fun load() {
		// Only the first response is used. An empty link list makes first() throw inside map,
		// which ends in logError instead of a posted value.
		Rx2Apollo.from(serviceProvider.graphqlClient.query(InAppFeedbackLinksQuery()))
				.firstElement()
				.map { firstLink(it) }
				.applyIoMaybe()
				.subscribe({applyResult(it)}, {logError(it)})
	}

	private fun firstLink(it : Response<InAppFeedbackLinksQuery.Data>) : InAppFeedbackLinksQuery.In_app_feedback_link_all? {
		val data = it.data
		return data?.in_app_feedback_link_all?.first()
	}

	private fun applyResult(d : InAppFeedbackLinksQuery.In_app_feedback_link_all?) {
		// postValue allows the value to be set from a thread other than the main one.
		mutableResult.postValue(InAppFeedbackLink.mapper(d))
	}

	private fun logError(e : Throwable) {
		logUtils.reportError(e)
	}
}
