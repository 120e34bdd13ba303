// Back-end stand-in (stubs/backend): the REST endpoints of app/api/ApiService.kt and UploadApi.kt
// that the app's jobs call: the sign-in state machine (/auth/v1/sync: sign in, create an account;
// /auth/v1/ping; the SSO page), the session
// (/app_api/v1/user, logout), activation and loan-officer lookups, document uploads (stored and
// downloadable again as PDFs), document rename/delete, glossary terms, the blog RSS feed, push
// token registration, two-factor codes, chat images and usage stats (LoanRest serves the loan
// records, AppRest the other screens' endpoints). Calls
// other than sign-in, lookups, stats and chat images (by their link) need the session token the app sends as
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
    private final AppRest app;

    RestApi(Store store) { this.store = store; this.loans = new LoanRest(store); this.app = new AppRest(store, loans); }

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

    static Map<String, String> query(HttpExchange ex) { return query(ex.getRequestURI()); }

    static Map<String, String> query(java.net.URI uri) {
        Map<String, String> q = new LinkedHashMap<>();
        String raw = uri.getRawQuery();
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
        if (p.equals("/sso/login")) { sso(ex, m); return; }
        // the extra environments the sign-in screen's dev tools offer (seed "ApiBaseUrl": {hostname, value})
        if (p.equals("/app_api/v1/api_base_urls.json")) { BackendServer.sendJson(ex, 200, obj("api_base_urls", store.all("ApiBaseUrl"))); return; }
        if (p.startsWith("/blog/rss/")) { BackendServer.send(ex, 200, "application/rss+xml; charset=utf-8", rss().getBytes(StandardCharsets.UTF_8)); return; }
        // a chat image by its link (the fileUrl handed out with it), as a file store serves it: the app's image loader sends no session
        if (p.startsWith("/chat/attachment/")) {
            Map<String, Object> a = store.get("ChannelMessageAttachment", p.substring(p.lastIndexOf('/') + 1));
            byte[] f = a == null ? null : store.files.get(Store.str(a.get("guid")));
            if (f == null) { BackendServer.sendJson(ex, 404, obj("error", "Attachment not found")); return; }
            BackendServer.send(ex, 200, "image/" + (a.get("fileType") == null ? "jpeg" : a.get("fileType")), f);
            return;
        }
        if (app.handleOpen(ex, m, p, q)) return;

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
            Map<String, Object> d = store.get("LoanDoc", guid);
            // a seeded document (none uploaded to the stand-in) is a page with its title
            if (pdf == null && d != null) pdf = Pdf.ofText(Store.str(d.get("title") != null ? d.get("title") : d.get("name")));
            if (pdf == null) { BackendServer.sendJson(ex, 404, obj("error", "Document not found")); return; }
            // The viewer first asks what the document is (PdfMetaData: where to download it, what it may do with it);
            // only the download itself (DocumentRepository.downloadPdf, with its progress header) gets the PDF.
            if (ex.getRequestHeaders().getFirst("sn-progress-identifier") == null) {
                BackendServer.sendJson(ex, 200, obj("doc_url", "http://localhost:3000" + p, "allow_external_viewer", true,
                        "require_passcode", false, "allow_share", d != null && Boolean.TRUE.equals(d.get("allow_share"))));
                return;
            }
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
        if (p.equals("/chat/upload_file") && m.equals("POST")) {
            // an image for a chat message (base64, either key style): kept as a file, its guid is sent with the message
            Map<String, Object> b = jsonBody(ex);
            Object data = b.containsKey("image_data") ? b.get("image_data") : b.get("imageData");
            Object type = b.containsKey("image_type") ? b.get("image_type") : b.get("imageType");
            if (data == null) { BackendServer.sendJson(ex, 422, obj("error", "no image_data")); return; }
            Map<String, Object> a = store.insert("ChannelMessageAttachment", obj("__typename", "ChannelMessageAttachments", "attachmentType", "image",
                    "fileType", type, "displayText", "Image", "objectType", null, "objectGuid", null,
                    "channel_guid", b.containsKey("channel_guid") ? b.get("channel_guid") : b.get("channelGuid")));
            a.put("fileUrl", "http://localhost:3000/chat/attachment/" + a.get("guid"));
            a.put("imageThumbnailUrl", a.get("fileUrl"));
            store.files.put(Store.str(a.get("guid")), java.util.Base64.getMimeDecoder().decode(String.valueOf(data).replaceFirst("^data:[^,]*,", "")));
            BackendServer.sendJson(ex, 200, obj("guid", a.get("guid"), "channel_message_attachment_guid", a.get("guid")));
            return;
        }
        if (p.startsWith("/api/v1/two_factor_auth/")) { twoFactor(ex, p.substring("/api/v1/two_factor_auth/".length()), user, q); return; }
        if (loans.handle(ex, m, p, q, user)) return;
        if (app.handle(ex, m, p, q, user)) return;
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
        return obj("title", "Sign in", "error", error == null ? "" : error, "fields", fields, "show_keyboard", true, "refresh_rate", 0, "welcome_header", List.of(),
                "primary_action", obj("label", "SIGN IN", "progress_text", "Signing in...", "key", "action", "value", "sign_in", "validate", true),
                "secondary_action", obj("label", "START OVER", "key", "action", "value", "start_over"),
                "additional_actions", List.of(obj("label", "CREATE AN ACCOUNT", "key", "action", "value", "register"), obj("label", "SIGN IN WITH SSO", "progress_text", "Opening the sign-in page...", "custom_action", "sso",
                        "sso_settings", obj("loginURL", "http://localhost:3000/sso/login", "redirectURL", "http://localhost:3000/sso/consume", "enabled", true))));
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
        if ("register".equals(values.get("action"))) {
            values.remove("action");
            // without a known loan officer (activation code) the borrower picks one first (ExpertChooserActivity)
            if (store.find("ServicerActivationCode", "code", values.get("activation_code")) == null) {
                attempts.put(guid, obj("current_state", "auth_choose_loan_officer"));
                return attempt(values, "auth_choose_loan_officer", chooseLoanOfficerState(), null, false, "");
            }
            attempts.put(guid, obj("current_state", "auth_register"));
            return attempt(values, "auth_register", registerState(null), null, false, "");
        }
        if ("create_account".equals(values.get("action"))) {
            values.remove("action");
            String error = registrationError(values);
            if (error != null) { values.remove("password"); return attempt(values, "auth_register", registerState(error), null, false, "invalid_registration"); }
            Map<String, Object> u = register(values);
            String token = UUID.randomUUID().toString().replace("-", "");
            store.sessions.put(token, u);
            values.remove("password");
            attempts.put(guid, obj("current_state", "authenticated"));
            return attempt(values, "authenticated", null, session(token, u), true, "");
        }
        String state = (String) attempts.get(guid).get("current_state");
        if ("auth_choose_loan_officer".equals(state)) {
            if (store.find("ServicerActivationCode", "code", values.get("activation_code")) == null)
                return attempt(values, state, chooseLoanOfficerState(), null, false, "");
            attempts.put(guid, obj("current_state", "auth_register"));
            state = "auth_register";
        }
        return attempt(values, state, "auth_register".equals(state) ? registerState(null) : signInState(null), null, false, "");
    }

    private Map<String, Object> chooseLoanOfficerState() {
        return obj("title", "Find your loan officer", "error", "", "show_keyboard", true, "refresh_rate", 0, "welcome_header", List.of(),
                "fields", List.of(obj("type", "expert_chooser", "key", "activation_code", "hint", "Your loan officer's name", "required", true)),
                "secondary_action", obj("label", "START OVER", "key", "action", "value", "start_over"), "additional_actions", List.of());
    }

    private Map<String, Object> registerState(String error) {
        List<Object> fields = new ArrayList<>();
        for (String[] f : new String[][]{{"text", "first_name", "First name"}, {"text", "last_name", "Last name"}, {"email", "email", "Email"}, {"phone", "phone", "Mobile phone"}, {"password", "password", "Password"}})
            fields.add(obj("type", f[0], "key", f[1], "hint", f[2], "required", true));
        return obj("title", "Create your account", "error", error == null ? "" : error, "fields", fields, "show_keyboard", true, "refresh_rate", 0, "welcome_header", List.of(),
                "primary_action", obj("label", "CREATE ACCOUNT", "progress_text", "Creating your account...", "key", "action", "value", "create_account", "validate", true),
                "secondary_action", obj("label", "START OVER", "key", "action", "value", "start_over"), "additional_actions", List.of());
    }

    /** Why the registration values can't make an account (null if they can): all fields, a new e-mail, a known activation code. */
    private String registrationError(Map<String, Object> v) {
        for (String k : new String[]{"first_name", "last_name", "email", "phone", "password"})
            if (v.get(k) == null || String.valueOf(v.get(k)).isBlank()) return "Please fill in every field.";
        if (store.find("User", "email", v.get("email")) != null) return "An account with this email already exists. Please sign in.";
        if (store.find("ServicerActivationCode", "code", v.get("activation_code")) == null) return "Please choose your loan officer first.";
        return null;
    }

    /** The permissions a borrower has (those of the first seeded borrower). */
    private Object borrowerPermissions() {
        Map<String, Object> b = store.find("User", "account_type", "app_user");
        return b == null || b.get("permissions") == null ? obj() : new LinkedHashMap<>(store.<Map<String, Object>>field(b, "permissions"));
    }

    /** A new borrower: user, app user of the activation code's loan officer, and chat user. */
    private Map<String, Object> register(Map<String, Object> v) {
        Map<String, Object> sac = store.find("ServicerActivationCode", "code", v.get("activation_code"));
        String name = v.get("first_name") + " " + v.get("last_name");
        Map<String, Object> cu = store.insert("ChatUser", obj("__typename", "ChatUser", "name", v.get("first_name"), "lastName", v.get("last_name"), "fullName", name,
                "email", v.get("email"), "profileImageUrl", null, "isMe", false, "contactTypeFormatted", "Borrower"));
        Map<String, Object> u = store.insert("User", obj("__typename", "User", "email", v.get("email"), "password", v.get("password"), "name", v.get("first_name"),
                "last_name", v.get("last_name"), "full_name", name, "fullName", name, "account_type", "app_user", "parent_type", "app_user", "contact_type", "app_user",
                "phone", v.get("phone"), "permissions", borrowerPermissions(),
                "default_activation_code", sac.get("code"), "created_at", Store.now(), "chat_user_guid", cu.get("guid")));
        u.put("user_id", Integer.parseInt(store.newId()));
        Map<String, Object> au = store.insert("AppUser", obj("__typename", "AppUser", "first_name", v.get("first_name"), "last_name", v.get("last_name"),
                "unformatted_phone", v.get("phone"), "email", v.get("email"), "allow_loan_app_access", true, "last_activity_at", Store.now(),
                "servicer_profile", Store.ref("ServicerProfile", sac.get("servicer_guid")), "user", Store.ref("User", u.get("guid")), "loans", List.of(),
                "user_loan_apps", obj("$where", "UserLoanApp", "by", "app_user_guid"), "unlinked_user_loan_apps", obj("$where", "UserLoanApp", "by", "app_user_guid"),
                "loan_doc_folders", obj("$where", "LoanDocFolder", "by", "owning_app_user_guid")));
        u.put("contact_guid", au.get("guid"));
        u.put("contact_id", au.get("id"));
        u.put("app_user", Store.ref("AppUser", au.get("guid")));
        return u;
    }

    private Map<String, Object> attempt(Map<String, Object> values, String state, Map<String, Object> def, Map<String, Object> session, boolean ok, String error) {
        return obj("success", ok, "error", error, "values", values, "current_state", state, "current_state_definition", def,
                "global_action_definitions", obj("start_over_action", obj("label", "START OVER", "key", "action", "value", "start_over")),
                "privacy_policy", "http://localhost:3000/privacy", "sn_watermark_enabled", false, "authenticated_data", session);
    }

    /**
     * The single sign-on page that SSOActivity shows: a form for a seeded user's e-mail and password; on success it sends the
     * WebView to sn-token://<session token>, which the app exchanges at /app_api/v1/user ("Authorization: Token token=...").
     */
    private void sso(HttpExchange ex, String method) throws IOException {
        String error = "";
        if (method.equals("POST")) {
            Map<String, String> f = new LinkedHashMap<>();
            for (String kv : new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
                int i = kv.indexOf('=');
                if (i > 0) f.put(URLDecoder.decode(kv.substring(0, i), StandardCharsets.UTF_8), URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
            }
            Map<String, Object> u = store.find("User", "email", f.get("email"));
            if (u != null && String.valueOf(u.get("password")).equals(f.get("password"))) {
                String token = UUID.randomUUID().toString().replace("-", "");
                store.sessions.put(token, u);
                String to = "sn-token://" + token;
                BackendServer.send(ex, 200, "text/html; charset=utf-8", ("<!DOCTYPE html><html><head><meta http-equiv=\"refresh\" content=\"0;url=" + to + "\"></head><body>"
                        + "<script>window.location.href='" + to + "';</script><a href=\"" + to + "\">Continue</a></body></html>").getBytes(StandardCharsets.UTF_8));
                return;
            }
            error = "<p style=\"color:#c62828\">The email or password you entered is incorrect.</p>";
        }
        String page = "<!DOCTYPE html><html><head><meta name=\"viewport\" content=\"width=device-width\"><title>Sign in</title></head><body>"
                + "<h2>Sign in</h2>" + error + "<form method=\"post\" action=\"/sso/login\">"
                + "<p><input name=\"email\" type=\"email\" placeholder=\"Email\"></p><p><input name=\"password\" type=\"password\" placeholder=\"Password\"></p>"
                + "<p><button type=\"submit\">Sign in</button></p></form></body></html>";
        BackendServer.send(ex, 200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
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
            // Staff pick a client's folder, not a loan: the folder's loan (or loan application) owns the document then.
            Map<String, Object> folder = store.get("LoanDocFolder", meta.get("loan_doc_folder_guid"));
            if (folder != null && meta.get("loan_guid") == null && meta.get("loan_app_guid") == null) {
                meta.put("loan_guid", folder.get("owning_loan_guid")); meta.put("loan_app_guid", folder.get("owning_user_loan_app_guid"));
            }
            doc = store.insert("LoanDoc", obj("__typename", "LoanDoc", "name", name, "title", name, "status", "processing", "notes", null, "can_view", true,
                    "loan_guid", meta.get("loan_guid"), "loan_app_guid", meta.get("loan_app_guid"), "loan_doc_folder_guid", meta.get("loan_doc_folder_guid"),
                    "uploaded_by", user.get("guid"), "created_at", Store.now()));
        } else doc.put("status", "processing");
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
