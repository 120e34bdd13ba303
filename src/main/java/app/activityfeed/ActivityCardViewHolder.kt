/*
 * Binds activity feed rows: bindActivity keeps the task for the activity getter and hands it to
 * the card, while setPageText fills a single-text row with a page label.
 */
package app.activityfeed

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ralmetia.activityFeed.views.BasicActivityCard
import com.ralmetia.loans.client.s__27013.R
import app.ui.binding2.SingleTextBinding
import app.loans2.AbstractLoanTask

open class ActivityCardViewHolder(private val context: Context, val view: View) :
    RecyclerView.ViewHolder(view) {
    private var data: AbstractLoanTask? = null
    fun bindActivity(data: AbstractLoanTask?) {
        this.data = data
        // Rows of other view types still keep the task but show nothing of it.
        if (view is BasicActivityCard) {
            view.setData(data)
        }
    }

    fun setPageText(position: Int) {
        SingleTextBinding.bind(view).textView.text =
            context.resources.getString(R.string.activity_feed_task_page_new, position)
    }

    val activity: AbstractLoanTask?
        get() = data

}
