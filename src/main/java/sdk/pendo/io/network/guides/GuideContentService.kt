/*
 * Declares a suspending GET whose full URL is supplied per call, returning a wrapped
 * GuideContentResponse.
 */
package sdk.pendo.io.network.guides

import sdk.pendo.io.f5.Response
import sdk.pendo.io.g5.GET
import sdk.pendo.io.g5.Url
import sdk.pendo.io.models.networkReponses.GuideContentResponse

interface GuideContentService {
    @GET
    suspend fun fetchGuideContent(@Url url: String): Response<GuideContentResponse>
}
