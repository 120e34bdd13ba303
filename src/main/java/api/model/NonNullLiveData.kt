package api.model

import androidx.lifecycle.i0_2

class NonNullLiveData<T: Any> constructor(initValue: T) : i0_2<T?>() {
    /**
     * Non-null by the !! assertion; the initial value set in init keeps this from failing on first
     * read.
     */
    override fun e(): T = super.e()!!

    init {
        o(initValue)
    }
}
