/*
 * Keeps an in-memory list of channel summaries, deduplicated by guid and sorted by date, filled
 * from GraphQL queries and mirrored into ChatRepository. Full refreshes and paged loads go through
 * getRefreshCompletable, which tracks the paging cursor and hands converted nodes to
 * saveSummaries. Single channels arrive through fetchChannelSummary and upsertSummary. Every list
 * change passes through updateCache, which fires the updates LiveData so observers can reread
 * summaries, and getSummary reads the cache before querying.
 */
package chat

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.api.ServiceManager
import app.channels.ChannelMember
import app.channels.ChannelSummary
import app.chat.db.ChatRepository
import app.json2.queryWithProvider
import app.json2.setValueSafe
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.coroutines.await
import io.reactivex.Completable
import io.reactivex.CompletableObserver
import io.reactivex.CompletableSource
import javax.inject.Inject
import javax.inject.Singleton
import unnamed.GetChannelQuery
import unnamed.GetChannelsQuery
import unnamed.chatWithMessagesFromDetails
import unnamed.chatWithMessagesFromSummary

@Singleton
open class ChannelSummaryCache @Inject constructor(
    private val snServiceProvider: ServiceManager,
    private val chatDAO: ChatRepository
) {
    var isLoaded = false
        private set
    /**
     * Becomes false once a response has no end cursor; a non-paging refresh sets it back to true.
     */
    private var hasMore = false
    var endCursor: String? = null
        private set
    /**
     * Chat disclaimer from the last channels response, or empty when it is absent.
     */
    var title: String = ""
        private set
    var summaries: List<ChannelSummary> = emptyList()
        private set

    private val updateTrigger = MutableLiveData<Boolean>()

    val updates: LiveData<Boolean>
        get() {
            return updateTrigger
        }

    /**
     * With merge, cached summaries come before the new ones, so updateCache keeps the cached entry
     * on a guid clash; cached [A] plus new [A', B] yields A and B.
     */
    private fun applySummaries(newSummaries: List<ChannelSummary>, merge: Boolean) {
        isLoaded = true
        var summariesList = newSummaries
        if (merge) {
            summariesList = summaries + summariesList
        }
        updateCache(summariesList)
    }

    private fun persistSummaries(summaryList: List<ChannelSummary>) {
        chatDAO.saveMembers(summaryList.map { it.channel })
        for (summary in summaryList) {
            chatDAO.updateMessages(summary.users)
            for (user in summary.users) {
                chatDAO.saveChannel(ChannelMember(summary.channel.channelId, user.userId))
            }
        }
    }

    /**
     * Keeps the first summary seen per guid, then sorts newest first; sortedWith is stable, so
     * equal timestamps keep input order.
     */
    private fun updateCache(newSummaries: List<ChannelSummary>) {
        val uniqueGuids = HashSet<String>()
        val distinctSummaries = ArrayList<ChannelSummary>()
        newSummaries.forEach { summary ->
            val added = uniqueGuids.add(summary.channel.guid)
            if (added) distinctSummaries.add(summary)
        }
        this@ChannelSummaryCache.summaries = distinctSummaries.sortedWith(SummaryDateComparator())
        updateTrigger.setValueSafe(true)
    }

    fun upsertSummary(summary: ChannelSummary) {
        // Putting the new summary first and filtering out its guid replaces any older copy.
        val updatedSummaries = listOf(summary) + summaries.filterNot {
            it.channel.guid == summary.channel.guid
        }
        updateCache(updatedSummaries)
        persistSummaries(listOf(summary))
    }

    /**
     * Empties the in-memory list through updateCache, notifying observers, then clears the
     * repository.
     */
    fun clear() {
        updateCache(emptyList())
        chatDAO.deleteAll()
        chatDAO.clearChannels()
        chatDAO.clearMessages()
    }

    suspend fun fetchChannelSummary(channelGuid: String): ChannelSummary? {
        val query = GetChannelQuery(
            guid = Input.optional(channelGuid)
        )

        val response = snServiceProvider.graphqlClient.query(query).await()
        // Null when the response has no channel or conversion yields null; only a non-null summary
        // is cached and persisted.
        return response.data?.channel?.let { details ->
            val summary = details.chatWithMessagesFromDetails(chatDAO)
            if (summary != null) {
                upsertSummary(summary)
            }
            summary
        }
    }

    fun findSummary(channelGuid: String): ChannelSummary? {
        return summaries.firstOrNull { it.channel.guid == channelGuid }
    }

    open fun getRefreshCompletable(isPaging: Boolean = false): Completable {
        // These fields reset when the method is called, not on subscription, so a refresh always
        // queries from the first page.
        if (!isPaging) {
            hasMore = true
            endCursor = null
        }
        if (!hasMore) {
            return Completable.complete()
        }
        return GetChannelsQuery(
                endCursor?.let { Input.optional(it) } ?: Input.absent(),
                Input.absent()
            ).queryWithProvider(snServiceProvider)
            .map { response ->
                response.data.let { data ->
                    title =
                        data?.effective_servicer_profile_settings?.content_setting?.chat_disclaimer
                            ?: ""
                    data?.channels?.let { channelData ->
                        endCursor = channelData.pageInfo.endCursor
                        // A null cursor marks the last page, so later paging calls complete
                        // without querying.
                        hasMore = endCursor != null
                        channelData.edges?.mapNotNull {
                            it?.node?.let { details ->
                                details.chatWithMessagesFromSummary(chatDAO)
                            }
                        }
                    }
                }
            }
            .flatMapCompletable { summaryList ->
                saveSummariesCompletable(isPaging, summaryList!!)
            }
    }

    suspend fun getSummary(channelGuid: String): ChannelSummary? {
        return findSummary(channelGuid) ?: fetchChannelSummary(channelGuid)
    }

    private fun saveSummaries(
        newSummaries: List<ChannelSummary>,
        merge: Boolean,
        observer: CompletableObserver
    ) {
        // Observers are notified before the repository writes, and completion is signalled after
        // both.
        applySummaries(newSummaries, merge)
        persistSummaries(newSummaries)
        observer.onComplete()
    }

    /**
     * merge is isPaging, so a paged load appends to the cached list while a refresh replaces it.
     */
    private fun saveSummariesCompletable(
        merge: Boolean,
        newSummaries: List<ChannelSummary>
    ): CompletableSource {
        return CompletableSource { observer ->
            saveSummaries(newSummaries, merge, observer)
        }
    }

    // Most recently updated channels first.
    class SummaryDateComparator : Comparator<ChannelSummary> {
        override fun compare(summary1: ChannelSummary, summary2: ChannelSummary): Int {
            val date1 = summary1.channel.updatedAt
            val date2 = summary2.channel.updatedAt
            // Arguments are swapped for descending order: times 100 and 200 give
            // 200.compareTo(100) = 1, so summary1 sorts after summary2.
            return date2.time.compareTo(date1.time)
        }
    }
}
