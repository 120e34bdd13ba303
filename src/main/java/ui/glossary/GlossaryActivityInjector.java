/*
 * Assigns a glossary repository to a glossary activity's glossaryUtils field, replacing any value
 * it held before.
 */
package ui.glossary;

import app.glossary2.GlossaryRepository;

import com.ralmetia.learn.controllers.GlossaryActivity;

public final class GlossaryActivityInjector {

    public static void injectFirst(
            final GlossaryActivity activity,
            final GlossaryRepository glossaryUtils
    ) {
        activity.glossaryUtils = glossaryUtils;
    }
}
