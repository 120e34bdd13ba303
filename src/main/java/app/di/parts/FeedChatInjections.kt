/*
 * Lists the member-injection methods for the notification receivers, the messaging service, the
 * chat screens and view models, the messages inbox and the activity feed. Receivers, services,
 * activities and fragments are created by Android rather than by Dagger, so these calls are how
 * they get their @Inject fields. Each object has to make its call before reading those fields.
 */
package app.di.parts

import app.activityfeed.ActivityFeedAdapter
import app.activityfeed.ActivityFeedViewModel
import app.messages.ChatPanel
import chat.ChatActivityViewModel
import chat.ChatInputViewModel
import chat.ChatSearchViewModel
import com.ralmetia.activityFeed.controllers.ActivityFeedActivity
import com.ralmetia.activityFeed.controllers.ActivityFeedAppraisalFragment
import com.ralmetia.activityFeed.controllers.ActivityFeedDisclosureAssignmentBottomSheet
import com.ralmetia.activityFeed.controllers.FragmentActivityFeedMain
import com.ralmetia.activityFeed.controllers.FragmentActivityFeedTaskPage
import com.ralmetia.chat.controllers.ChatActivity
import com.ralmetia.chat.controllers.ChatCreationFragment
import com.ralmetia.chat.controllers.ChatInputFragment
import com.ralmetia.chat.controllers.ChatListFragment
import com.ralmetia.chat.controllers.ImageViewerFragment
import com.ralmetia.chat.controllers.InlineChatActivity
import com.ralmetia.chat.receivers.NotificationClickedReceiver
import com.ralmetia.chat.receivers.NotificationDismissedReceiver
import com.ralmetia.chat.receivers.NotificationQuickReplyReceiver
import com.ralmetia.chat.views.MessageEntryView
import com.ralmetia.core.services.FirebaseMessagingService
import com.ralmetia.messages.controllers.MessagesActivity

/** The inject methods of this part's screens and classes (see app.di.AppInjector). */
interface FeedChatInjections {
    /**
     * Every new receiver instance needs its own call before it reads its fields.
     */
    fun inject(receiver: NotificationClickedReceiver)
    fun inject(receiver: NotificationDismissedReceiver)
    fun inject(receiver: NotificationQuickReplyReceiver)
    fun inject(service: FirebaseMessagingService)
    fun inject(viewModel: ChatActivityViewModel)
    fun inject(viewModel: ChatInputViewModel)
    fun inject(viewModel: ChatSearchViewModel)
    /**
     * ChatPanel is taken under the parameter name viewModel; overloads are matched by type, so the
     * name has no effect.
     */
    fun inject(viewModel: ChatPanel)
    fun inject(view: MessageEntryView)
    fun inject(activity: ChatActivity)
    /**
     * InlineChatActivity, the host that InlineChatController opens, is injected just as any other
     * activity is.
     */
    fun inject(activity: InlineChatActivity)
    fun inject(fragment: ChatListFragment)
    fun inject(fragment: ChatCreationFragment)
    fun inject(fragment: ChatInputFragment)
    fun inject(fragment: ImageViewerFragment)
    fun inject(activity: MessagesActivity)
    fun inject(activity: ActivityFeedActivity)
    fun inject(viewModel: ActivityFeedViewModel)
    /**
     * The adapter is injected per instance, so a new adapter needs its own call.
     */
    fun inject(adapter: ActivityFeedAdapter)
    fun inject(fragment: ActivityFeedAppraisalFragment)
    fun inject(sheet: ActivityFeedDisclosureAssignmentBottomSheet)
    fun inject(fragment: FragmentActivityFeedMain)
    fun inject(fragment: FragmentActivityFeedTaskPage)
}
