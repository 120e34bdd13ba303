package app.livedata

import androidx.lifecycle.MutableLiveData

/**
 * Factories for the app's LiveData holders: each starts with no value (observers get nothing until
 * a value is set).
 */
object LiveDataDefaults {

    fun <T> mutableLiveData(): MutableLiveData<T> = MutableLiveData()

    fun <T> create(): MutableLiveData<T> = MutableLiveData()

    fun <T> emptyLiveData(): MutableLiveData<T> = MutableLiveData()
}

fun <T> createLiveData(): MutableLiveData<T> = MutableLiveData()
