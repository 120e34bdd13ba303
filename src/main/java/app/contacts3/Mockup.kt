package app.contacts3

import android.view.View
import android.widget.ImageView
import android.widget.TextView

/** A view + subviews */
data class Mockup(
	var mockupView: View,
	var profileImageView: ImageView,
	var logoImageView: ImageView,
	var partnerNameView: TextView
)
