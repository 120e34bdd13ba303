/*
 * Binds one Expert to a list row that shows the name, the cityState text in emailView, and an
 * avatar. The avatar defaults to a letter tile drawn from the name, or a silhouette drawable when
 * the name is empty. A remote image is loaded over that default, which also serves as placeholder
 * and error image. Tapping the row passes the bound expert to the supplied callback.
 */
package app.auth.ui

import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.contacts4.LetterTileDrawable
import app.loans.RedirectingImageLoader
import app.loans.UiHelper
import auth.Expert
import com.ralmetia.loans.client.s__27013.R

internal class ExpertViewHolder(
    private val mainView: View,
    private val tileProvider: LetterTileDrawable,
    private val tileSize: Int,
    private val picassoUtils: RedirectingImageLoader
) : RecyclerView.ViewHolder(mainView) {
    fun bind(expert: Expert, clicker: (Expert) -> Unit) {
        // Recycled holders may still carry the listener from an earlier expert, so it is cleared
        // before rebinding and set again at the end.
        mainView.setOnClickListener(null)
        val nameView: TextView = mainView.findViewById<TextView>(R.id.nameView)!!
        nameView.setText(expert.name)
        val emailView: TextView = mainView.findViewById<TextView>(R.id.emailView)!!
        emailView.setText(expert.cityState)
        val nameSize = expert.name.length

        // A name such as "Ann" (length 3) gives a tileSize × tileSize letter tile, while an empty
        // name gives the silhouette drawable.
        val defaultImage: Drawable = if (nameSize > 0) {
            BitmapDrawable(
                mainView.context.resources,
                tileProvider.drawLetterTile(expert.name, expert.name, tileSize, tileSize)
            )
        } else {
            UiHelper.getDrawable(mainView.context, R.drawable.profile_silhouette)!!
        }

        val img = expert.imageUrl
        // An empty URL, or one containing the silhouette image path, skips the network load and
        // shows the local default directly.
        if (img.isNotEmpty() && !img.contains("images/profile_sihlouette.png")) {
            picassoUtils.loadUrl(img).placeholder(defaultImage).error(defaultImage)
                .into(mainView.findViewById<ImageView>(R.id.imgView))
        } else {
            mainView.findViewById<ImageView>(R.id.imgView)!!.setImageDrawable(defaultImage)
        }

        mainView.setOnClickListener { onItemClick(clicker, expert, it) }
    }

    private fun onItemClick(clicker: (Expert) -> Unit, expert: Expert, view: View) {
        clicker(expert)
    }
}
