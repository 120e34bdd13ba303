/*
 * Keeps one GuideActor per guide id, creating it to prepare a guide's content or images and
 * attaching callbacks on the guide's status that drop the entry from the map. Content and image
 * registration share one map and the same keys.
 */
package sdk.pendo.io.network.guides

import java.util.HashMap

import sdk.pendo.io.actions.GuidesManager
import sdk.pendo.io.models.GuideModel
import sdk.pendo.io.models.GuideStatus

/**
 * Manages all GuideActor instances.
 */
class GuideActorManager {
    /**
     * Keyed by guideId, so a later registration for the same guide replaces the earlier actor.
     */
    val actors: HashMap<String, GuideActor> = HashMap()

    fun registerGuideContent(guide: GuideModel) {
        val actor = GuideActor(guide, GuidesManager)
        actors[guide.guideId] = actor
        // The first lambda tests for GuideStatus.READY; the last removes the guide's entry by id.
        guide.status.a { status: GuideStatus -> isContentReady(status) }.g().a { status -> removeActorOnStatus(guide, status) }
        guide.status.a {
            removeActor(guide)
        }
        // Preparation starts only after the status callbacks are attached.
        actor.prepareGuideContent()
    }

    private fun removeActor(guide: GuideModel) {
        actors.remove(guide.guideId)
    }

    private fun removeActorOnStatus(guide: GuideModel, status: GuideStatus) {
        actors.remove(guide.guideId)
    }

    private fun isContentReady(status: GuideStatus): Boolean = status.status == GuideStatus.READY

    fun registerGuideImages(guide: GuideModel) {
        val actor = GuideActor(guide, GuidesManager)
        actors[guide.guideId] = actor
        guide.status.a { status: GuideStatus -> isImagesReady(status) }.g().a { status -> removeImageActorOnStatus(guide, status) }
        guide.status.a {
            removeImageActor(guide)
        }
        actor.prepareGuideImages()
    }

    private fun removeImageActor(guide: GuideModel) {
        actors.remove(guide.guideId)
    }

    private fun removeImageActorOnStatus(guide: GuideModel, status: GuideStatus) {
        actors.remove(guide.guideId)
    }

    private fun isImagesReady(status: GuideStatus): Boolean = status.status == GuideStatus.READY
}
