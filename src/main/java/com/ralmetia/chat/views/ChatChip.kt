/*
 * A TextView subclass whose only addition is a public map from view id to View, which starts
 * empty.
 */
package com.ralmetia.chat.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

class ChatChip @JvmOverloads constructor(context: Context,
                                         attrs: AttributeSet? = null,
                                         defStyleAttr: Int = 0) : TextView(context, attrs, defStyleAttr) {
    /**
     * Nothing in this class reads or writes this map.
     */
    @JvmField
    var cachedViews = mutableMapOf<Int, View>()

}
