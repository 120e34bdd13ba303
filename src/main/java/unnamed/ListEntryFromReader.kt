package unnamed

import h6.o_2

/**
 * Wraps the PageInfo parser so it can be passed as a lambda.
 */
internal object ListEntryFromReader : (o_2) -> GetHermesContactsQuery.PageInfo {
    override fun invoke(reader: o_2): GetHermesContactsQuery.PageInfo = GetHermesContactsQuery.PageInfo.a(reader)
}
