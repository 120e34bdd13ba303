/*
 * Binds one DU findings item to a recycled row according to its class. Labelled values fill an
 * SNUIInput, and the recommendation fills its assessment texts and graphic. Everything else
 * becomes text lines that bindLines writes into the row's LinearLayout after clearing it. Each
 * helper checks the view's class first and does nothing when the row is of another kind.
 */
package app.du.view

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import app.du.mapping.DuDetail
import app.du.mapping.DuMessage
import com.ralmetia.loans.client.app.R
import com.ralmetia.snui.widget.SNUIInput
import controllers.loadFindingsImage

/**
 * One row of the DU findings: a labelled value, a message with its attachments, the
 * recommendation, or one of the tables. Rows other than the labelled values and the
 * recommendation are laid out as text lines in the row's LinearLayout.
 */
class DuItemViewHolder(view: View) : BaseViewHolder(view) {

    /**
     * The when has no else: an item of any other class changes nothing, and the row keeps what it
     * showed for its previous item. A NoteEntry, unlike the other labelled entries, goes to text
     * lines.
     */
    override fun bind(data: Any) {
        setFullWidth()
        when (data) {
            is DuDetail.LabeledEntry.KeyValueEntry -> bindInput(data.label, data.value)
            is DuDetail.LabeledEntry.LabelEntry -> bindInput(data.label, data.value)
            is DuDetail.LabeledEntry.NoteEntry -> bindLines(listOf(data.label.translate(), data.value))
            is DuDetail.Recommendation -> bindRecommendation(data)
            is DuMessage -> bindMessage(data)
            is DuDetail.FactorList -> bindLines(data.factors.map { "• ${it.translate()}" })
            is DuDetail.MapList -> bindLines(data.list.map { row -> row.entries.joinToString("\n") { "${it.key} ${it.value.orEmpty()}" } })
            is DuDetail.MapDetail -> bindLines(data.table.map { "${it.key.translate()}: ${it.value}" })
            is DuDetail.NamedTable -> bindLines(listOf(data.name.translate()) + data.table.map { "${it.key.translate()}: ${it.value}" })
            is DuDetail.NamedScores -> bindLines(listOf(data.name.translate()) + data.scores)
        }
    }

    /**
     * Only an SNUIInput row is filled; any other view is left as it was. Both label and value are
     * translated.
     */
    private fun bindInput(label: String, value: String) {
        (itemView as? SNUIInput)?.apply {
            this.label = label.translate()
            text = value.translate()
            setEditable(false)
        }
    }

    private fun bindRecommendation(recommendation: DuDetail.Recommendation) {
        val texts = listOf(R.id.first_assessment, R.id.second_assessment)
        val labels = listOf(R.id.first_assessment_label, R.id.second_assessment_label)
        // Texts go by index, so a missing assessment or label becomes an empty string: with one
        // assessment, the second text and label are set to empty and the section is hidden below.
        texts.forEachIndexed { i, id ->
            itemView.findViewById<TextView>(id)?.text = recommendation.assessments.getOrNull(i)?.translate().orEmpty()
        }
        labels.forEachIndexed { i, id ->
            itemView.findViewById<TextView>(id)?.text = recommendation.labels.getOrNull(i)?.translate().orEmpty()
        }
        // The second assessment is shown only for the recommendations that have one.
        itemView.findViewById<View>(R.id.second_assessment_section)?.isVisible = recommendation.assessments.size > 1
        // The graphic, as the AUS summary draws it.
        itemView.findViewById<ImageView>(R.id.findings_graphic)?.loadFindingsImage(itemView.context, recommendation.type == DuDetail.Recommendation.RecommendationType.APPROVE_ELIGIBLE)
    }

    private fun bindMessage(message: DuMessage) {
        // The first line is the number and text, e.g. 3 and "Verify income" give "3. Verify
        // income", followed by one line per attachment of a known kind; other kinds are dropped.
        // Unlike in bind, factors here are not translated, and a map row's entries are joined by
        // spaces.
        val lines = listOf("${message.number}. ${message.text}") +
            message.attachments.orEmpty().mapNotNull { attachment ->
                when (attachment) {
                    is DuDetail.LabeledEntry.KeyValueEntry -> "${attachment.label.translate()}: ${attachment.value}"
                    is DuDetail.LabeledEntry.LabelEntry -> "${attachment.label.translate()}: ${attachment.value}"
                    is DuDetail.LabeledEntry.NoteEntry -> "${attachment.label.translate()} ${attachment.value}"
                    is DuDetail.FactorList -> attachment.factors.joinToString("\n") { "• $it" }
                    is DuDetail.MapList -> attachment.list.joinToString("\n") { row -> row.entries.joinToString(" ") { "${it.key} ${it.value.orEmpty()}" } }
                    else -> null
                }
            }
        bindLines(lines)
        // A null badge or -1 adds no image; otherwise the image goes in at index 0, above the
        // lines bindLines just added.
        val badge = message.badge?.badge?.takeIf { it != -1 } ?: return
        (itemView as? ViewGroup)?.addView(ImageView(itemView.context).apply { setImageResource(badge) }, 0)
    }

    /** Replaces the row's content with one text line per entry. */
    private fun bindLines(lines: List<String>) {
        val group = itemView as? LinearLayout ?: return
        group.orientation = LinearLayout.VERTICAL
        // Rows are recycled, so old lines and any earlier badge are removed first; without this,
        // views from earlier items would pile up.
        group.removeAllViews()
        lines.forEach { line ->
            group.addView(TextView(group.context).apply { text = line })
        }
    }
}
