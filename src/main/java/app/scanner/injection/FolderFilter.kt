/*
 * Filters a list of folders and a list of document filter suggestions against a typed query,
 * through Android's Filter machinery. Callers fill both lists with the synchronized setters and
 * then call filter(). Android runs performFiltering on a worker thread, which copies both lists
 * under the lock and ranks matches. It then runs publishResults on the UI thread, which unpacks
 * the resulting pair and hands both lists to the registered listener.
 */
package app.scanner.injection

import android.util.Pair
import android.widget.Filter
import app.document.DocumentFilter
import app.loan.Folder

class FolderFilter : Filter() {
    private val documents = ArrayList<Folder>()
    private val recommendations = ArrayList<DocumentFilter>()
    private var listener: FilterListener? = null
    private var query: String? = null

    fun getDocuments(): ArrayList<Folder> {
        return documents
    }

    fun getRecommendations(): ArrayList<DocumentFilter> {
        return recommendations
    }

    @Synchronized
    fun setDocuments(list: List<Folder>?) {
        this.documents.clear()
        list?.let {
            this.documents.addAll(it)
        }
    }

    fun setListener(listener: FilterListener) {
        this.listener = listener
    }

    @Synchronized
    fun setRecommendations(list: List<DocumentFilter>?) {
        this.recommendations.clear()
        // Suggestions for which hasValue() is false are never stored, so the filtering pass never
        // sees them.
        list?.forEach {
            if (it.hasValue()) {
                this.recommendations.add(it)
            }
        }
    }

    override fun performFiltering(cs: CharSequence?): FilterResults {
        // A null or empty input becomes "" and takes the unfiltered branch below. Any other input
        // is lowercased, and because candidates are lowercased too, matching ignores case.
        query = if (cs == null || cs.isEmpty()) "" else cs.toString().lowercase()
        // Copying under the same lock as the setters means a concurrent setDocuments or
        // setRecommendations cannot change a list while it is being iterated.
        val documents = synchronized(this) { this.documents.toList() }
        val recommendations = synchronized(this) { this.recommendations.toList() }

        fun filterFolders(input: List<String>): List<String> {
            val beginsWith = ArrayList<String>(input.size)
            val contains = ArrayList<String>(input.size)
            val q = query
            input.forEach {
                val ln = it.lowercase()
                when {
                    // Prefix matches are tested first, so a name matching both ways lands only in
                    // beginsWith. For example, the query "re" turns ["Tax returns", "Receipts"]
                    // into ["Receipts", "Tax returns"].
                    q != null && ln.startsWith(q) -> {
                        beginsWith.add(it)
                    }

                    q != null && ln.contains(q) -> {
                        contains.add(it)
                    }
                }
            }
            beginsWith.addAll(contains)
            return beginsWith
        }

        fun filterRecommendations(input: List<DocumentFilter>, folders: List<String>): List<DocumentFilter> {
            val beginsWith = ArrayList<DocumentFilter>(input.size)
            val contains = ArrayList<DocumentFilter>(input.size)
            val q = query
            input.forEach { recommendation ->
                recommendation.getValue()?.takeIf { it.isNotEmpty() }?.let { value ->
                    val tn = value.lowercase()
                    when {
                        q != null && tn.startsWith(q) -> {
                            beginsWith.add(recommendation)
                        }
                        q != null && tn.contains(q) -> {
                            contains.add(recommendation)
                        }
                        // Tags match when either side contains the other
                        q != null && q.length > 1 && recommendation.tags.any { l: String -> q.contains(l) || l.contains(q) } -> {
                            // Tag hits rank with substring hits, and the length check means a
                            // single-character query never matches by tag.
                            contains.add(recommendation)
                        }
                    }
                }
            }
            // Suggestions whose value equals a surviving folder name, ignoring case, are removed.
            // For example, with folder "Taxes" shown, a suggestion "taxes" is dropped.
            val folderSet = folders.mapTo(HashSet(folders.size)) {
                it.lowercase()
            }

            val list = listOf(beginsWith, contains).flatMap { sublist ->
                sublist.filter { !folderSet.contains(it.getValue()!!.lowercase()) }
            }

            return list
        }

        val fr = FilterResults()
        // With no query, every folder is returned in its stored order, and suggestions are only
        // stripped of values that duplicate a folder name.
        if (query?.isEmpty() == true) {
            val documentNames = documents.map { it.name }
            val documentSet = documentNames.mapTo(HashSet(documentNames.size)) {
                it.lowercase()
            }
            val filteredRecommendations = if (documentSet.isEmpty()) {
                recommendations
            } else {
                recommendations.filter { !documentSet.contains(it.getValue()!!.lowercase()) }
            }
            val pair = Pair(documents.toList(), filteredRecommendations)
            fr.values = pair
            fr.count = documentNames.size + filteredRecommendations.size
        } else {
            val documentNames = documents.map { it.name }
            val filteredDocumentNames = filterFolders(documentNames)
            val filteredRecommendations = filterRecommendations(recommendations, filteredDocumentNames)
            // Folder objects are kept when their name survived, then reordered to follow the
            // ranked name list, so prefix matches come first.
            val pair = Pair(documents.filter { it.name in filteredDocumentNames }.sortedBy { filteredDocumentNames.indexOf(it.name) }, filteredRecommendations)
            fr.values = pair
            fr.count = filteredDocumentNames.size + filteredRecommendations.size
        }

        return fr
    }

    override fun publishResults(sequence: CharSequence?, filterResults: FilterResults) {
        val values = filterResults.values
        listener?.let {
            // If no listener is set, the results are discarded.
            if (values != null && values is Pair<*, *>) {
                val fs = values.first as List<Folder>
                val rs = values.second as List<DocumentFilter>
                it.onResults(fs, rs)
            }
        }
    }

    fun interface FilterListener {
        fun onResults(folders: List<Folder>, filters: List<DocumentFilter>)
    }
}

private fun DocumentFilter.getValue(): String? = value
