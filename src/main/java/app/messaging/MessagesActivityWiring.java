/*
 * Static setters that each assign one collaborator directly to a field of a MessagesActivity: the
 * application, a MessagesViewModel, a DashboardRouter, a PermissionChecker, a
 * RedirectingImageLoader, Preferences, a ProfileRepository and a SessionStorage. Each body shows
 * which field is written, e.g. setMessageFilter stores the DashboardRouter in
 * myLoanActivityResolver and setMessageCache stores the PermissionChecker in permissions.
 */
package app.messaging;

import app.loans.DashboardRouter;
import app.loans.RedirectingImageLoader;

import app.contacts4.ProfileRepository;

import com.ralmetia.GlobalApplication;
import com.ralmetia.messages.controllers.MessagesActivity;

import app.messages.MessagesViewModel;

import app.prefs.Preferences;

import app.auth.PermissionChecker;

import app.auth.SessionStorage;

public final class MessagesActivityWiring {
    /**
     * No checks are made; whatever is passed, including null, is stored as is.
     */
    public static void setApplication(MessagesActivity activity, GlobalApplication application) {
        activity.app = application;
    }

    public static void setThreadRepository(MessagesActivity activity, MessagesViewModel threadRepository) {
        activity.messageUtils = threadRepository;
    }

    public static void setMessageFilter(MessagesActivity activity, DashboardRouter messageFilter) {
        activity.myLoanActivityResolver = messageFilter;
    }

    public static void setMessageCache(MessagesActivity activity, PermissionChecker permissionChecker) {
        activity.permissions = permissionChecker;
    }

    /**
     * The argument is stored in the redirectingImageLoader field.
     */
    public static void setContactProfile(MessagesActivity activity, RedirectingImageLoader loansSummary) {
        activity.redirectingImageLoader = loansSummary;
    }

    public static void setCrmSyncState(MessagesActivity activity, Preferences prefs) {
        activity.prefs = prefs;
    }

    public static void setConversationList(MessagesActivity activity, ProfileRepository profileRepository) {
        activity.profileProvider = profileRepository;
    }

    public static void setDraftStore(MessagesActivity activity, SessionStorage sessionStorage) {
        activity.sessionStorage = sessionStorage;
    }
}
