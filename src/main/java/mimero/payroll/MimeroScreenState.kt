/*
 * Immutable screen state for a pay period and its payroll, each with a loading flag. Each
 * with-method returns a copy: withPayrollLoading sets the flag and placeholder data, and
 * withPayroll or withEmptyPayroll clears it.
 */
package mimero.payroll

data class MimeroScreenState(
  val payPeriod: MimeroPayPeriod = MimeroPayPeriod(null, null),
  val payPeriodLoading: Boolean = true,
  val payroll: MimeroPayroll = MimeroPayroll.zero,
  val payrollLoading: Boolean = true
) {

  fun withPayroll(
    newPayroll: MimeroPayroll
  ): MimeroScreenState {
    return copy(payroll = newPayroll, payrollLoading = false)
  }

  fun withEmptyPayroll(): MimeroScreenState {
    return copy(payroll = MimeroPayroll.zero, payrollLoading = false)
  }

  /**
   * Leaves payPeriodLoading as it was.
   */
  fun withPayPeriod(
    newPayPeriod: MimeroPayPeriod
  ): MimeroScreenState {
    return copy(payPeriod = newPayPeriod)
  }

  fun withPayrollLoading(): MimeroScreenState {
    return copy(
      payrollLoading = true,
      payroll = MimeroPayroll.empty
    )
  }

  companion object {
    /**
     * Differs from the default constructor only in using MimeroPayroll.empty rather than zero.
     */
    val INITIAL = MimeroScreenState(
      payPeriod = MimeroPayPeriod(null, null),
      payPeriodLoading = true,
      payroll = MimeroPayroll.empty,
      payrollLoading = true
    )
  }
}
