package unnamed

/**
 * Maps the whole response root into GetPartnersForLoanQuery.Data.
 */
class ResponseMapper : h6.m_2<GetPartnersForLoanQuery.Data> {
    override fun a(responseReader: h6.o_2): GetPartnersForLoanQuery.Data {
        return GetPartnersForLoanQuery.Data.map(responseReader)
    }
}
