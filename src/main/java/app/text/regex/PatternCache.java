/*
 * Memoizes compiled regular expressions by their source text in a bounded map that drops the least
 * recently used entry. compile looks up the text, and on a miss compiles it and stores it, so a
 * repeated pattern is compiled once while it stays cached.
 */
package app.text.regex;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Pattern;

public class PatternCache {
    private LruMap<String, Pattern> lru;

    public PatternCache(int maxSize) {
        lru = new LruMap<String, Pattern>(maxSize);
    }

    public Pattern compile(String patText) {
        Pattern p = lru.get(patText);
        if (p == null) {
            p = Pattern.compile(patText);
            lru.put(patText, p);
        }
        return p;
    }

    private static class LruMap<K, V> {
        private int maxSize;
        private LinkedHashMap<K, V> map;

        public LruMap(int maxSize) {
            this.maxSize = maxSize;
            // Sizes the table so maxSize entries fit under the 0.75 load factor without rehashing;
            // for maxSize 100, cap is 100*4/3+1 = 134, and 134*0.75 = 100.5.
            int cap = maxSize * 4 / 3 + 1;
            // Access-ordered map that drops the least recently used entry once it grows past maxSize
            this.map = new LinkedHashMap<K, V>(cap, 0.75f, true) {
                @Override
                protected boolean removeEldestEntry(Map.Entry<K, V> entry) {
                    return size() > maxSize;
                }
            };
        }

        /**
         * Synchronized even though it only reads, because get on an access-ordered LinkedHashMap
         * moves the entry to the end, which changes the map.
         */
        public synchronized V get(K key) {
            return map.get(key);
        }

        public synchronized void put(K key, V value) {
            map.put(key, value);
        }
    }
}
