package unnamed

import h6.m_2
import h6.o_2

class QueryResponseMapper : m_2 {
   /**
    * Maps the whole response through Query.Node, the top-level parsed type.
    */
   override fun a(responseReader: o_2) = Query.Node.a(responseReader)
}
