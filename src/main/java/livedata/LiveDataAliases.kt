/*
 * Both aliases name app.livedata.SingleLiveEvent itself, so values pass freely between the two
 * names.
 */
package livedata

// The same helpers as app.livedata, under the names some callers import.

/** A LiveData whose values reach an observer once (app.livedata.SingleLiveEvent). */
typealias EventLiveData<T> = app.livedata.SingleLiveEvent<T>

/**
 * The same class as EventLiveData, under a second name.
 */
typealias LiveEvent<T> = app.livedata.SingleLiveEvent<T>
