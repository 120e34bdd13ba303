/*
 * Feeds an ExpandableListView with up to two suggestion groups, folders first and recommendations
 * second, each shown only when it has items. All data passes through FolderFilter: setFolders and
 * setRecommendations hand lists to the filter and rerun it with a null constraint. The filter's
 * listener then replaces both lists and calls notifyDataSetChanged. Group count, labels and child
 * lookups are recomputed from the two lists on every call, so their ordering must stay in step
 * with buildGroups.
 */
package app.scanner.injection

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.ExpandableListView
import android.widget.Filterable
import android.widget.TextView
import app.belnevik.BelneVikStore
import app.document.DocumentFilter
import app.loan.Folder
import com.ralmetia.loans.client.app.R

internal class FolderSuggestionAdapter(context: Context, cRes: BelneVikStore) : BaseExpandableListAdapter(), Filterable {


    private val inflater: LayoutInflater
    private val folderFilter: FolderFilter
    private val folders = ArrayList<Folder>()
    private val recommendations = ArrayList<DocumentFilter>()

    /**
     * Text comes from the store's custom string under "requested_docs_term", with a colon
     * appended.
     */
    private val requestedDocsLabel = "${cRes.getCustomString("requested_docs_term")}:"
    private val otherNameLabel = context.getString(R.string.other_name_suggestions)
    private val nameLabel = context.getString(R.string.name_suggestions)

    init {
        inflater = LayoutInflater.from(context)
        folderFilter = FolderFilter()
        // Each result replaces both lists together, even when only one input was changed.
        folderFilter.setListener(object : FolderFilter.FilterListener {
            override fun onResults(newFolders: List<Folder>, newRecommendations: List<DocumentFilter>) {
                folders.clear()
                folders.addAll(newFolders)
                recommendations.clear()
                recommendations.addAll(newRecommendations)
                notifyDataSetChanged()
            }

        })

    }

    /**
     * Builds a new list on every call; an empty list is left out, so with no folders index 0 is
     * the recommendations group.
     */
    private fun buildGroups(): List<List<*>> {
        val groups = ArrayList<List<*>>()
        if (hasFolders()) {
            groups.add(folders)
        }
        if (hasRecommendations()) {
            groups.add(recommendations)
        }
        return groups
    }

    private fun getGroupItems(groupPosition: Int): List<*> {
        return buildGroups()[groupPosition]
    }

    private fun hasFolders(): Boolean {
        return !folders.isEmpty()
    }

    private fun hasRecommendations(): Boolean {
        return !recommendations.isEmpty()
    }

    /**
     * Reruns the filter with an empty constraint, whereas setFolders and setRecommendations pass
     * null.
     */
    fun resetFilter() {
        folderFilter.filter("")
    }

    override fun hasStableIds(): Boolean = true

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean = true

    override fun getChild(groupPosition: Int, childPosition: Int): Any? = getGroupItems(groupPosition)[childPosition]

    /**
     * Hashes the group label joined with the child's text: label L and child C give the hash of
     * the string L followed by C.
     */
    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        val group = getGroup(groupPosition)
        val child = getChild(groupPosition, childPosition)
        return ("$group$child").hashCode().toLong()
    }

    /**
     * Reuses convertView when given, otherwise inflates; the child's toString() becomes the row
     * text.
     */
    override fun getChildView(groupPosition: Int, childPosition: Int, isLastChild: Boolean, convertView: View?, parent: ViewGroup): View {
        var newView = convertView
        if (newView == null) {
            newView = inflater.inflate(R.layout.expandable_list_item, parent, false)
        }
        newView.findViewById<TextView>(sdk.pendo.io.R.id.list_item).text = getChild(groupPosition, childPosition).toString()
        return newView
    }

    override fun getChildrenCount(groupPosition: Int): Int = getGroupItems(groupPosition).size

    /**
     * Must agree with buildGroups: with folders, position 0 is the folders group and any other
     * position is recommendations; without folders, the only group is recommendations, labelled
     * nameLabel.
     */
    override fun getGroup(groupPosition: Int): Any = when {
        hasFolders() -> when (groupPosition) {
            0 -> requestedDocsLabel
            else -> otherNameLabel
        }
        else -> nameLabel
    }

    /**
     * Equals buildGroups().size, 0, 1 or 2, without building the list.
     */
    override fun getGroupCount(): Int = when {
        hasFolders() -> when {
            hasRecommendations() -> 2
            else -> 1
        }
        else -> when {
            hasRecommendations() -> 1
            else -> 0
        }
    }

    override fun getGroupId(groupPosition: Int): Long = getGroup(groupPosition).toString().hashCode().toLong()

    /**
     * Expands each group as its header is drawn, so groups are not left collapsed; parent must be
     * an ExpandableListView or the cast throws ClassCastException.
     */
    override fun getGroupView(groupPosition: Int, isExpanded: Boolean, convertView: View?, parent: ViewGroup): View {
        var newView = convertView
        if (newView == null) {
            newView = inflater.inflate(R.layout.expandable_group_header, parent, false)
        }
        newView.findViewById<TextView>(R.id.group_header).text = getGroup(groupPosition).toString()
        (parent as ExpandableListView).expandGroup(groupPosition)
        return newView
    }

    override fun getFilter(): FolderFilter {
        return folderFilter
    }

    /**
     * Returns the adapter's own list, which the next filter result clears and refills.
     */
    fun getFilteredFolders(): ArrayList<Folder> {
        return folders
    }

    fun getFilteredRecommendations(): ArrayList<DocumentFilter> {
        return recommendations
    }

    /**
     * Returns the same filter instance that getFilter gives.
     */
    fun setFolders(folders: List<Folder>): FolderFilter {
        folderFilter.setDocuments(folders)
        folderFilter.filter(null)
        return folderFilter
    }

    fun setRecommendations(recs: List<DocumentFilter>): FolderFilter {
        folderFilter.setRecommendations(recs)
        folderFilter.filter(null)
        return folderFilter
    }


}
