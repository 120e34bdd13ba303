/*
 * Holds a Boolean event stream, resultFlag, for observers of this view model.
 */
package app.adapters

import androidx.lifecycle.ViewModel
import livedata.EventLiveData

class FlagsViewModel : ViewModel() {

  private val pendingFlag: EventLiveData<Boolean> = EventLiveData()

  val resultFlag: EventLiveData<Boolean> = EventLiveData()
}
