// Back-end stand-in (stubs/backend): the REST endpoints of app/api/ApiService.kt and UploadApi.kt
// that the app's jobs call: the sign-in state machine (/auth/v1/sync, /auth/v1/ping), the session
// (/app_api/v1/user, logout), activation and loan-officer lookups, document uploads (stored and
// downloadable again as PDFs), document rename/delete, glossary terms, the blog RSS feed, push
// token registration, two-factor codes and usage stats (LoanRest serves the loan records). Calls
// other than sign-in, lookups and stats need the session token the app sends as
// "Authorization: Token token=..."; without it they get 401 "Bad Token" as SessionInterceptor expects.
package stubs.backend;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

final class RestApi {
    private final Store store;
    /** Sign-in attempts by auth guid: their current state and values. */
    private final Map<String, Map<String, Object>> attempts = new LinkedHashMap<>();

    private final LoanRest loans;

    RestApi(Store store) { this.store = store; this.loans = new LoanRest(store); }

    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    /** The user whose session token the request carries, or null. */
    Map<String, Object> sessionUser(HttpExchange ex) {
        String h = ex.getRequestHeaders().getFirst("Authorization");
        if (h == null || !h.startsWith("Token token=")) return null;
        return store.sessions.get(h.substring("Token token=".length()).trim());
    }

    static Map<String, String> query(HttpExchange ex) {
        Map<String, String> q = new LinkedHashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        if (raw == null) return q;
        for (String p : raw.split("&")) {
            int i = p.indexOf('=');
            if (i > 0) q.put(URLDecoder.decode(p.substring(0, i), StandardCharsets.UTF_8), URLDecoder.decode(p.substring(i + 1), StandardCharsets.UTF_8));
        }
        return q;
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> jsonBody(HttpExchange ex) throws IOException {
        String s = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        return s.isBlank() ? new LinkedHashMap<>() : (Map<String, Object>) Json.parse(s);
    }

    void handle(HttpExchange ex) throws IOException {
        String m = ex.getRequestMethod(), p = ex.getRequestURI().getPath();
        Map<String, String> q = query(ex);
        // open endpoints
        if (p.equals("/auth/v1/sync") && m.equals("POST")) { BackendServer.sendJson(ex, 200, sync(jsonBody(ex))); return; }
        if (p.startsWith("/auth/v1/ping/")) {
            Map<String, Object> a = attempts.get(p.substring("/auth/v1/ping/".length()));
            if (a == null) { BackendServer.sendJson(ex, 404, obj("error", "Unknown attempt")); return; }
            BackendServer.sendJson(ex, 200, obj("current_state", a.get("current_state")));
            return;
        }
        if (p.equals("/install/activation_lookup.json")) {
            Map<String, Object> c = store.find("ServicerActivationCode", "group_id", q.get("group_id"));
            if (c == null) { BackendServer.sendJson(ex, 404, obj("error", "No activation code for this group")); return; }
            BackendServer.sendJson(ex, 200, obj("activation_code", c.get("code")));
            return;
        }
        if (p.startsWith("/group_profiles/json/") && p.endsWith("/loanofficers.json")) {
            List<Map<String, Object>> los = new ArrayList<>();
            for (Map<String, Object> sp : store.all("ServicerProfile")) {
                Map<String, Object> sac = store.find("ServicerActivationCode", "servicer_guid", sp.get("guid"));
                los.add(obj("code", sac == null ? null : sac.get("code"), "sid", sp.get("id"), "name", sp.get("name") + " " + sp.get("last_name"),
                        "city", sp.get("city"), "state", sp.get("state"), "zip", sp.get("zip"), "imageUrl", sp.get("profile_img_url")));
            }
            BackendServer.sendJson(ex, 200, obj("loanOfficers", los, "servicers", los));
            return;
        }
        if ((p.equals("/stats/collect") || p.equals("/app_api/v1/stats")) && m.equals("POST")) {
            Map<String, Object> st = jsonBody(ex);
            st.put("received_at", Store.now());
            store.insert("StatsReport", st);
            BackendServer.sendJson(ex, 200, obj());
            return;
        }
        if (p.startsWith("/blog/rss/")) { BackendServer.send(ex, 200, "application/rss+xml; charset=utf-8", rss().getBytes(StandardCharsets.UTF_8)); return; }

        Map<String, Object> user = sessionUser(ex);
        if (user == null) { BackendServer.send(ex, 401, "text/plain", "Bad Token".getBytes(StandardCharsets.UTF_8)); return; }
        String token = ex.getRequestHeaders().getFirst("Authorization").substring("Token token=".length()).trim();

        if (p.equals("/app_api/v1/user")) { BackendServer.sendJson(ex, 200, session(token, user)); return; }
        if (p.equals("/app_api/v1/logout")) { store.sessions.remove(token); BackendServer.sendJson(ex, 200, obj("success", true)); return; }
        if (p.equals("/app_api/v1/register_push_token")) {
            user.put("push_token", q.get("device_token"));
            BackendServer.sendJson(ex, 200, obj("success", true, "device_token", q.get("device_token")));
            return;
        }
        if (p.equals("/app_api/v1/retrieve_glossary_terms.json")) { BackendServer.sendJson(ex, 200, obj("terms", store.all("GlossaryTerm"))); return; }
        if (p.equals("/api/v1/loan_docs.json") && (m.equals("POST") || m.equals("PUT"))) { upload(ex, user, q); return; }
        if (p.startsWith("/app_api/v1/view_doc/")) {
            String guid = p.substring(p.lastIndexOf('/') + 1);
            byte[] pdf = store.files.get(guid);
            if (pdf == null) { BackendServer.sendJson(ex, 404, obj("error", "Document not found")); return; }
            Map<String, Object> d = store.get("LoanDoc", guid);
            ex.getResponseHeaders().set("Content-Disposition", "inline; filename=\"" + (d == null ? guid : d.get("name")) + "\"");
            BackendServer.send(ex, 200, "application/pdf", pdf);
            return;
        }
        if (p.startsWith("/api/v1/loans/delete_document/") && m.equals("DELETE")) {
            Map<String, Object> d = store.get("LoanDoc", p.substring(p.lastIndexOf('/') + 1));
            if (d == null) { BackendServer.sendJson(ex, 404, obj("error", "Document not found")); return; }
            store.remove("LoanDoc", d);
            store.files.remove(Store.str(d.get("guid")));
            BackendServer.sendJson(ex, 200, obj("success", true));
            return;
        }
        if (p.startsWith("/api/v1/loans/rename_document/") && m.equals("PUT")) {
            Map<String, Object> d = store.get("LoanDoc", p.substring(p.lastIndexOf('/') + 1));
            if (d == null) { BackendServer.sendJson(ex, 404, obj("error", "Document not found")); return; }
            d.put("name", q.get("document_name"));
            BackendServer.sendJson(ex, 200, obj("success", true));
            return;
        }
        if (p.startsWith("/api/v1/two_factor_auth/")) { twoFactor(ex, p.substring("/api/v1/two_factor_auth/".length()), user, q); return; }
        if (loans.handle(ex, m, p, q, user)) return;
        BackendServer.sendJson(ex, 404, obj("error", "No such endpoint: " + m + " " + p));
    }

    // ---- two-factor authentication -------------------------------------------------------------

    private static String mask(String s, int keep) {
        return s == null || s.length() <= keep ? s : "*".repeat(s.length() - keep) + s.substring(s.length() - keep);
    }

    /** The code is "sent" by keeping it on the user (TwoFactorAuth.verification_code of the seed); authenticate compares it. */
    private void twoFactor(HttpExchange ex, String action, Map<String, Object> user, Map<String, String> q) throws IOException {
        Map<String, Object> conf = store.all("TwoFactorAuth").isEmpty() ? obj() : store.all("TwoFactorAuth").get(0);
        boolean phoneNeeded = Boolean.TRUE.equals(conf.get("phone_verification_required")) && !Boolean.TRUE.equals(user.get("phone_verified"));
        switch (action) {
            case "request_authentication": {
                List<Object> methods = new ArrayList<>();
                if (user.get("phone") != null) methods.add(obj("label", "Text " + mask(Store.str(user.get("phone")), 4), "value", "sms"));
                if (user.get("email") != null) {
                    String e = Store.str(user.get("email"));
                    methods.add(obj("label", "E-mail " + e.charAt(0) + "***" + e.substring(e.indexOf('@')), "value", "email"));
                }
                BackendServer.sendJson(ex, 200, obj("auth_methods", methods, "phone", user.get("phone"), "phone_verification_required", phoneNeeded));
                return;
            }
            case "send_verification_code":
                if (!List.of("sms", "email").contains(String.valueOf(q.get("auth_method")))) { BackendServer.sendJson(ex, 422, obj("error", "Unknown auth method")); return; }
                user.put("two_factor_code", conf.get("verification_code"));
                user.put("two_factor_method", q.get("auth_method"));
                BackendServer.sendJson(ex, 200, obj());
                return;
            case "authenticate": {
                boolean ok = user.get("two_factor_code") != null && user.get("two_factor_code").equals(q.get("code"));
                String token = ok ? UUID.randomUUID().toString().replace("-", "") : "";
                if (ok) { user.put("two_factor_auth_token", token); user.remove("two_factor_code"); }
                BackendServer.sendJson(ex, 200, obj("authenticated", ok, "two_factor_auth_token", token, "phone_verification_required", ok && phoneNeeded));
                return;
            }
            case "verify_phone":
                String phone = q.get("phone") == null ? "" : q.get("phone").replaceAll("[^0-9]", "");
                boolean valid = phone.length() == 10;
                if (valid) { user.put("phone", phone); user.put("phone_verified", true); }
                BackendServer.sendJson(ex, valid ? 200 : 422, obj("verified", valid));
                return;
            default:
                BackendServer.sendJson(ex, 404, obj("error", "No such endpoint: " + action));
        }
    }

    // ---- sign-in ----------------------------------------------------------------------------

    private Map<String, Object> signInState(String error) {
        List<Object> fields = List.of(
                obj("type", "email", "key", "email", "hint", "Email", "required", true),
                obj("type", "password", "key", "password", "hint", "Password", "required", true, "error", error == null ? "" : error));
        return obj("title", "Sign in", "error", error == null ? "" : error, "fields", fields, "show_keyboard", true,
                "primary_action", obj("label", "SIGN IN", "progress_text", "Signing in...", "key", "action", "value", "sign_in", "validate", true),
                "secondary_action", obj("label", "START OVER", "key", "action", "value", "start_over"));
    }

    /** One step of the sign-in state machine: a new attempt asks for email and password; a sign-in checks them. */
    private Map<String, Object> sync(Map<String, Object> body) {
        Map<String, Object> values = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : body.entrySet()) values.put(e.getKey(), Store.str(e.getValue()));
        String guid = (String) values.get("auth_guid");
        if (guid == null || guid.isBlank() || !attempts.containsKey(guid) || "start_over".equals(values.get("action"))) {
            guid = UUID.randomUUID().toString();
            values.put("auth_guid", guid);
            values.remove("action");
            values.remove("password");
            attempts.put(guid, obj("current_state", "auth_sign_in"));
            return attempt(values, "auth_sign_in", signInState(null), null, false, "");
        }
        if ("sign_in".equals(values.get("action"))) {
            values.remove("action");
            Map<String, Object> u = store.find("User", "email", values.get("email"));
            if (u == null || !String.valueOf(u.get("password")).equals(values.get("password"))) {
                values.remove("password");
                return attempt(values, "auth_sign_in", signInState("The email or password you entered is incorrect."), null, false, "invalid_credentials");
            }
            String token = UUID.randomUUID().toString().replace("-", "");
            store.sessions.put(token, u);
            values.remove("password");
            attempts.put(guid, obj("current_state", "authenticated"));
            return attempt(values, "authenticated", null, session(token, u), true, "");
        }
        return attempt(values, (String) attempts.get(guid).get("current_state"), signInState(null), null, false, "");
    }

    private Map<String, Object> attempt(Map<String, Object> values, String state, Map<String, Object> def, Map<String, Object> session, boolean ok, String error) {
        return obj("success", ok, "error", error, "values", values, "current_state", state, "current_state_definition", def,
                "global_action_definitions", obj("start_over_action", obj("label", "START OVER", "key", "action", "value", "start_over")),
                "privacy_policy", "http://localhost:3000/privacy", "sn_watermark_enabled", false, "authenticated_data", session);
    }

    /** The Session JSON (token and user) that auth.Session.parser reads. */
    private Map<String, Object> session(String token, Map<String, Object> u) {
        Map<String, Object> su = obj("id", u.get("user_id"), "guid", u.get("guid"), "contact_id", u.get("contact_id"), "contact_guid", u.get("contact_guid"),
                "contact_type", u.get("contact_type"), "email", u.get("email"), "default_activation_code", u.get("default_activation_code"),
                "name", u.get("name"), "last_name", u.get("last_name"), "phone", u.get("phone"), "account_type", u.get("account_type"),
                "parent_type", u.get("parent_type"), "active", true, "account_locked", false, "permissions", u.get("permissions"),
                "ob_business_channels", u.get("ob_business_channels"), "created_at", u.get("created_at"));
        return obj("token", token, "two_factor_auth_token", "", "user", su);
    }

    // ---- documents ----------------------------------------------------------------------------

    /** A multipart upload: the file part is stored as the document's PDF, the "body" part says where it goes. */
    @SuppressWarnings("unchecked")
    private void upload(HttpExchange ex, Map<String, Object> user, Map<String, String> q) throws IOException {
        String ct = ex.getRequestHeaders().getFirst("Content-Type");
        if (ct == null || !ct.contains("boundary=")) { BackendServer.sendJson(ex, 400, obj("error", "multipart body expected")); return; }
        String boundary = ct.substring(ct.indexOf("boundary=") + 9).replace("\"", "");
        Map<String, Object> meta = new LinkedHashMap<>();
        List<byte[]> files = new ArrayList<>();
        String fileName = null;
        for (Part part : parts(ex.getRequestBody().readAllBytes(), boundary)) {
            if ("body".equals(part.name)) meta = (Map<String, Object>) Json.parse(new String(part.data, StandardCharsets.UTF_8));
            else if (part.filename != null) { files.add(part.data); if (fileName == null) fileName = part.filename; }
        }
        if (files.isEmpty()) { BackendServer.sendJson(ex, 422, obj("error", "no file")); return; }
        byte[] pdf = files.size() == 1 && isPdf(files.get(0)) ? files.get(0) : Pdf.ofImages(files);
        Map<String, Object> doc = ex.getRequestMethod().equals("PUT") ? store.get("LoanDoc", meta.get("loan_doc_guid")) : null;
        if (doc == null) {
            String name = meta.get("name") != null ? (String) meta.get("name") : fileName;
            doc = store.insert("LoanDoc", obj("__typename", "LoanDoc", "name", name, "title", name, "status", "submitted", "notes", null, "can_view", true,
                    "loan_guid", meta.get("loan_guid"), "loan_app_guid", meta.get("loan_app_guid"), "loan_doc_folder_guid", meta.get("loan_doc_folder_guid"),
                    "uploaded_by", user.get("guid"), "created_at", Store.now()));
        } else doc.put("status", "submitted");
        doc.put("image_url", "http://localhost:3000/app_api/v1/view_doc/loan_doc/" + doc.get("guid"));
        doc.put("borrower_completed_at", Store.now());
        store.files.put(Store.str(doc.get("guid")), pdf);
        BackendServer.sendJson(ex, 200, obj("success", true, "guid", doc.get("guid")));
    }

    private static boolean isPdf(byte[] b) { return b.length > 4 && b[0] == '%' && b[1] == 'P' && b[2] == 'D' && b[3] == 'F'; }

    static final class Part { String name, filename; byte[] data; }

    static List<Part> parts(byte[] body, String boundary) {
        List<Part> out = new ArrayList<>();
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2;
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, delim, headerEnd);
            if (headerEnd < 0 || next < 0) break;
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            Part p = new Part();
            for (String h : headers.split("\r\n")) {
                if (!h.toLowerCase().startsWith("content-disposition")) continue;
                for (String a : h.split(";")) {
                    a = a.trim();
                    if (a.startsWith("name=")) p.name = a.substring(5).replace("\"", "");
                    if (a.startsWith("filename=")) p.filename = a.substring(9).replace("\"", "");
                }
            }
            ByteArrayOutputStream d = new ByteArrayOutputStream();
            d.write(body, headerEnd + 4, Math.max(0, next - 2 - (headerEnd + 4)));
            p.data = d.toByteArray();
            out.add(p);
            pos = next;
        }
        return out;
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = Math.max(0, from); i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }

    // ---- feeds --------------------------------------------------------------------------------

    private String rss() {
        StringBuilder b = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<rss version=\"2.0\"><channel><title>Articles</title><link>http://localhost:3000/blog</link><description>Articles</description>\n");
        for (Map<String, Object> a : store.all("Article"))
            b.append("<item><title>").append(xml(a.get("title"))).append("</title><link>").append(xml(a.get("link")))
                    .append("</link><description>").append(xml(a.get("description"))).append("</description><pubDate>").append(xml(a.get("pubDate")))
                    .append("</pubDate><guid>").append(xml(a.get("guid"))).append("</guid></item>\n");
        return b.append("</channel></rss>\n").toString();
    }

    private static String xml(Object o) {
        return o == null ? "" : String.valueOf(o).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
