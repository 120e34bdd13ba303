package com.ralmetia.snui.dialog

import android.content.Context
import androidx.appcompat.app.AlertDialog

/**
 * The app's confirmation dialog: title, message and up to two buttons, built like an AlertDialog
 * (SNUIDialog.Builder(context).setTitle(..).setMessage(..).setPositiveButton(..) { _, _ -> }.show()).
 */
class SNUIDialog private constructor() {

    class Builder(context: Context) : AlertDialog.Builder(context)
}
