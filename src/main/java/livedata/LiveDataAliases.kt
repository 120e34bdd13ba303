package livedata

import androidx.lifecycle.MutableLiveData

// The same helpers as app.livedata, under the names some callers import.

typealias LiveDataDefaults = app.livedata.LiveDataDefaults

/** A LiveData whose values reach an observer once (app.livedata.SingleLiveEvent). */
typealias EventLiveData<T> = app.livedata.SingleLiveEvent<T>

typealias LiveEvent<T> = app.livedata.SingleLiveEvent<T>

fun <T> createLiveData(): MutableLiveData<T> = app.livedata.createLiveData()

fun <T> createDefault(): MutableLiveData<T> = app.livedata.createLiveData()
