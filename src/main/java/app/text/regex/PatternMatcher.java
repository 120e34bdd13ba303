/*
 * Contract for testing input against a PatternRule, where fullMatch chooses between matching the
 * whole input and matching a prefix.
 */
package app.text.regex;

import rules.PatternRule;

public interface PatternMatcher {
    boolean matches(CharSequence input, PatternRule rule, boolean fullMatch);
}
