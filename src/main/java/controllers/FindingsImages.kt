package controllers

import android.content.Context
import android.widget.ImageView
import androidx.annotation.DrawableRes
import app.underwriting.FindingsImageLoader
import com.ralmetia.loans.client.s__27013.R

// The AUS summary's illustrations (app.underwriting.FindingsImageLoader) under the names it calls.

/** The findings graphic: thumbs up for an approve/eligible recommendation, thumbs down otherwise. */
fun ImageView.loadFindingsImage(context: Context, approved: Boolean) =
    FindingsImageLoader.attemptLoadConfiguredImageAsSrc(
        this, context, if (approved) R.drawable.sn_icon_thumbs_up else R.drawable.sn_icon_thumbs_down
    )

fun ImageView.loadFindingsIllustration(context: Context, @DrawableRes imageRes: Int) =
    FindingsImageLoader.attemptLoadConfiguredImageAsSrc(this, context, imageRes)
