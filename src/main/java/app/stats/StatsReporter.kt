/*
 * Uploads stored stat entries on a timer. A ticker fires at once and then every 30 seconds, and
 * each tick runs checkForNewStats. That check reads all stored stats, wraps them with device
 * details into a payload, sends it to the stats service, and only then deletes the sent entries by
 * id. A failed send therefore leaves the entries for a later tick. An empty read skips both the
 * network call and the deletion.
 */
package app.stats

import android.os.Build
import app.api.ServiceManager
import app.json2.getSanitizedDeviceName
import app.prefs.AppPrefKey
import app.prefs.Preferences
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class StatsReporter @Inject constructor(private val statsDB: StatsRepository,
                                        private val logUtils: AnalyticsTracker,
                                        private val prefs: Preferences,
                                        private val snServiceProvider: ServiceManager) {
  private val ticker = Observable
          .interval(30, TimeUnit.SECONDS)
          .startWith(0L)
          .subscribeOn(Schedulers.io())
          .observeOn(Schedulers.io())
  private var disposable: Disposable? = null

  private fun logError(e: Throwable) {
    Timber.e(e)
    e.printStackTrace()
    logUtils.reportError(e)
  }

  private fun removePayload(payload: StatsPayload): Single<StatsPayload> = when {
    // An empty list is passed through without touching the database.
    payload.stats.isEmpty() -> Single.just(payload)
    else -> {
      Timber.d("REMOVING PAYLOAD (${payload.stats.size})")
      // Deletes exactly the ids that were in the payload, so entries stored after the read stay
      // for the next check.
      statsDB.deleteStats(payload.stats.map { it.id }).toSingle { payload }
    }
  }

  private fun sendPayload(payload: StatsPayload): Single<StatsPayload> = when {
    // An empty list is not sent, so idle ticks cost no request.
    payload.stats.isEmpty() -> Single.just(payload)
    else -> {
      Timber.d("SENDING PAYLOAD (${payload.stats.size})")
      snServiceProvider.service.collectStats(payload)
              .subscribeOn(Schedulers.io())
              .observeOn(Schedulers.io())
              .toSingle { payload }
    }
  }

  private fun buildPayload(stats: List<StatEntry>): StatsPayload {
    val deviceId = prefs.getOrCreateDeviceId()
    val deviceModel = getSanitizedDeviceName()
    // No separator is added: release "11" gives "Android11".
    val deviceOS = "Android${Build.VERSION.RELEASE}"
    // A missing activation code is sent as an empty string.
    val activationCode = prefs.getString(AppPrefKey.ACTIVATION_CODE) ?: ""
    val deviceType = Build.PRODUCT

    return StatsPayload(deviceModel, deviceOS, activationCode, deviceId, deviceType, stats)
  }

  private fun onCheckComplete(payload: StatsPayload) {
    Timber.d("STAT CHECK COMPLETE (${payload.stats.size})")
    payload.stats.forEach { Timber.d(it.toString()) }
  }

  @Synchronized
  fun startPeriodicLogging() {
    // A new ticker subscription is made only when none is live, so repeated calls do not stack
    // timers.
    if (disposable == null || disposable!!.isDisposed) {
      Timber.d("STARTING PERIODIC LOGGING")

      disposable = ticker.subscribe(
              { checkForNewStats() },
              { it.printStackTrace(); logUtils.reportError(it) })
    }
  }

  fun checkForNewStats() {
    Timber.d("CHECKING FOR NEW STATS")

    // Send runs before remove, and any error in the chain goes to logError, which skips deletion
    // for this round.
    statsDB.getAllStats()
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .map { buildPayload(it) }
            .flatMap { sendPayload(it) }
            .flatMap { removePayload(it) }
            .subscribe(
                    { onCheckComplete(it) },
                    { logError(it) }
            )
  }
}
