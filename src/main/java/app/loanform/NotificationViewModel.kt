/*
 * Holds three LiveData values for one screen: the selected LoanForm, a pending count and a status
 * code. Each has a getter, and the count and code have main-thread setters plus post variants for
 * other threads.
 */
package app.loanform

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.json2.setValueSafe as set
import com.ralmetia.GlobalApplication

class NotificationViewModel(app: Application) : AndroidViewModel(app) {
    private val selectedItem = MutableLiveData<LoanForm>()
    fun getSelectedItem(): LoanForm? = selectedItem.value
    fun observeSelectedItem(owner: LifecycleOwner, onSelect: Observer<LoanForm>) {
        selectedItem.observe(owner, onSelect)
    }

    private val pendingCount = MutableLiveData<Int>()
    fun getPendingCount(): Int = pendingCount.value ?: 0
    fun setPendingCount(value: Int) {
        pendingCount.value = value
    }

    private val statusCode = MutableLiveData<Int>()
    fun getStatusCode(): Int = statusCode.value ?: 0
    /**
     * Unlike getStatusCode, this returns null until a value is set, so a stored 0 and no value can
     * be told apart.
     */
    fun getStatusCodeOrNull(): Int? = statusCode.value
    fun observeStatusCode(owner: LifecycleOwner, onStatus: Observer<Int>) = statusCode.observe(owner, onStatus)
    fun setStatusCode(value: Int) {
        statusCode.value = value
    }

    init {
        GlobalApplication.component.inject(this)
    }

    fun selectItem(item: LoanForm) {
        selectedItem.set(item)
    }

    fun postPendingCount(value: Int) {
        // postValue hands the update to the main thread, so a getter called right after may still
        // return the old value.
        pendingCount.postValue(value)
    }

    fun postStatusCode(value: Int) {
        statusCode.postValue(value)
    }
}
