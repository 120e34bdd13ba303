package utils

import android.content.Context
import androidx.annotation.StringRes
import app.json2.showLongToastRes as longToastRes
import app.json2.showShortToast as shortToastText

// More app.json2 toast helpers in the plain form, under the names the screens import (utils.X).

/** A short toast of the text. */
fun showShortToast(context: Context, text: String) = context.shortToastText(text)

/** A long toast of the string resource. */
fun showLongToastRes(context: Context, @StringRes messageRes: Int) = context.longToastRes(messageRes)
