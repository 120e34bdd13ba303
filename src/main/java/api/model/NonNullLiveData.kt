/*
 * MutableLiveData that is given a non-null value at construction, so its non-null-asserting
 * getValue can return T.
 */
package api.model

import androidx.lifecycle.MutableLiveData

class NonNullLiveData<T: Any> constructor(initValue: T) : MutableLiveData<T?>() {
    override fun getValue(): T = super.getValue()!!

    init {
        setValue(initValue)
    }
}
