/*
 * ViewFactory is a base class for factories that build a View from a given Context.
 */
package app.contacts3

import android.content.Context
import android.view.View

abstract class ViewFactory {

	abstract fun createView(context: Context): View
	
}
