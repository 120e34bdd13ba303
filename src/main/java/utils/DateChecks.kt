package utils

import android.text.format.DateUtils
import java.util.Date

/** True when the date falls on the device's current day. */
fun isToday(date: Date): Boolean = DateUtils.isToday(date.time)

/** True when the date falls on the day before the device's current day. */
fun isYesterday(date: Date): Boolean = DateUtils.isToday(date.time + DateUtils.DAY_IN_MILLIS)
