package app.text.regex;

import rules.PatternRule;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class RegexMatchStrategy implements PatternMatcher {
    /**
     * Holds at most 100 compiled patterns, shared by every call on this instance.
     */
    private final PatternCache patterns = new PatternCache(100);

    private RegexMatchStrategy() {
    }

    public static PatternMatcher create() {
        return new RegexMatchStrategy();
    }

    // A match of the whole input always succeeds; a match of only a prefix succeeds only when full match is not requested
    private static boolean matchPattern(CharSequence input, Pattern p, boolean fullMatch) {
        Matcher m = p.matcher(input);
        // A pattern that matches no prefix fails whatever the flag says.
        if (!m.lookingAt()) return false;
        return m.matches() ? true : !fullMatch;
    }

    @Override
    public boolean matches(CharSequence input, PatternRule rule, boolean fullMatch) {
        String regex = rule.getPattern();
        // An empty pattern never matches, and it never reaches the cache.
        if (regex.length() == 0) return false;
        Pattern p = patterns.compile(regex);
        return matchPattern(input, p, fullMatch);
    }
}
