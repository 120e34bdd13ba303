/*
 * Exposes a page number and a loading flag as read-only LiveData. Every change goes through
 * LiveDataUtils.updateValue into the private mutable holders.
 */
package app.loan

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.json2.LiveDataUtils

class ListViewModel : ViewModel() {

    /**
     * Both holders have no value until their setter is first called.
     */
    private val _page = MutableLiveData<Int>()
    private val _loading = MutableLiveData<Boolean>()

    fun getLoading(): LiveData<Boolean> = _loading

    fun getPage(): LiveData<Int> = _page

    fun hideLoading() {
        LiveDataUtils.updateValue(_loading, false)
    }

    fun showLoading() {
        LiveDataUtils.updateValue(_loading, true)
    }

    fun setPage(page: Int) {
        LiveDataUtils.updateValue(_page, page)
    }

}
