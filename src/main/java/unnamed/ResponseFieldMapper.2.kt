package unnamed

import h6.m_2
import h6.o_2

/**
 * Entry point that turns a whole response into GetHermesContactsQuery.Data.
 */
class ResponseFieldMapper : m_2<GetHermesContactsQuery.Data> {
  override fun a(responseReader: o_2):GetHermesContactsQuery.Data {
    return GetHermesContactsQuery.Data.a(responseReader)
  }
}
