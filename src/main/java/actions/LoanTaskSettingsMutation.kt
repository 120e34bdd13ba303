/*
 * Sends one GraphQL mutation that updates a single activity-feed setting owned by a loan. The
 * class is itself a suspending function from CoroutineScope to the Apollo response, so callers
 * invoke an instance like a lambda. Each call builds the mutation input from the FeedSetting and
 * loanRef, then awaits the client's mutate result.
 */
package actions

import app.hermes.types.ActivityFeedSettingUpdateType
import app.hermes.types.HierarchyLevel
import app.loans2.FeedSetting
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.Response
import kotlinx.coroutines.CoroutineScope
import com.apollographql.apollo.coroutines.await
import unnamed.ActivityFeedUpdateSettingMutation

class LoanTaskSettingsMutation(
    private val utils: ActivityFeedUtils,
    private val feedSetting: FeedSetting,
    private val loanRef: String
) : suspend (CoroutineScope) -> Response<ActivityFeedUpdateSettingMutation.Data> {
    override suspend fun invoke(scope: CoroutineScope): Response<ActivityFeedUpdateSettingMutation.Data> {
        // Setting and owner type are wrapped as optional inputs, while value and owner_id are
        // passed directly as required fields.
        val mutation = ActivityFeedUpdateSettingMutation(
                ActivityFeedSettingUpdateType(
                        setting = Input.optional(feedSetting.setting),
                        value = feedSetting.selectedValue,
                        owner_id = loanRef,
                        owner_type = Input.optional(HierarchyLevel.SERVICER_PROFILE)
                )
        )
        // The Apollo client is fetched from the service provider on every invocation, not held by
        // this object.
        val apollo = utils.snServiceProvider.apollo()
        // await suspends until the server answers; a transport failure surfaces as an exception
        // from await rather than as a Response.
        return apollo.mutate(mutation).await()
    }
}
