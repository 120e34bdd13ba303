/*
 * A pay period whose dates may be absent, with a hand-written toString in the data-class format.
 */
package mimero.payroll

import java.util.Date

data class MimeroPayPeriod(
  val startDate: Date?,
  val endDate: Date?,
  val payCalendarID: Int? = null,
) {
  override fun toString(): String {
    return ("MimeroPayPeriod(startDate=" + startDate
            + ", endDate=" + endDate + ", payCalendarID=" + payCalendarID + ")")
  }
}
