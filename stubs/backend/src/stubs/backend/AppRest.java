// Back-end stand-in (stubs/backend): more REST endpoints of app/api/ApiService.kt:
// loan officer profiles and lookup (sign-up), switching the borrower's loan
// context, the loan list's filters, document name suggestions, loan applications (start, read, save,
// status, return, delete), contact links, partners, sharing and messages, county limits, the news
// feed, appraisal reads, document rejection/requests, loan access requests, letters, credit (v1),
// bank linking, prospects, contact pictures, assignment uploads, and the web pages the app's
// WebViews open. Each reads or changes the Store; what is "sent" (e-mails, messages) is kept in it.
package stubs.backend;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import static stubs.backend.RestApi.obj;

final class AppRest {
    private final Store store;
    private final LoanRest loans;

    AppRest(Store store, LoanRest loans) { this.store = store; this.loans = loans; }

    private static void json(HttpExchange ex, Object body) throws IOException { BackendServer.sendJson(ex, 200, body); }

    private static void notFound(HttpExchange ex, String what) throws IOException { BackendServer.sendJson(ex, 404, obj("error", what + " not found")); }

    private static String last(String p) { return p.substring(p.lastIndexOf('/') + 1); }

    private static String body(HttpExchange ex) throws IOException { return new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8); }

    /** The loan officers as ExpertList reads them. */
    private List<Object> experts(String search) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> sp : store.all("ServicerProfile")) {
            String name = sp.get("name") + " " + sp.get("last_name");
            String hay = (name + " " + sp.get("city") + " " + sp.get("state") + " " + sp.get("zip")).toLowerCase(Locale.ROOT);
            if (search != null && !search.isBlank() && !hay.contains(search.toLowerCase(Locale.ROOT).trim())) continue;
            Map<String, Object> sac = store.find("ServicerActivationCode", "servicer_guid", sp.get("guid"));
            out.add(obj("code", sac == null ? null : sac.get("code"), "sid", sp.get("id"), "name", name, "city", sp.get("city"), "state", sp.get("state"),
                    "zip", sp.get("zip"), "imageUrl", sp.get("profile_img_url")));
        }
        return out;
    }

    /** Endpoints open before sign-in. */
    boolean handleOpen(HttpExchange ex, String m, String p, Map<String, String> q) throws IOException {
        if (openPages(ex, m, p)) return true;
        if (p.startsWith("/img/")) {
            byte[] img = store.files.get("img-" + last(p));
            if (img == null) { notFound(ex, "Image"); return true; }
            BackendServer.send(ex, 200, "image/jpeg", img);
            return true;
        }
        if (p.startsWith("/profiles/json/") && p.endsWith("/profile.json")) {
            String code = p.substring("/profiles/json/".length(), p.length() - "/profile.json".length());
            Map<String, Object> sac = store.find("ServicerActivationCode", "code", code);
            if (sac == null) sac = store.find("ServicerActivationCode", "code", q.get("code"));
            if (sac == null) { notFound(ex, "Profile"); return true; }
            json(ex, obj("data", obj("info", loans.profile(store.field(sac, "servicer_profile"), sac))));
            return true;
        }
        if (p.equals("/profiles_api/v1/lo_lookup.json") && m.equals("POST")) {
            Map<String, Object> b = RestApi.jsonBody(ex);
            List<Object> found = experts(Store.str(b.get("search_text")));
            json(ex, obj("loanOfficers", found, "servicers", found));
            return true;
        }
        return false;
    }

    /** Endpoints for a signed-in user; false if the path is not one of them. */
    boolean handle(HttpExchange ex, String m, String p, Map<String, String> q, Map<String, Object> user) throws IOException {
        boolean lo = LoanRest.isServicer(user);
        String me = LoanRest.me(user);
        if (p.startsWith("/app_api/v1/profile/") && p.endsWith(".json")) {
            Map<String, Object> sp = store.get("ServicerProfile", last(p).replace(".json", ""));
            if (sp == null) { notFound(ex, "Profile"); return true; }
            json(ex, obj("data", obj("info", loans.profile(sp, null))));
            return true;
        }
        if (p.startsWith("/app_api/v1/contact/servicer/") && m.equals("GET")) {
            Map<String, Object> sp = store.get("ServicerProfile", last(p));
            if (sp == null) { notFound(ex, "Loan officer"); return true; }
            Map<String, Object> info = loans.profile(sp, null);
            info.put("effectiveCompanyName", sp.get("effective_company_name"));
            json(ex, info);
            return true;
        }
        if (p.equals("/sessions/switch_context")) {
            // a new session of the same user whose loan context is the activation code's loan officer
            Map<String, Object> sac = store.find("ServicerActivationCode", "code", q.get("sac"));
            if (sac == null) { notFound(ex, "Activation code"); return true; }
            user.put("default_activation_code", sac.get("code"));
            // The new token maps to the same user map that the old token uses. The
            // default_activation_code set just above therefore shows through both sessions.
            String token = UUID.randomUUID().toString().replace("-", "");
            store.sessions.put(token, user);
            json(ex, obj("token", token));
            return true;
        }
        if (p.equals("/app_api/v1/custom_loan_filters.json")) {
            // Whatever the user or loan, this stub answers with the first stored CustomLoanFilters
            // record, or an empty object when there is none.
            json(ex, store.all("CustomLoanFilters").isEmpty() ? obj() : store.all("CustomLoanFilters").get(0));
            return true;
        }
        if (p.equals("/app_api/v1/doc_recommendations")) {
            List<Object> names = new ArrayList<>();
            for (Map<String, Object> d : store.all("LoanDocDefinition"))
                names.add(obj("value", d.get("name"), "filter", String.valueOf(d.get("name")).toLowerCase(Locale.ROOT), "tags", List.of(String.valueOf(d.get("name")).toLowerCase(Locale.ROOT))));
            json(ex, obj("doc_names", names));
            return true;
        }
        // ---- loan applications
        if (p.equals("/app_api/v1/new_loan_app") && m.equals("POST")) {
            Map<String, Object> au = lo ? null : store.get("AppUser", me);
            if (au == null) { BackendServer.sendJson(ex, 422, obj("error", "Only a borrower starts a loan application")); return true; }
            int n = store.where("UserLoanApp", "app_user_guid", au.get("guid")).size();
            // Every new application starts with total_phases fixed at 3 and phases_complete at 0.
            // created_at_index counts the borrower's earlier applications, so a borrower with two
            // gets 3.
            Map<String, Object> a = store.insert("UserLoanApp", obj("__typename", "UserLoanApp", "app_user_guid", au.get("guid"), "name", q.get("loan_app_name"),
                    "created_at", Store.now(), "updated_at", Store.now(), "created_at_index", n + 1, "submitted", false, "total_phases", 3, "phases_complete", 0,
                    "borrower", obj("first_name", au.get("first_name"), "last_name", au.get("last_name"), "email", au.get("email"))));
            // The embedded form address always points at localhost:3000, where openPages serves
            // the /loan_app/ page for this guid.
            a.put("embedded_url", "http://localhost:3000/loan_app/" + a.get("guid"));
            a.put("loan_doc_folders", obj("$where", "LoanDocFolder", "by", "owning_user_loan_app_guid"));
            json(ex, loanAppResponse(a, user));
            return true;
        }
        if (p.equals("/app_api/v1/loan_app_info") || p.equals("/app_api/v1/loan_app_status") || p.equals("/app_api/v1/save_loan_app")) {
            Map<String, Object> a = store.get("UserLoanApp", q.get("loan_app_id"));
            if (a == null && !lo) {
                List<Map<String, Object>> mine = store.where("UserLoanApp", "app_user_guid", me);
                if (!mine.isEmpty()) a = mine.get(mine.size() - 1);
            }
            if (p.endsWith("loan_app_status")) {
                json(ex, a == null ? obj("started", false, "submitted", false, "has_loan", false) : obj("loan_app_id", a.get("guid"), "started", true,
                        "submitted", Boolean.TRUE.equals(a.get("submitted")), "rejected", Boolean.TRUE.equals(a.get("rejected")), "has_loan", a.get("loan_guid") != null,
                        "allow_changes", !Boolean.TRUE.equals(a.get("submitted")), "use_embedded", a.get("embedded_url") != null, "total_phases", a.get("total_phases"), "phases_complete", a.get("phases_complete")));
                return true;
            }
            if (a == null) { notFound(ex, "Loan application"); return true; }
            if (p.endsWith("save_loan_app")) {
                String s = body(ex);
                Object v = s.isBlank() ? null : Json.parse(s.startsWith("\"") ? (String) Json.parse(s) : s);
                if (v instanceof Map && ((Map<?, ?>) v).get("values") instanceof Map) v = ((Map<?, ?>) v).get("values");
                if (v instanceof Map) a.put("values", v);
                a.put("updated_at", Store.now());
            }
            json(ex, loanAppResponse(a, user));
            return true;
        }
        if (p.equals("/app_api/v1/return_loan_app") && m.equals("POST")) {
            Map<String, Object> b = RestApi.jsonBody(ex);
            Map<String, Object> a = store.get("UserLoanApp", b.get("loan_app_id"));
            if (a == null) { notFound(ex, "Loan application"); return true; }
            a.put("submitted", false);
            a.put("rejected", true);
            a.put("return_message", b.get("message"));
            // A phase that is missing or not a number, such as the string "2", resets
            // phases_complete to 0.
            a.put("phases_complete", b.get("phase") instanceof Number ? ((Number) b.get("phase")).intValue() : 0);
            a.put("updated_at", Store.now());
            json(ex, loans.loanApp(a, user));
            return true;
        }
        if (p.equals("/app_api/v1/delete_loan_app") && m.equals("POST")) {
            Map<String, Object> b = RestApi.jsonBody(ex);
            Map<String, Object> a = store.get("UserLoanApp", b.containsKey("loan_app_id") ? b.get("loan_app_id") : b.get("guid"));
            if (a == null) { notFound(ex, "Loan application"); return true; }
            store.remove("UserLoanApp", a);
            for (Map<String, Object> l : store.where("Loan", "loan_app_guid", a.get("guid"))) l.put("loan_app_guid", null);
            json(ex, obj("success", true));
            return true;
        }
        // ---- contacts, links, sharing, messages
        if (p.equals("/api/v1/links")) {
            String owner = q.get("contact_guid");
            if (!m.equals("GET")) {
                Map<String, Object> b = RestApi.jsonBody(ex);
                owner = Store.str(b.get("contact_guid"));
                if (m.equals("DELETE")) {
                    if (b.get("link_ids") instanceof List) for (Object id : (List<?>) b.get("link_ids")) { Map<String, Object> l = store.find("Link", "id", id); if (l != null) store.remove("Link", l); }
                } else {
                    for (Map<String, Object> l : GraphQLApi.castList(b.get("links"))) {
                        Map<String, Object> old = l.get("id") == null || String.valueOf(l.get("id")).isBlank() ? null : store.find("Link", "id", l.get("id"));
                        Map<String, Object> c = new LinkedHashMap<>(l);
                        c.put("owner_guid", owner == null ? me : owner);
                        if (old != null) old.putAll(c);
                        else { c.remove("id"); store.insert("Link", c); }
                    }
                }
            }
            List<Map<String, Object>> links = store.where("Link", "owner_guid", owner == null || owner.isBlank() ? me : owner);
            if ("false".equals(q.get("contact_only"))) {
                // merged with the links of the contact's loan officer (the activation code's, else the one serving the contact)
                Map<String, Object> sac = store.find("ServicerActivationCode", "code", q.get("activation_code"));
                Map<String, Object> contact = store.get("AppUser", owner == null || owner.isBlank() ? me : owner);
                if (contact == null) contact = store.get("Partner", owner == null || owner.isBlank() ? me : owner);
                Map<String, Object> officer = sac != null ? store.field(sac, "servicer_profile") : store.field(contact, "servicer_profile");
                if (officer == null && contact != null) officer = store.get("ServicerProfile", contact.get("servicer_guid"));
                for (Map<String, Object> l : officer == null ? List.<Map<String, Object>>of() : store.where("Link", "owner_guid", officer.get("guid"))) if (!links.contains(l)) links.add(l);
            }
            List<Map<String, Object>> plain = new ArrayList<>(), social = new ArrayList<>();
            for (Map<String, Object> l : links) (Boolean.TRUE.equals(l.get("social")) ? social : plain).add(l);
            json(ex, obj("links", plain, "social_links", social, "link_types", store.all("LinkType"), "social_link_types", store.all("SocialLinkType")));
            return true;
        }
        if (p.equals("/app_api/v1/contact/partner") && m.equals("POST")) {
            Map<String, Object> b = RestApi.jsonBody(ex);
            Map<String, Object> pa = b.get("guid") != null ? store.get("Partner", b.get("guid")) : null;
            if (pa == null) pa = store.insert("Partner", obj("__typename", "Partner", "servicer_guid", lo ? me : b.get("servicer_guid"), "created_at", Store.now()));
            for (Map.Entry<String, Object> e : b.entrySet()) if (e.getValue() != null && !e.getKey().equals("guid") && !e.getKey().equals("id") && !e.getKey().equals("pid")) pa.put(e.getKey(), e.getValue());
            pa.putIfAbsent("servicer_profile", Store.ref("ServicerProfile", pa.get("servicer_guid")));
            Map<String, Object> out = new LinkedHashMap<>(pa);
            out.put("pid", pa.get("id"));
            out.put("contact_type", "partner");
            out.remove("servicer_profile");
            out.remove("servicer_activation_code");
            json(ex, out);
            return true;
        }
        if (p.startsWith("/app_api/v1/contact/delete_partner/") && m.equals("POST")) {
            Map<String, Object> pa = store.get("Partner", last(p));
            if (pa == null) { notFound(ex, "Partner"); return true; }
            store.remove("Partner", pa);
            json(ex, obj("success", true));
            return true;
        }
        if (p.startsWith("/app_api/v1/make_servicer_default/") && m.equals("POST")) {
            Map<String, Object> sp = store.get("ServicerProfile", last(p));
            if (sp == null) { notFound(ex, "Loan officer"); return true; }
            Map<String, Object> au = store.get("AppUser", me);
            if (au != null) au.put("servicer_profile", Store.ref("ServicerProfile", sp.get("guid")));
            Map<String, Object> sac = store.find("ServicerActivationCode", "servicer_guid", sp.get("guid"));
            if (sac != null) user.put("default_activation_code", sac.get("code"));
            json(ex, obj("success", true));
            return true;
        }
        if (p.equals("/app_api/v1/share_app_template")) {
            Map<String, Object> sp = store.get("ServicerProfile", q.get("servicer_guid"));
            if (sp == null) { notFound(ex, "Loan officer"); return true; }
            Map<String, Object> sac = store.find("ServicerActivationCode", "servicer_guid", sp.get("guid"));
            String text = "Hi! I use the " + sp.get("effective_company_name") + " app with " + sp.get("name") + " " + sp.get("last_name")
                    + " for my mortgage. Get it here: " + (sac == null ? "http://localhost:3000" : sac.get("short_url"));
            BackendServer.send(ex, 200, "text/plain; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
            return true;
        }
        if ((p.equals("/app_api/v1/send_share_app_email") || p.equals("/app_api/v1/send_message")) && m.equals("POST")) {
            Map<String, Object> b = RestApi.jsonBody(ex);
            b.put("kind", last(p));
            b.put("from_user_guid", user.get("guid"));
            b.put("sent_at", Store.now());
            store.insert("SentMessage", b);
            json(ex, obj("success", true));
            return true;
        }
        if (p.equals("/app_api/v2/device_snapshot") && m.equals("POST")) {
            Map<String, Object> b = RestApi.jsonBody(ex);
            b.put("user_guid", user.get("guid"));
            b.put("received_at", Store.now());
            store.insert("DeviceSnapshot", b);
            // This stub keeps the snapshot and answers with an empty JSON object.
            json(ex, obj());
            return true;
        }
        if (p.equals("/app_api/v1/retrieve_county_limits.json") && m.equals("POST")) {
            Map<String, Object> sp = lo ? store.get("ServicerProfile", me) : store.field(store.get("AppUser", me), "servicer_profile");
            // A user with no loan officer profile, or whose profile has no state, gets "TX" here,
            // or null when the profile holds no state. The default county is then the first stored
            // limit of that state.
            String state = sp == null ? "TX" : Store.str(sp.get("state"));
            List<Object> counties = new ArrayList<>();
            // each county as the app's CountyConfig reads it: "state abbreviation|state|county|FHA|conforming|VA limit"
            for (Map<String, Object> c : store.where("CountyLimit", "state", state))
                counties.add(String.join("|", Store.str(c.get("state")), Store.str(c.get("state_name")), Store.str(c.get("county")),
                        Store.str(c.get("fha_limit")), Store.str(c.get("conv_limit")), Store.str(c.get("va_limit"))));
            List<Map<String, Object>> first = store.where("CountyLimit", "state", state);
            json(ex, obj("counties", counties, "calc_default_state_abb", state, "calc_default_county", first.isEmpty() ? "" : first.get(0).get("county")));
            return true;
        }
        if (p.equals("/api/v1/news_feed/rss.xml")) {
            // The channel's title, link and description are fixed text. Only the items come from
            // the stored NewsItem records.
            StringBuilder b = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<rss version=\"2.0\" xmlns:content=\"http://purl.org/rss/1.0/modules/content/\"><channel><title>News</title><link>http://localhost:3000/news</link><description>Mortgage news</description>\n");
            for (Map<String, Object> n : store.all("NewsItem"))
                b.append("<item><title>").append(xml(n.get("title"))).append("</title><link>").append(xml(n.get("link"))).append("</link><description>")
                        .append(xml(n.get("description"))).append("</description><pubDate>").append(xml(n.get("pubDate"))).append("</pubDate><guid>").append(xml(n.get("guid"))).append("</guid>")
                        .append(n.get("content") == null ? "" : "<content:encoded>" + xml(n.get("content")) + "</content:encoded>").append("</item>\n");
            BackendServer.send(ex, 200, "application/rss+xml; charset=utf-8", b.append("</channel></rss>\n").toString().getBytes(StandardCharsets.UTF_8));
            return true;
        }
        // ---- loans and documents
        if (p.equals("/app_api/v1/mark_appraisal_history_item_read") && m.equals("POST")) {
            Map<String, Object> h = store.find("AppraisalHistory", "appraisal_history_guid", q.get("appraisal_history_guid"));
            if (h == null) h = store.get("AppraisalHistory", q.get("appraisal_history_guid"));
            if (h == null) { notFound(ex, "Appraisal history item"); return true; }
            h.put("servicer_read", true);
            json(ex, obj("success", true));
            return true;
        }
        if (p.equals("/api/v1/loan_docs/reject_doc") && m.equals("POST")) {
            Map<String, Object> d = store.get("LoanDoc", q.get("doc_id"));
            if (d == null) { notFound(ex, "Document"); return true; }
            d.put("status", "rejected");
            d.put("notes", q.get("push_msg"));
            Map<String, Object> f = store.get("LoanDocFolder", d.get("loan_doc_folder_guid"));
            if (f != null) { f.put("status", "Rejected"); f.put("status_message", q.get("push_msg")); }
            json(ex, obj("success", true));
            return true;
        }
        if (p.startsWith("/api/v1/loans/request_document/") && m.equals("POST")) {
            Map<String, Object> loan = store.get("Loan", last(p));
            if (loan == null) { notFound(ex, "Loan"); return true; }
            Map<String, Object> b = RestApi.jsonBody(ex);
            Map<String, Object> borrower = store.field(loan, "borrower");
            Map<String, Object> au = store.field(borrower, "app_user");
            Map<String, Object> f = store.insert("LoanDocFolder", obj("__typename", "LoanDocFolder", "name", b.get("name"), "description", b.get("notes"),
                    "status", "Incomplete", "status_message", "Waiting for the borrower", "borrower_complete_count", 0, "owning_loan_guid", loan.get("guid"),
                    "owning_app_user_guid", au == null ? null : au.get("guid"), "loan_docs", obj("$where", "LoanDoc", "by", "loan_doc_folder_guid"), "created_at", Store.now(),
                    "send_email", b.get("send_email"), "send_notification", b.get("send_notification")));
            json(ex, obj("success", true, "guid", f.get("guid")));
            return true;
        }
        if (p.equals("/app_api/v1/new_loan_access_request") || p.startsWith("/app_api/v1/loan/") && p.endsWith("/request_loan_access")) {
            Map<String, Object> loan = p.endsWith("/request_loan_access") ? store.get("Loan", p.split("/")[4]) : store.get("Loan", q.get("loan_guid"));
            if (loan == null) { notFound(ex, "Loan"); return true; }
            store.insert("LoanAccessRequest", obj("loan_guid", loan.get("guid"), "user_guid", user.get("guid"), "granting", "true".equals(q.get("is_granting_access")), "created_at", Store.now()));
            if ("true".equals(q.get("is_granting_access"))) loan.put("allow_loan_app_access", true);
            json(ex, obj("success", true));
            return true;
        }
        return more(ex, m, p, q, user) || pages(ex, m, p, q, user);
    }

    /** A loan form (LoanForm JSON) with the given fields (key, title, type) and values. */
    private static Map<String, Object> form(String name, String instructions, String[][] fields, Map<String, Object> values) {
        List<Object> defs = new ArrayList<>(), keys = new ArrayList<>();
        for (String[] f : fields) { defs.add(obj("key", f[0], "title", f[1], "type", f[2], "required", true)); keys.add(f[0]); }
        return obj("name", name, "structure", List.of(obj("instructions", instructions, "fields", keys)), "fields", defs, "values", values);
    }

    /** The values of a posted LoanForm (its "values", or the object itself). */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> formValues(String body) {
        Object v = body.isBlank() ? null : Json.parse(body.trim().startsWith("\"") ? (String) Json.parse(body) : body);
        if (v instanceof Map && ((Map<?, ?>) v).get("values") instanceof Map) return (Map<String, Object>) ((Map<?, ?>) v).get("values");
        return v instanceof Map ? (Map<String, Object>) v : new LinkedHashMap<>();
    }

    private Map<String, Object> borrowerOf(Map<String, Object> loan) { return store.field(loan, "borrower"); }

    /** A stored date (yyyy-MM-dd) as the app's form date fields read and write it (MM-dd-yyyy: CustomFormTextField). */
    static String formFieldDate(Object isoDate) {
        return isoDate == null ? "" : java.time.format.DateTimeFormatter.ofPattern("MM-dd-yyyy").format(java.time.LocalDate.parse(Store.str(isoDate)));
    }

    /**
     * The bureaus' answer to a credit order or pull on the loan, stored as its newest report: complete at once, with the
     * scores of the loan's latest report (or fixed scores), the middle one the qualifying score, as the seeded reports.
     */
    static Map<String, Object> creditReport(Store store, Map<String, Object> loan, String creditType) {
        List<Map<String, Object>> prior = store.where("CreditReport", "loan_guid", loan.get("guid"));
        // This stub never contacts a bureau. With no earlier report on the loan, the scores are
        // fixed at 720, 724 and 718 for the borrower only; otherwise they are copied from the
        // loan's newest report, so repeated pulls return the same scores.
        Map<String, Object> last = prior.isEmpty() ? obj("borrower_score_equifax", "720", "borrower_score_experian", "724", "borrower_score_transunion", "718") : prior.get(prior.size() - 1);
        Map<String, Object> b = store.field(loan, "borrower");
        Map<String, Object> r = obj("__typename", "CreditReports", "loan_guid", loan.get("guid"), "creditType", creditType,
                "updatedDate", java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss xx").format(java.time.OffsetDateTime.now(java.time.ZoneOffset.UTC)),
                "order_date", java.time.LocalDate.now().toString(), "status", "success", "credit_ref_number", "CR-" + store.newId(), "viewable_report", true,
                "owner", obj("owner_guid", b == null ? null : b.get("guid"), "loan_borrower", obj("full_name", b == null ? "" : b.get("first_name") + " " + b.get("last_name")), "loan_co_borrower", null));
        List<Object> details = new ArrayList<>();
        for (String who : new String[]{"borrower", "coborrower"}) {
            List<Object> scores = new ArrayList<>();
            List<Integer> values = new ArrayList<>();
            for (String bureau : new String[]{"Experian", "Equifax", "Transunion"}) {
                String score = Store.str(last.get(who + "_score_" + bureau.toLowerCase(Locale.ROOT)));
                r.put(who + "_score_" + bureau.toLowerCase(Locale.ROOT), score == null ? "" : score);
                if (score == null || score.isBlank()) continue;
                scores.add(obj("bureau", bureau, "score", Integer.parseInt(score)));
                values.add(Integer.parseInt(score));
            }
            if (scores.isEmpty()) continue;
            details.add(obj("borrowerType", who.equals("borrower") ? "BORROWER" : "CO_BORROWER", "creditScores", scores));
            // The scores are sorted and the lower middle one is taken. With 718, 720 and 724 the
            // index is (3-1)/2 = 1, giving 720. With two scores, 700 and 710, the index is 0,
            // giving 700.
            if (who.equals("borrower")) { values.sort(null); r.put("qualifyingScore", values.get((values.size() - 1) / 2)); }
        }
        r.put("creditDetails", details);
        store.insert("CreditReport", r);
        r.put("imageUrl", "http://localhost:3000/app_api/v1/view_doc/credit_report/" + r.get("guid"));
        loan.put("has_credit_reports", true);
        return r;
    }

    /** Letters, milestones, credit (v1), verification links, prospects, sharing texts and image/assignment uploads. */
    private boolean more(HttpExchange ex, String m, String p, Map<String, String> q, Map<String, Object> user) throws IOException {
        if (p.startsWith("/app_api/v1/letter_inputs/") || p.startsWith("/app_api/v1/letter_email_parameters/")) {
            String type = last(p);
            Map<String, Object> loan = store.get("Loan", q.get("loan_guid"));
            Map<String, Object> app = store.get("UserLoanApp", q.get("loan_app_guid"));
            if (loan == null && app == null) { notFound(ex, "Loan"); return true; }
            Map<String, Object> b = loan != null ? borrowerOf(loan) : store.field(app, "borrower");
            if (p.startsWith("/app_api/v1/letter_inputs/")) {
                Map<String, Object> v = obj("borrower_name", b == null ? "" : b.get("first_name") + " " + b.get("last_name"),
                        "purchase_price", loan == null ? "" : Store.str(loan.get("purchase_price") != null ? loan.get("purchase_price") : loan.get("loan_amount")),
                        "loan_amount", loan == null ? "" : Store.str(loan.get("loan_amount")), "loan_program", loan == null ? "" : loan.get("loan_program"),
                        "expiration_date", java.time.LocalDate.now().plusDays(90).format(java.time.format.DateTimeFormatter.ofPattern("MM-dd-yyyy")), "email", b == null ? "" : b.get("email"));
                // the e-mail is where the app sends the letter made; the date field reads MM-dd-yyyy (CustomFormTextField)
                json(ex, form(type, "Check the letter's details.", new String[][]{{"borrower_name", "Borrower", "text"}, {"purchase_price", "Purchase price", "currency"},
                        {"loan_amount", "Loan amount", "currency"}, {"loan_program", "Loan program", "text"}, {"expiration_date", "Expires", "date"}, {"email", "Send to (e-mail)", "email"}}, v));
                return true;
            }
            Map<String, Object> v = formValues(body(ex));
            String title = type.replace('_', ' ');
            // the letter is named as the lender's letters of its type are
            for (Map<String, Object> l : store.all("DynamicLetter")) if (l.get("type") instanceof Map && type.equals(((Map<?, ?>) l.get("type")).get("code"))) title = Store.str(l.get("name"));
            Map<String, Object> doc = store.insert("LoanDoc", obj("__typename", "LoanDoc", "name", title, "title", title, "status", "complete", "can_view", true,
                    "loan_guid", loan == null ? null : loan.get("guid"), "loan_app_guid", app == null ? null : app.get("guid"), "created_at", Store.now(), "letter_values", v));
            String text = title + " for " + v.getOrDefault("borrower_name", b == null ? "" : b.get("first_name") + " " + b.get("last_name")) + ": loan amount " + v.getOrDefault("loan_amount", "")
                    + ", purchase price " + v.getOrDefault("purchase_price", "") + ", valid until " + v.getOrDefault("expiration_date", "");
            byte[] pdf = Pdf.ofText(text);
            store.files.put(Store.str(doc.get("guid")), pdf);
            doc.put("image_url", "http://localhost:3000/app_api/v1/view_doc/loan_doc/" + doc.get("guid"));
            // the letter itself, as the app writes it to a file: a PDF data URI
            json(ex, obj("doc", "data:application/pdf;base64," + java.util.Base64.getEncoder().encodeToString(pdf), "subject", "Your " + title, "body", "Please find your " + title + " attached.\n\n" + text,
                    "cc", List.of(user.get("email")), "loan_doc_guid", doc.get("guid")));
            return true;
        }
        if (p.startsWith("/integrations/v2/ob/")) {
            Pricing pricing = new Pricing(store);
            if (p.equals("/integrations/v2/ob/new_pricing_form")) {
                Map<String, Object> loan = store.get("Loan", q.get("loan_guid"));
                if (loan == null) { notFound(ex, "Loan"); return true; }
                json(ex, pricing.form(loan));
            } else if (p.equals("/integrations/v2/ob/search.json") && m.equals("POST")) {
                String b = body(ex);
                Map<String, Object> v = formValues(b);
                Object loanGuid = v.containsKey("loanGuid") ? v.get("loanGuid") : v.get("loan_guid");
                json(ex, pricing.search(store.get("Loan", loanGuid), v));
            } else if (p.endsWith("/ineligible")) {
                json(ex, pricing.ineligible(p.split("/")[5]));
            } else if (p.endsWith("/fees")) {
                Map<String, Object> f = pricing.fees(p.split("/")[5], p.split("/")[7]);
                if (f == null) notFound(ex, "Search");
                else json(ex, f);
            } else return false;
            return true;
        }
        if (p.startsWith("/app_api/v1/remote_loan_milestone_events/")) {
            Map<String, Object> loan = store.get("Loan", last(p));
            if (loan == null) { notFound(ex, "Loan"); return true; }
            Map<String, Object> sp = store.field(loan, "servicer_profile");
            Map<String, Object> lo = store.find("User", "contact_guid", sp == null ? null : sp.get("guid"));
            List<Object> events = new ArrayList<>();
            int n = 0;
            for (Map<String, Object> ms : GraphQLApi.castList(store.field(loan, "loan_milestones"))) {
                Map<String, Object> def = store.field(ms, "loan_milestone_definition");
                // Event ids are made up here as 9000 plus the milestone's position, so the first
                // is 9001. associate_cell repeats the officer's phone. The loan's id must parse as
                // a long, or the request fails.
                events.add(obj("id", 9000 + ++n, "remote_loan_id", Long.parseLong(Store.str(loan.get("id"))), "event_name", def == null ? "Step " + n : def.get("name"),
                        "completed", Boolean.TRUE.equals(ms.get("completed")), "associate_name", lo == null ? "" : lo.get("full_name"),
                        "associate_email", lo == null ? "" : lo.get("email"), "associate_phone", lo == null ? "" : lo.get("phone"), "associate_cell", lo == null ? "" : lo.get("phone")));
            }
            json(ex, obj("remote_loan_milestone_events", events, "meta", obj("page", 1, "total_pages", 1, "total_count", events.size())));
            return true;
        }
        if (p.equals("/app_api/v1/credit_report_status")) {
            Map<String, Object> r = store.get("CreditReport", q.get("guid"));
            json(ex, r == null ? obj("status", "error", "error", "Credit report not found") : obj("status", r.getOrDefault("status", "success")));
            return true;
        }
        if (p.equals("/app_api/v1/credit_auth_form") || p.equals("/app_api/v1/order_credit_from_form")) {
            Map<String, Object> loan = store.get("Loan", q.get("guid"));
            if (loan == null) { notFound(ex, "Loan"); return true; }
            Map<String, Object> b = borrowerOf(loan);
            if (p.endsWith("credit_auth_form")) {
                json(ex, form("credit_authorization", "The borrower authorizes a credit check.", new String[][]{{"first_name", "First name", "text"}, {"last_name", "Last name", "text"},
                        {"ssn", "Social Security number", "ssn"}, {"dob", "Date of birth", "date"}, {"authorized", "Borrower authorized the credit check", "agreement"}},
                        obj("first_name", b == null ? "" : b.get("first_name"), "last_name", b == null ? "" : b.get("last_name"), "ssn", b == null ? "" : b.get("ssn"), "dob", b == null ? "" : formFieldDate(b.get("dob")))));
                return true;
            }
            Map<String, Object> v = formValues(body(ex));
            Map<String, Object> r = creditReport(store, loan, "HARD");
            r.put("authorization", v);
            json(ex, r);
            return true;
        }
        if (p.equals("/api/v1/verification_of_assets/get_android_app_user_sso_url")) {
            Map<String, Object> link = store.insert("VoaLink", obj("user_guid", user.get("guid"), "page_number", q.get("page_number"), "phase_number", q.get("phase_number"),
                    "set_key", q.get("set_key"), "set_value", q.get("set_value"), "package_name", q.get("package_name"), "created_at", Store.now()));
            // The link is a page of this stub server. Posting its form marks the borrower's orders
            // as no longer awaiting her, and no bank is involved.
            json(ex, obj("sso_url", "http://localhost:3000/voa/connect/" + link.get("guid")));
            return true;
        }
        if (p.equals("/api/v1/prospects") && m.equals("POST")) {
            Map<String, Object> b = RestApi.jsonBody(ex);
            List<Object> out = new ArrayList<>();
            String sp = b.get("servicer_guid") != null ? Store.str(b.get("servicer_guid")) : LoanRest.me(user);
            for (Map<String, Object> pr : GraphQLApi.castList(b.get("prospects"))) {
                Map<String, Object> c = new LinkedHashMap<>(pr);
                c.put("__typename", "Prospect");
                c.put("servicer_profile", Store.ref("ServicerProfile", sp));
                c.put("created_at", Store.now());
                c.put("active", true);
                c.putIfAbsent("full_name", (pr.getOrDefault("first_name", "") + " " + pr.getOrDefault("last_name", "")).trim());
                Map<String, Object> saved = store.insert("Prospect", c);
                Map<String, Object> o = new LinkedHashMap<>(saved);
                o.remove("servicer_profile");
                out.add(o);
            }
            json(ex, obj("prospects", out));
            return true;
        }
        if (p.startsWith("/app_api/v1/sharing_content/")) {
            Map<String, Object> sp = LoanRest.isServicer(user) ? store.get("ServicerProfile", LoanRest.me(user)) : store.field(store.get("AppUser", LoanRest.me(user)), "servicer_profile");
            Map<String, Object> sac = sp == null ? null : store.find("ServicerActivationCode", "servicer_guid", sp.get("guid"));
            String url = sac == null ? "http://localhost:3000" : Store.str(sac.get("short_url"));
            String who = sp == null ? "your loan officer" : sp.get("name") + " " + sp.get("last_name");
            json(ex, obj("emailSharingSubject", "Your mortgage app", "emailSharingBody", "Follow your loan with " + who + " in our app: " + url,
                    "emailSharingDisclaimer", "", "smsSharing", "Get the app to follow your loan with " + who + ": " + url,
                    "partnerEmailSharingSubject", "Working together", "partnerEmailSharingBody", "Let's share updates on our clients' loans: " + url,
                    "partnerSmsSharing", "Let's share loan updates: " + url));
            return true;
        }
        if (p.startsWith("/app_api/v1/contact/") && p.contains("/update_image/") && m.equals("POST")) {
            // /app_api/v1/contact/<type>/<guid>/update_image/<profile|header>: the image is kept and becomes the contact's picture
            String[] seg = p.split("/");
            String coll = seg[4].equals("partner") ? "Partner" : seg[4].equals("servicer") ? "ServicerProfile" : "AppUser";
            Map<String, Object> c = store.get(coll, seg[5]);
            if (c == null) { notFound(ex, "Contact"); return true; }
            byte[] img = null;
            String ct = ex.getRequestHeaders().getFirst("Content-Type");
            if (ct != null && ct.contains("boundary="))
                for (RestApi.Part part : RestApi.parts(ex.getRequestBody().readAllBytes(), ct.substring(ct.indexOf("boundary=") + 9).replace("\"", "")))
                    if (part.filename != null || img == null) img = part.data;
            if (img == null) { BackendServer.sendJson(ex, 422, obj("error", "no image")); return true; }
            String id = UUID.randomUUID().toString();
            store.files.put("img-" + id, img);
            c.put(seg[7].startsWith("header") ? "header_img_url" : "profile_img_url", "http://localhost:3000/img/" + id);
            if (coll.equals("ServicerProfile")) { Map<String, Object> info = loans.profile(c, null); info.put("effectiveCompanyName", c.get("effective_company_name")); json(ex, info); }
            else {
                Map<String, Object> out = new LinkedHashMap<>(c);
                out.keySet().removeIf(k -> out.get(k) instanceof Map || out.get(k) instanceof List);
                out.put("contact_guid", c.get("guid"));
                out.put("pid", c.get("id"));
                json(ex, out);
            }
            return true;
        }
        if (p.startsWith("/api/v1/assignments/") && m.equals("POST")) {
            // a document (or page images) for a disclosure assignment: stored as a PDF, and the assignment counts as done
            Map<String, Object> a = store.get("Assignment", last(p));
            if (a == null) { notFound(ex, "Assignment"); return true; }
            String ct = ex.getRequestHeaders().getFirst("Content-Type");
            List<byte[]> files = new ArrayList<>();
            if (ct != null && ct.contains("boundary="))
                for (RestApi.Part part : RestApi.parts(ex.getRequestBody().readAllBytes(), ct.substring(ct.indexOf("boundary=") + 9).replace("\"", "")))
                    if (part.data.length > 0) files.add(part.data);
            if (files.isEmpty()) { BackendServer.sendJson(ex, 422, obj("error", "no file")); return true; }
            // A single upload counts as a PDF when it is longer than four bytes and starts with
            // '%' and 'P'. Anything else, including several files, is wrapped into a new PDF built
            // from images.
            boolean pdf = files.size() == 1 && files.get(0).length > 4 && files.get(0)[0] == '%' && files.get(0)[1] == 'P';
            Map<String, Object> doc = store.insert("LoanDoc", obj("__typename", "LoanDoc", "name", a.get("label"), "title", a.get("label"), "status", "processing", "can_view", true,
                    "loan_guid", a.get("loan_guid"), "assignment_guid", a.get("guid"), "uploaded_by", user.get("guid"), "created_at", Store.now()));
            store.files.put(Store.str(doc.get("guid")), pdf ? files.get(0) : Pdf.ofImages(files));
            doc.put("image_url", "http://localhost:3000/app_api/v1/view_doc/loan_doc/" + doc.get("guid"));
            a.put("completed", true);
            a.put("completed_at", Store.now());
            json(ex, obj("success", true, "guid", doc.get("guid")));
            return true;
        }
        return false;
    }

    // ---- the web pages the app's WebViews open -----------------------------------------------------

    private static void page(HttpExchange ex, String title, String body) throws IOException {
        String html = "<!DOCTYPE html><html><head><meta name=\"viewport\" content=\"width=device-width\"><title>" + xml(title) + "</title></head><body><h2>"
                + xml(title) + "</h2>" + body + "</body></html>";
        BackendServer.send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private static Map<String, String> formBody(HttpExchange ex) throws IOException {
        Map<String, String> f = new LinkedHashMap<>();
        for (String kv : body(ex).split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) f.put(java.net.URLDecoder.decode(kv.substring(0, i), StandardCharsets.UTF_8), java.net.URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
        }
        return f;
    }

    /** Pages opened by their record's guid (no session header in a WebView form post): the loan application, bank linking, e-signing, terms. */
    boolean openPages(HttpExchange ex, String m, String p) throws IOException {
        if (p.startsWith("/loan_app/")) {
            Map<String, Object> a = store.get("UserLoanApp", last(p));
            if (a == null) { notFound(ex, "Loan application"); return true; }
            @SuppressWarnings("unchecked") Map<String, Object> values = a.get("values") instanceof Map ? (Map<String, Object>) a.get("values") : new LinkedHashMap<>();
            if (m.equals("POST")) {
                values.putAll(formBody(ex));
                a.put("values", values);
                // Posting the page submits the application at once. Every phase is counted as
                // complete and any earlier return is cleared, whatever fields were sent.
                a.put("phases_complete", a.get("total_phases"));
                a.put("submitted", true);
                a.put("rejected", false);
                a.put("submitted_at", Store.now());
                a.put("updated_at", Store.now());
                page(ex, "Application submitted", "<p>Thank you! Your loan officer has your application.</p>");
                return true;
            }
            StringBuilder f = new StringBuilder("<form method=\"post\">");
            List<Map<String, Object>> defs = store.all("LoanAppForm").isEmpty() ? List.of() : GraphQLApi.castList(store.all("LoanAppForm").get(0).get("fields"));
            for (Map<String, Object> d : defs)
                f.append("<p><label>").append(xml(d.get("title"))).append("<br><input name=\"").append(xml(d.get("key"))).append("\" value=\"").append(xml(values.get(d.get("key")))).append("\"></label></p>");
            page(ex, "Loan application", f.append("<p><button type=\"submit\">Submit application</button></p></form>").toString());
            return true;
        }
        if (p.startsWith("/voa/connect/")) {
            Map<String, Object> link = store.get("VoaLink", last(p));
            if (link == null) { notFound(ex, "Link"); return true; }
            if (m.equals("POST")) {
                link.put("connected_at", Store.now());
                // the orders of the borrower's loans no longer wait on the borrower
                Map<String, Object> au = store.field(store.get("User", link.get("user_guid")), "app_user");
                for (Map<String, Object> loan : au == null ? List.<Map<String, Object>>of() : GraphQLApi.castList(store.field(au, "loans")))
                    for (Map<String, Object> o : store.where("VerificationOrder", "loan_guid", loan.get("guid"))) o.put("awaiting_borrower", false);
                page(ex, "Accounts linked", "<p>Your bank accounts are linked. You can go back to the app.</p>");
                return true;
            }
            page(ex, "Link your bank accounts", "<form method=\"post\"><p>Share your account statements with your loan officer.</p><p><button type=\"submit\">Link accounts</button></p></form>");
            return true;
        }
        if (p.startsWith("/esign/")) {
            Map<String, Object> a = store.get("Assignment", last(p));
            if (a == null) { notFound(ex, "Assignment"); return true; }
            if (m.equals("POST")) {
                a.put("completed", true);
                a.put("completed_at", Store.now());
                a.put("signed_by", formBody(ex).get("name"));
                // The signing service then sends the browser to the lender's callback (EsignActivity watches for it).
                page(ex, "Signed", "<p>" + xml(a.get("label")) + " is signed. You can go back to the app.</p>"
                        + "<script>location.href='/esign_callback?assignment=" + xml(a.get("guid")) + "&event=signing_complete'</script>");
                return true;
            }
            page(ex, String.valueOf(a.get("label")), "<p>" + xml(a.get("sub_label")) + "</p><form method=\"post\"><p><label>Type your full name to sign<br><input name=\"name\"></label></p>"
                    + "<p><button type=\"submit\">Sign</button></p></form>");
            return true;
        }
        if (p.equals("/esign_callback")) {
            // the signing service's callback, which the app posts on: a finished signing completes the assignment
            Map<String, String> q = RestApi.query(ex);
            Map<String, Object> a = store.get("Assignment", q.get("assignment"));
            if (a == null) { notFound(ex, "Assignment"); return true; }
            if ("signing_complete".equals(q.get("event")) && !Boolean.TRUE.equals(a.get("completed"))) {
                a.put("completed", true);
                a.put("completed_at", Store.now());
            }
            json(ex, obj("success", true));
            return true;
        }
        if (p.equals("/terms") || p.equals("/privacy")) {
            // The terms and privacy pages name the first stored loan officer's company, whoever
            // asks. With no profile the name is empty.
            Map<String, Object> sp = store.all("ServicerProfile").isEmpty() ? obj() : store.all("ServicerProfile").get(0);
            page(ex, p.equals("/terms") ? "Terms of use" : "Privacy policy", "<p>" + xml(sp.get("effective_company_name")) + " keeps your information to serve your loan and shares it only as the law allows.</p>");
            return true;
        }
        return false;
    }

    /** Pages for the signed-in user (the WebView sends the session header): web tasks, the calculator, letters of a loan and each letter. */
    private boolean pages(HttpExchange ex, String m, String p, Map<String, String> q, Map<String, Object> user) throws IOException {
        if (p.equals("/borrower/task") || p.startsWith("/tasks/")) {
            // the borrower web app on her loan in context: its to-dos, and a page for each web task at its route, which
            // window.navigateTo shows; window.navigateBack returns to the page before, or at the first closes the screen
            Map<String, Object> au = store.get("AppUser", LoanRest.me(user));
            Object loan = au == null ? null : au.get("default_loan_guid");
            StringBuilder b = new StringBuilder("<ul data-route=\"\">"), tasks = new StringBuilder();
            for (Map<String, Object> f : store.where("LoanDocFolder", "owning_loan_guid", loan))
                if (!"Complete".equals(f.get("status"))) b.append("<li>").append(xml(f.get("name"))).append(": ").append(xml(f.get("description"))).append("</li>");
            for (Map<String, Object> a : store.where("Assignment", "loan_guid", loan))
                if (user.get("guid").equals(a.get("assignee_user_guid")) && !Boolean.TRUE.equals(a.get("completed")))
                    b.append("<li><a href=\"").append(xml(a.get("url"))).append("\">").append(xml(a.get("label"))).append("</a></li>");
            for (Map<String, Object> t : store.where("BorrowerTask", "loan_guid", loan)) {
                if (!Boolean.TRUE.equals(t.get("completed"))) b.append("<li><a href=\"javascript:navigateTo('").append(xml(t.get("route"))).append("')\">").append(xml(t.get("title"))).append("</a></li>");
                tasks.append("<div data-route=\"").append(xml(t.get("route"))).append("\" hidden><h3>").append(xml(t.get("title"))).append("</h3><p>").append(xml(t.get("description"))).append("</p></div>");
            }
            page(ex, "Your tasks", b.append("</ul>").append(tasks).append("<script>var shown=[];function show(r){var e=document.querySelectorAll('[data-route]'),i;"
                    + "for(i=0;i<e.length;i++)e[i].hidden=e[i].getAttribute('data-route')!==r}"
                    + "window.navigateTo=function(r){if(!document.querySelector('[data-route=\"'+r+'\"]'))r='';if(shown[shown.length-1]!==r)shown.push(r);show(r)};"
                    + "window.navigateBack=function(){shown.pop();if(shown.length)show(shown[shown.length-1]);else webkit.close('')};"
                    + "navigateTo(location.pathname.indexOf('/tasks/')===0?location.pathname:'')</script>").toString());
            return true;
        }
        if (p.equals("/calculator")) {
            // The payment is the amortization formula a·r/(1−(1+r)^−n), with r the yearly rate
            // divided by 1200 and n the years times 12. The defaults of 300000 at 6.5% over 30
            // years give about 1896.20. A 0% rate falls back to a/n.
            page(ex, "Mortgage calculator", "<p><label>Loan amount <input id=\"a\" value=\"300000\"></label></p><p><label>Rate % <input id=\"r\" value=\"6.5\"></label></p>"
                    + "<p><label>Years <input id=\"y\" value=\"30\"></label></p><p><button onclick=\"var a=+document.getElementById('a').value,r=document.getElementById('r').value/1200,"
                    + "n=document.getElementById('y').value*12;document.getElementById('o').textContent=(r?a*r/(1-Math.pow(1+r,-n)):a/n).toFixed(2)\">Monthly payment</button> <b id=\"o\"></b></p>");
            return true;
        }
        if (p.startsWith("/letters/loan/")) {
            Map<String, Object> loan = store.get("Loan", last(p));
            if (loan == null) { notFound(ex, "Loan"); return true; }
            StringBuilder b = new StringBuilder("<ul>");
            for (Map<String, Object> l : store.where("DynamicLetter", "loan_guid", loan.get("guid")))
                b.append("<li>").append(xml(l.get("name"))).append(" - ").append(xml(l.get("description"))).append("</li>");
            page(ex, "Letters for loan " + loan.get("loan_number"), b.append("</ul>").toString());
            return true;
        }
        if (p.matches("/letters/[^/]+/artifact/[^/]+")) {
            // one letter, by its id and its artifact (the letter's label, as the letters list sends it)
            String[] s = p.split("/");
            Map<String, Object> l = store.get("DynamicLetter", s[2]);
            if (l == null || !s[4].equals(l.get("label"))) { notFound(ex, "Letter"); return true; }
            Map<String, Object> loan = store.get("Loan", l.get("loan_guid")), b = loan == null ? null : borrowerOf(loan);
            page(ex, l.get("name") + (b == null ? "" : " for " + b.get("first_name") + " " + b.get("last_name")), "<p>" + xml(l.get("description"))
                    + (loan == null ? "" : ": loan " + xml(loan.get("loan_number")) + ", loan amount " + xml(loan.get("loan_amount"))) + ".</p><p>" + xml(l.get("notes")) + "</p>");
            return true;
        }
        return false;
    }

    /** LoanAppResponse: the application and its form (fields from the LoanAppForm template, values as saved). */
    private Map<String, Object> loanAppResponse(Map<String, Object> a, Map<String, Object> user) {
        Map<String, Object> form = store.all("LoanAppForm").isEmpty() ? obj("name", "loan_app") : new LinkedHashMap<>(store.all("LoanAppForm").get(0));
        form.put("values", a.get("values") instanceof Map ? a.get("values") : obj());
        return obj("loan_app_info", loans.loanApp(a, user), "loan_app_json", form);
    }

    private static String xml(Object o) {
        return o == null ? "" : String.valueOf(o).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
