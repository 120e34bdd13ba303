/*
 * Describes a loan's rate lock: status, rate, expiration and request dates, lock period, price,
 * APR and payment. It can be built from a JSON object, from an OBLoanFragment or from a Parcel.
 * displayFields turns it into label and value pairs for display, and toDataMap turns it into a key
 * and value map. writeToParcel and the Parcel constructor carry it between Android components.
 * Dates travel as ISO strings both in the map and in the parcel, and the nested RateLockStatus
 * maps status strings to enum values, falling back to UNLOCKED.
 */
package app.product

import android.os.Parcel
import android.os.Parcelable
import app.fragments.OBLoanFragment
import app.json2.DateFormats
import app.json2.DateParser
import app.json2.formatCurrency
import app.json2.formatPercent
import app.json2.optDate
import app.json2.optDouble
import app.json2.optInt
import app.json2.optStringOr
import java.util.Date
import org.json.JSONObject

/**
 * All values are read-only. Only status and rateLockExpirationDate are public; the rest reach
 * callers through displayFields, toDataMap and toString.
 */
class RateInfo(val status: RateLockStatus,
               private val rate: Double,
               val rateLockExpirationDate: Date?,
               private val rateLockRequestDate: Date?,
               private val rateLockPeriod: Int,
               private val rateLockPrice: Double,
               private val rateLockAPR: Double,
               private val rateLockPandI: Double) : Parcelable {

    /**
     * Must read values in exactly the order writeToParcel writes them: status, rate, expiration
     * date, request date, period, price, APR, payment. Changing either side alone misreads every
     * later value. Dates are rebuilt from their ISO strings by DateParser.
     */
    constructor(parcel: Parcel) : this(
            RateLockStatus.fromStatus(parcel.readString()),
            parcel.readDouble(),
            DateParser.parse(parcel.readString()),
            DateParser.parse(parcel.readString()),
            parcel.readInt(),
            parcel.readDouble(),
            parcel.readDouble(),
            parcel.readDouble())


    /**
     * Pairs a label resource key with a formatted value, then drops pairs whose value is null or
     * empty, so an absent date leaves no row. Numbers always produce a value, so a zero rate still
     * shows whatever formatPercent makes of 0.0. A period of 30 gives "30 days".
     */
    val displayFields
        get() = listOf(
                "res:ob.status_label" to status.label,
                "res:ob.rate_label" to rate.formatPercent(),
                "res:ob.rate_expiration_date_label" to rateLockExpirationDate?.let { DateFormats.formatDisplay(it) },
                "res:ob.rate_request_date_label" to rateLockRequestDate?.let { DateFormats.formatDisplay(it) },
                "res:ob.rate_lock_period_label" to rateLockPeriod.toString() + " days",
                "res:ob.rate_lock_price_label" to rateLockPrice.formatCurrency(),
                "res:ob.rate_lock_apr_label" to rateLockAPR.formatPercent(),
                "res:ob.rate_lock_p_and_i_pmt_label" to rateLockPandI.formatCurrency())
                .filter { it.second.isNullOrEmpty().not() }



    /**
     * Uses the same keys the JSON parser reads, with status as its wire string, dates as ISO
     * strings or null, and numbers unformatted.
     */
    fun toDataMap(): Map<String, Any?> {
        return mapOf(
                "status" to status.status,
                "rate" to rate,
                "rate_lock_expiration_date" to rateLockExpirationDate?.let { DateFormats.formatIso(it) },
                "rate_lock_request_date" to rateLockRequestDate?.let { DateFormats.formatIso(it) },
                "rate_lock_period" to rateLockPeriod,
                "rate_lock_price" to rateLockPrice,
                "rate_lock_apr" to rateLockAPR,
                "rate_lock_p_and_i_pmt" to rateLockPandI)

    }


    /**
     * This order defines the parcel layout that the Parcel constructor reads back. A null date is
     * written as a null string.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(status.status)
        parcel.writeDouble(rate)
        parcel.writeString(rateLockExpirationDate?.let { DateFormats.formatIso(it) })
        parcel.writeString(rateLockRequestDate?.let { DateFormats.formatIso(it) })
        parcel.writeInt(rateLockPeriod)
        parcel.writeDouble(rateLockPrice)
        parcel.writeDouble(rateLockAPR)
        parcel.writeDouble(rateLockPandI)
    }

    override fun describeContents(): Int {
        return 0
    }


    /**
     * Compares all eight constructor values, with dates compared by Date.equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is RateInfo) return false

        if (status != other.status) return false
        if (rate != other.rate) return false
        if (rateLockExpirationDate != other.rateLockExpirationDate) return false
        if (rateLockRequestDate != other.rateLockRequestDate) return false
        if (rateLockPeriod != other.rateLockPeriod) return false
        if (rateLockPrice != other.rateLockPrice) return false
        if (rateLockAPR != other.rateLockAPR) return false
        if (rateLockPandI != other.rateLockPandI) return false

        return true
    }

    /**
     * Combines the same eight values as equals with the usual factor of 31, counting a null date
     * as 0.
     */
    override fun hashCode(): Int {
        var result = status.hashCode()
        result = 31 * result + rate.hashCode()
        result = 31 * result + (rateLockExpirationDate?.hashCode() ?: 0)
        result = 31 * result + (rateLockRequestDate?.hashCode() ?: 0)
        result = 31 * result + rateLockPeriod.hashCode()
        result = 31 * result + rateLockPrice.hashCode()
        result = 31 * result + rateLockAPR.hashCode()
        result = 31 * result + rateLockPandI.hashCode()
        return result
    }

    override fun toString(): String {
        return "OBRateInfo(" +
                "status=$status, " +
                "rate=$rate, " +
                "rateLockExpirationDate=$rateLockExpirationDate, " +
                "rateLockRequestDate=$rateLockRequestDate, " +
                "rateLockPeriod=$rateLockPeriod, " +
                "rateLockPrice=$rateLockPrice, " +
                "rateLockAPR=$rateLockAPR, " +
                "rateLockPandI=$rateLockPandI" +
                ")"
    }

    /**
     * status is the wire string used in JSON, in the parcel and in toDataMap, and label is the
     * resource key shown in displayFields.
     */
    enum class RateLockStatus constructor(val status: String, val label: String) {
        LOCKED("locked", "res:ob.locked_label"),
        PENDING("lock_pending", "res:ob.lock_pending_label"),
        DENIED("denied", "res:ob.denied_label"),
        UNLOCKED("not_locked", "res:ob.not_locked_label");


        companion object {
            /**
             * The match is exact and case-sensitive, so "locked" gives LOCKED, while "Locked", "",
             * null or any unknown string gives UNLOCKED.
             */
            fun fromStatus(status: String?) = values().find { it.status == status } ?: UNLOCKED
        }
    }

    /**
     * Named CREATOR so that Android finds it as the Parcelable creator; it also holds both
     * parsers.
     */
    companion object CREATOR : Parcelable.Creator<RateInfo> {

        /**
         * Missing numeric keys become 0 and a missing or unknown status becomes UNLOCKED.
         */
        val parser: (JSONObject) -> RateInfo = {
            RateInfo(
                    RateLockStatus.fromStatus(it.optStringOr("status", "")),
                    it.optDouble("rate", 0.0),
                    it.optDate("rate_lock_expiration_date"),
                    it.optDate("rate_lock_request_date"),
                    it.optInt("rate_lock_period", 0),
                    it.optDouble("rate_lock_price", 0.0),
                    it.optDouble("rate_lock_apr", 0.0),
                    it.optDouble("rate_lock_p_and_i_pmt", 0.0))
        }

        /**
         * Builds the same object from an SDK fragment. Null numbers become 0 and a null status
         * becomes UNLOCKED, as in the JSON parser, while dates are passed through unchanged.
         */
        val sdkParser: (OBLoanFragment) -> RateInfo = {
            RateInfo(
                    RateLockStatus.fromStatus(it.status ?: ""),
                    it.rate ?: 0.0,
                    it.rate_lock_expiration_date,
                    it.rate_lock_request_date,
                    it.rate_lock_period ?: 0,
                    it.rate_lock_price ?: 0.0,
                    it.rate_lock_apr ?: 0.0,
                    it.rate_lock_p_and_i_pmt ?: 0.0)
        }

        override fun createFromParcel(parcel: Parcel): RateInfo {
            return RateInfo(parcel)
        }

        /**
         * Returns an array of nulls of the requested size, as Parcelable.Creator requires.
         */
        override fun newArray(size: Int): Array<RateInfo?> = arrayOfNulls(size)
    }
}
