/*
 * Gives an education activity two dependencies, an image loader and a profile repository, each
 * written into its own field by a separate method; the two calls do not depend on each other.
 */
package ui.glossary;

import app.contacts4.ProfileRepository;
import app.loans.RedirectingImageLoader;

import com.ralmetia.learn.controllers.EducationActivity;

public final class EducationActivityInjector {

    public static void injectFirst(
            final EducationActivity activity,
            final RedirectingImageLoader picassoUtils
    ) {
        activity.picassoUtils = picassoUtils;
    }

    public static void injectSecond(
            final EducationActivity activity,
            final ProfileRepository profileProvider
    ) {
        activity.profileProvider = profileProvider;
    }
}
