package unnamed

import h6.m_2
import h6.o_2

/**
 * Entry point that turns a whole response into LoanQuery.Data.
 */
class ResponseFieldMapperK : m_2<LoanQuery.Data> {
  override fun a(responseReader: o_2):LoanQuery.Data {
    return LoanQuery.Data.a(responseReader)
  }
}
