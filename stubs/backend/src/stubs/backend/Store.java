// Back-end stand-in (stubs/backend): the in-memory store. It is seeded from stubs/backend/seed.json
// (collections of plain JSON objects named by their GraphQL type) and holds what the app changes:
// GraphQL mutations and REST posts write here, later reads see the change, and uploaded files are
// kept as bytes. An object refers to another as {"$ref": "Collection:guid"} and lists the objects
// of another collection that point back at it as {"$where": "Collection", "by": "field"}.
package stubs.backend;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public final class Store {
    private final Map<String, List<Map<String, Object>>> collections = new ConcurrentHashMap<>();
    /** Uploaded files by document guid. */
    public final Map<String, byte[]> files = new ConcurrentHashMap<>();
    /** Session token -> signed-in user (a "User" object). */
    public final Map<String, Map<String, Object>> sessions = new ConcurrentHashMap<>();
    private final AtomicInteger ids = new AtomicInteger(100000);

    @SuppressWarnings("unchecked")
    public static Store load(Path seed) throws java.io.IOException {
        Store st = new Store();
        Map<String, Object> root = (Map<String, Object>) Json.parse(new String(Files.readAllBytes(seed), StandardCharsets.UTF_8));
        for (Map.Entry<String, Object> e : root.entrySet()) {
            if (e.getValue() instanceof List) {
                List<Map<String, Object>> l = new ArrayList<>();
                for (Object o : (List<Object>) e.getValue()) l.add((Map<String, Object>) o);
                st.collections.put(e.getKey(), l);
            }
        }
        return st;
    }

    public synchronized List<Map<String, Object>> all(String coll) {
        return collections.computeIfAbsent(coll, k -> new ArrayList<>());
    }

    /** The first object of coll whose field equals value (compared as text). */
    public synchronized Map<String, Object> find(String coll, String field, Object value) {
        if (value == null) return null;
        for (Map<String, Object> o : all(coll)) if (Objects.equals(str(o.get(field)), str(value))) return o;
        return null;
    }

    /** An object of coll by its guid, or else by its id. */
    public Map<String, Object> get(String coll, Object key) {
        Map<String, Object> o = find(coll, "guid", key);
        return o != null ? o : find(coll, "id", key);
    }

    public synchronized List<Map<String, Object>> where(String coll, String field, Object value) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> o : all(coll)) if (value != null && Objects.equals(str(o.get(field)), str(value))) out.add(o);
        return out;
    }

    public synchronized Map<String, Object> insert(String coll, Map<String, Object> o) {
        o.putIfAbsent("guid", UUID.randomUUID().toString());
        o.putIfAbsent("id", String.valueOf(ids.incrementAndGet()));
        o.putIfAbsent("__typename", coll);
        all(coll).add(o);
        return o;
    }

    public synchronized boolean remove(String coll, Map<String, Object> o) {
        return all(coll).remove(o);
    }

    public static Map<String, Object> ref(String coll, Object guid) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("$ref", coll + ":" + guid);
        return m;
    }

    /** Follows $ref and $where markers (in lists too); other values are returned as they are. */
    @SuppressWarnings("unchecked")
    public Object resolve(Object v, Map<String, Object> owner) {
        if (v instanceof Map) {
            Map<String, Object> m = (Map<String, Object>) v;
            if (m.containsKey("$ref")) {
                String r = (String) m.get("$ref");
                int c = r.indexOf(':');
                return get(r.substring(0, c), r.substring(c + 1));
            }
            if (m.containsKey("$where")) {
                Object key = owner == null ? null : owner.get(m.containsKey("key") ? (String) m.get("key") : "guid");
                return where((String) m.get("$where"), (String) m.get("by"), key);
            }
            return m;
        }
        if (v instanceof List) {
            List<Object> out = new ArrayList<>();
            for (Object o : (List<Object>) v) {
                Object r = resolve(o, owner);
                if (r instanceof List && o instanceof Map && ((Map<?, ?>) o).containsKey("$where")) out.addAll((List<Object>) r);
                else if (r != null) out.add(r);
            }
            return out;
        }
        return v;
    }

    /** A field of an object with references followed. */
    @SuppressWarnings("unchecked")
    public <T> T field(Map<String, Object> o, String name) {
        return o == null ? null : (T) resolve(o.get(name), o);
    }

    public static String str(Object o) {
        if (o == null) return null;
        if (o instanceof Double && ((Double) o) == Math.rint((Double) o)) return String.valueOf(((Double) o).longValue());
        return String.valueOf(o);
    }

    public static String now() { return Instant.now().truncatedTo(java.time.temporal.ChronoUnit.MILLIS).toString(); }

    /** Sorts by "field ASC|DESC" as the app's order arguments say (created_at DESC, createdAt DESC...). */
    public static void order(List<Map<String, Object>> l, String order) {
        if (order == null || order.isBlank()) return;
        String[] p = order.trim().split("\\s+");
        Comparator<Map<String, Object>> c = Comparator.comparing(m -> String.valueOf(m.get(p[0])));
        if (p.length > 1 && p[1].equalsIgnoreCase("DESC")) c = c.reversed();
        l.sort(c);
    }

    public String newId() { return String.valueOf(ids.incrementAndGet()); }

    /** The objects of coll that belong to an owner (field = key): its own copies of the shared defaults (those without an owner), made on first use. */
    public synchronized List<Map<String, Object>> copies(String coll, String field, String key) {
        List<Map<String, Object>> own = where(coll, field, key);
        if (!own.isEmpty() || key == null) return own;
        for (Map<String, Object> d : new ArrayList<>(all(coll))) {
            if (d.get(field) != null) continue;
            Map<String, Object> c = new LinkedHashMap<>(d);
            c.remove("guid");
            c.remove("id");
            c.put(field, key);
            own.add(insert(coll, c));
        }
        return own;
    }
}
