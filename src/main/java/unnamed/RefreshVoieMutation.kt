package unnamed

import app.hermes.types.CustomScalar

class RefreshVoieMutation(val orderGuid: String) : f6.l_2<RefreshVoieMutation.Data, RefreshVoieMutation.Data, f6.m_2.c_2> {
    
    class Data(val verificationVoieRefreshReport: VerificationVoieRefreshReport?) : f6.m_2.b_2 {
        
        /**
         * Serializes this response back into the field layout given by RESPONSE_FIELDS.
         */
        override fun a(): h6.n_2 {
            return object : h6.n_2 {
                override fun a(writer: h6.p_2) {
                    writer.a(RESPONSE_FIELDS[0], verificationVoieRefreshReport?.marshaller())
                }
            }
        }
        
        /**
         * Equality depends only on the report, so two empty responses are equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            
            return other is Data && this.verificationVoieRefreshReport == other.verificationVoieRefreshReport
        }
        
        override fun hashCode(): Int {
            var result = verificationVoieRefreshReport?.hashCode() ?: 0
            return  result
        }
        
        override fun toString(): String {
            return "Data(verificationVoieRefreshReport=$verificationVoieRefreshReport)"
        }
        
        companion object {
            /**
             * The field argument points to the "orderGuid" variable, matching the operation
             * document; the nullable flag lets the report be absent.
             */
            private val RESPONSE_FIELDS: Array<f6.q_2> = arrayOf(
                f6.q_2.g.h("verificationVoieRefreshReport", "verificationVoieRefreshReport", mapOf("voieOrderGuid" to mapOf("kind" to "Variable", "variableName" to "orderGuid")), true, null)
            )

            
            /**
             * A missing report maps to Data(null) rather than failing.
             */
            fun map(reader: h6.o_2)= Data(reader.i(RESPONSE_FIELDS[0]) { VerificationVoieRefreshReport.map(it) })
        }
    }
    
    /**
     * Result payload of the refresh; both fields are required in the response.
     */
    class VerificationVoieRefreshReport(val typename: String, val success: Boolean) {
        
        fun marshaller(): h6.n_2 {
            return object : h6.n_2 {
                override fun a(writer: h6.p_2) {
                    // The write order and indices must match RESPONSE_FIELDS in the companion.
                    writer.h(RESPONSE_FIELDS[0], typename)
                    writer.d(RESPONSE_FIELDS[1], success)
                }
            }
        }
        
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            
            return other is VerificationVoieRefreshReport && this.typename == other.typename && this.success == other.success
        }
        
        override fun hashCode(): Int {
            var result = typename.hashCode()
            // Standard 31-multiplier hash combining typename with the boolean encoded as 1 or 0.
            result = 31 * result + (if (success) 1 else 0)
            return  result
        }
        
        override fun toString(): String {
            return "VerificationVoieRefreshReport(__typename=$typename, success=$success)"
        }
        
        companion object {
            private val RESPONSE_FIELDS: Array<f6.q_2> = arrayOf(
                f6.q_2.g.i("__typename", "__typename", null, false, null),
                f6.q_2.g.a("success", "success", null, false, null)
            )

            
            /**
             * The !! calls throw if __typename or success is missing, since both fields are
             * declared non-nullable.
             */
            fun map(reader: h6.o_2): VerificationVoieRefreshReport {
                val _name = reader.a(RESPONSE_FIELDS[0])!!
                val _success = reader.f(RESPONSE_FIELDS[1])!!
    
                val _typename = _name
                val _success_ = _success
                return VerificationVoieRefreshReport(_typename, _success_)
            }
        }
    }
    
    class DataFieldMapper : h6.m_2<Data> {
        override fun a(responseReader: h6.o_2): Data {
            return Data.map(responseReader)
        }
    }
    
    companion object {
        /**
         * The variable name, argument and selected fields here must match RESPONSE_FIELDS and the
         * variables map.
         */
        private val OPERATION_DOCUMENT: String = h6.k_2.a("mutation refreshVOIE(\$orderGuid: ID!) {\n  verificationVoieRefreshReport(voieOrderGuid: \$orderGuid) {\n    __typename\n    success\n  }\n}")

        private val OPERATION_NAME: f6.n_2 = object : f6.n_2 {
            override fun name(): String {
                return "refreshVOIE"
            }
        }
    }
    
    /**
     * Fixed operation identifier string; it must change whenever OPERATION_DOCUMENT changes.
     */
    override fun a(): String {
        return "ece1d0216d606916d16bd8f53f8f0258a99185e31d23d31d1f437a3d6355c221"
    }

    override fun c(): String {
        return OPERATION_DOCUMENT
    }
    
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        
        return other is RefreshVoieMutation && this.orderGuid == other.orderGuid
    }
    
    override fun hashCode(): Int {
        var result = orderGuid.hashCode()
        return  result
    }
    
    override fun toString(): String {
        return "RefreshVOIEMutation(orderGuid=$orderGuid)"
    }
    
    /**
     * Builds the request body through the shared helper, with flags that control persisted-query
     * use and whether the document is sent.
     */
    override fun e(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: f6.s_2): okio.f_2 {
        return h6.h_2.a(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)
    }
    
    override fun b(): h6.m_2<Data> {
        return DataFieldMapper()
    }
    
    /**
     * Data is passed through unchanged as the wrapped result.
     */
    override fun d(data: Data?): Data? {
        return data
    }

    /**
     * Marked transient so it is not serialized with the mutation; it always reflects the current
     * orderGuid.
     */
    @Transient
    private val variables: f6.m_2.c_2 = object : f6.m_2.c_2() {

        override fun b(): h6.f_2 {
            return OrderGuidVariablesWriter(this@RefreshVoieMutation)
        }

        override fun c(): Map<String, Any?> {
            // Insertion order is kept; orderGuid is the only variable and cannot be null.
            val variables = LinkedHashMap<String, Any>()
            variables.put("orderGuid", this@RefreshVoieMutation.orderGuid)
            return variables
        }
    }
    
    override fun f(): f6.m_2.c_2 {
        return variables
    }
    
    override fun name(): f6.n_2 {
        return OPERATION_NAME
    }
    
    class OrderGuidVariablesWriter(private val mutation: RefreshVoieMutation) :
        h6.f_2 {
        override fun a(writer: h6.g_2) {
            // Sent as the ID custom scalar to match the declared $orderGuid: ID! type.
            writer.f("orderGuid", CustomScalar.ID, mutation.orderGuid)
        }
    }
}
