// Back-end stand-in (stubs/backend): the REST endpoints of app/api/ApiService.kt over loan records,
// for the signed-in user: the loan pipeline (/app_api/v1/loans, one loan), loan applications, credit reports,
// the loan officer's profile, disclosure packages and their assignments (incomplete ones, one
// assignment, where it opens), custom form requests (list, ask, read, save, complete) and the CRM
// contacts sync. They read and change the Store like the GraphQL side does.
package stubs.backend;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import static stubs.backend.RestApi.obj;

final class LoanRest {
    private final Store store;

    LoanRest(Store store) { this.store = store; }

    /** A stored object as plain JSON: references followed `depth` levels deep, deeper ones left out. */
    @SuppressWarnings("unchecked")
    private Object plain(Object v, Map<String, Object> owner, int depth) {
        if (v instanceof Map && (((Map<?, ?>) v).containsKey("$ref") || ((Map<?, ?>) v).containsKey("$where"))) {
            return depth <= 0 ? null : plain(store.resolve(v, owner), owner, depth - 1);
        }
        if (v instanceof Map) {
            Map<String, Object> out = new LinkedHashMap<>();
            for (Map.Entry<String, Object> e : ((Map<String, Object>) v).entrySet()) out.put(e.getKey(), plain(e.getValue(), (Map<String, Object>) v, depth));
            return out;
        }
        if (v instanceof List) {
            List<Object> out = new ArrayList<>();
            for (Object o : (List<Object>) v) { Object p = plain(o, owner, depth); if (p != null) out.add(p); }
            return out;
        }
        return v;
    }

    static boolean isServicer(Map<String, Object> user) { return "servicer".equals(user.get("account_type")); }

    static String me(Map<String, Object> user) { return Store.str(user.get("contact_guid")); }

    /** The loans the user may see: a loan officer's own, an app user's, a partner's (through the loan's partners). */
    private List<Map<String, Object>> loansOf(Map<String, Object> user) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> loan : store.all("Loan")) {
            Map<String, Object> sp = store.field(loan, "servicer_profile");
            Map<String, Object> b = store.field(loan, "borrower");
            Map<String, Object> au = store.field(b, "app_user");
            boolean mine = isServicer(user) ? sp != null && me(user).equals(Store.str(sp.get("guid")))
                    : au != null && me(user).equals(Store.str(au.get("guid")))
                    || GraphQLApi.castList(store.field(loan, "partners")).stream().anyMatch(pa -> me(user).equals(Store.str(pa.get("guid"))));
            if (mine) out.add(loan);
        }
        return out;
    }

    private boolean canSeeLoan(Map<String, Object> user, Object loanGuid) {
        return loansOf(user).stream().anyMatch(l -> Objects.equals(Store.str(l.get("guid")), Store.str(loanGuid)));
    }

    /** Every value of a repeated query parameter (borrower_guids[]=a&borrower_guids[]=b). */
    private static List<String> all(HttpExchange ex, String name) {
        List<String> out = new ArrayList<>();
        String raw = ex.getRequestURI().getRawQuery();
        if (raw != null) for (String p : raw.split("&")) {
            int i = p.indexOf('=');
            if (i > 0 && URLDecoder.decode(p.substring(0, i), StandardCharsets.UTF_8).equals(name)) out.add(URLDecoder.decode(p.substring(i + 1), StandardCharsets.UTF_8));
        }
        return out;
    }

    boolean handle(HttpExchange ex, String m, String p, Map<String, String> q, Map<String, Object> user) throws IOException {
        if (p.equals("/app_api/v1/loans") && m.equals("GET")) {
            List<Object> loans = new ArrayList<>();
            for (Map<String, Object> l : loansOf(user)) loans.add(localLoan(l));
            BackendServer.sendJson(ex, 200, obj("loans", loans, "remote_loans", List.of(), "loans_summary", List.of()));
            return true;
        }
        if (p.startsWith("/app_api/v1/loan/") && m.equals("GET")) {
            Map<String, Object> l = store.get("Loan", p.substring(p.lastIndexOf('/') + 1));
            if (l == null || !canSeeLoan(user, l.get("guid"))) { BackendServer.sendJson(ex, 404, obj("error", "Loan not found")); return true; }
            BackendServer.sendJson(ex, 200, localLoan(l));
            return true;
        }
        if (p.equals("/app_api/v1/loan_apps") && m.equals("GET")) {
            List<Object> apps = new ArrayList<>();
            for (Map<String, Object> a : store.all("UserLoanApp")) {
                Map<String, Object> au = store.get("AppUser", a.get("app_user_guid"));
                Map<String, Object> sp = store.field(au, "servicer_profile");
                boolean mine = isServicer(user) ? sp != null && me(user).equals(Store.str(sp.get("guid"))) : au != null && me(user).equals(Store.str(au.get("guid")));
                if (!mine) continue;
                apps.add(loanApp(a, user));
            }
            BackendServer.sendJson(ex, 200, obj("loan_apps", apps));
            return true;
        }
        if (p.equals("/app_api/v1/credit_reports") && m.equals("GET")) {
            if (!canSeeLoan(user, q.get("guid"))) { BackendServer.sendJson(ex, 404, obj("error", "Loan not found")); return true; }
            List<Map<String, Object>> reports = store.where("CreditReport", "loan_guid", q.get("guid"));
            Store.order(reports, "updatedDate DESC");
            BackendServer.sendJson(ex, 200, obj("credit_reports", plain(reports, null, 1)));
            return true;
        }
        if (p.equals("/app_api/v1/profile.json") && m.equals("GET")) {
            Map<String, Object> sac = store.find("ServicerActivationCode", "code", q.get("code"));
            Map<String, Object> sp = sac != null ? store.field(sac, "servicer_profile") : isServicer(user) ? store.get("ServicerProfile", me(user))
                    : store.field(store.get("AppUser", me(user)), "servicer_profile");
            Map<String, Object> partner = store.get("Partner", me(user));
            if (sp == null && partner != null) sp = store.get("ServicerProfile", partner.get("servicer_guid"));
            if (sp == null) { BackendServer.sendJson(ex, 404, obj("error", "No loan officer for this code")); return true; }
            BackendServer.sendJson(ex, 200, obj("data", obj("info", profile(sp, sac))));
            return true;
        }
        if (p.equals("/api/v1/disclosures") && m.equals("GET")) {
            if (!canSeeLoan(user, q.get("loan_guid"))) { BackendServer.sendJson(ex, 404, obj("error", "Loan not found")); return true; }
            List<Object> packages = new ArrayList<>();
            for (Map<String, Object> d : store.where("DisclosurePackage", "loan_guid", q.get("loan_guid"))) {
                List<Object> mine = new ArrayList<>(), others = new ArrayList<>();
                for (Map<String, Object> a : store.where("Assignment", "disclosure_package_guid", d.get("guid")))
                    (Objects.equals(a.get("assignee_user_guid"), user.get("guid")) ? mine : others).add(assignment(a));
                packages.add(obj("guid", d.get("guid"), "loan_guid", d.get("loan_guid"), "name", d.get("name"), "due_at", d.get("due_at"),
                        "started_at", d.get("started_at"), "user_assignments", mine, "other_assignments", others));
            }
            BackendServer.sendJson(ex, 200, obj("packages", packages));
            return true;
        }
        if (p.equals("/api/v1/incomplete_assignments") && m.equals("GET")) {
            List<Object> l = new ArrayList<>();
            for (Map<String, Object> a : store.where("Assignment", "assignee_user_guid", user.get("guid")))
                if (!Boolean.TRUE.equals(a.get("completed"))) l.add(assignment(a));
            BackendServer.sendJson(ex, 200, obj("assignments", l));
            return true;
        }
        if (p.startsWith("/api/v1/assignments/") && m.equals("GET")) {
            String[] seg = p.substring("/api/v1/assignments/".length()).split("/");
            Map<String, Object> a = store.get("Assignment", seg[0]);
            if (a == null || !canSeeLoan(user, a.get("loan_guid"))) { BackendServer.sendJson(ex, 404, obj("error", "Assignment not found")); return true; }
            if (seg.length > 1 && seg[1].equals("entity")) {
                a.putIfAbsent("started_at", Store.now());
                BackendServer.sendJson(ex, 200, obj("url", a.get("url"), "url_type", a.get("url_type"),
                        "needs_two_factor_authentication", Boolean.TRUE.equals(a.get("needs_two_factor_authentication")) && user.get("two_factor_auth_token") == null,
                        "allow_on_mobile", a.get("allow_on_mobile")));
            } else BackendServer.sendJson(ex, 200, obj("assignment", assignment(a)));
            return true;
        }
        if (p.equals("/api/v1/form_requests")) {
            if (m.equals("GET")) {
                List<Map<String, Object>> l = new ArrayList<>();
                for (Map<String, Object> r : store.all("CustomFormRequest")) {
                    if (q.get("app_user_guid") != null && !q.get("app_user_guid").equals(r.get("owner_guid"))) continue;
                    if (q.get("loan_guid") != null && !q.get("loan_guid").equals(r.get("loan_guid"))) continue;
                    if (isServicer(user) ? canSeeLoan(user, r.get("loan_guid")) : me(user).equals(r.get("owner_guid"))) l.add(r);
                }
                BackendServer.sendJson(ex, 200, obj("form_requests", l));
                return true;
            }
            if (m.equals("POST")) {
                Map<String, Object> def = store.find("FormDefinition", "form_type", q.get("form_type"));
                List<String> borrowers = all(ex, "borrower_guids[]");
                if (def == null || !isServicer(user) || !canSeeLoan(user, q.get("loan_guid")) || borrowers.isEmpty()) {
                    BackendServer.sendJson(ex, 422, obj("error", "Cannot request this form")); return true;
                }
                for (String g : borrowers) {
                    Map<String, Object> au = store.get("AppUser", g);
                    if (au == null) au = borrowerAppUser(store.get("Loan", q.get("loan_guid")), g);
                    if (au == null) { BackendServer.sendJson(ex, 422, obj("error", "Unknown borrower " + g)); return true; }
                    Map<String, Object> r = store.insert("CustomFormRequest", obj("loan_guid", q.get("loan_guid"), "owner_guid", au.get("guid"), "form_type", def.get("form_type"),
                            "name", def.get("name"), "status", "requested", "owner_name", au.get("first_name") + " " + au.get("last_name"), "owner_email", au.get("email"),
                            "completed", false, "allow_changes", true, "allow_completed", true, "created_at", Store.now(), "completed_at", "",
                            "has_coborrower", false, "borrower_accepted", false, "coborrower_accepted", false, "completed_loan_doc", null,
                            "form_def", Json.parse(Json.write(def.get("form_def"))), "needs_two_factor_authentication", false, "requested_by_user_guid", user.get("guid")));
                    // the borrower is told in the app's notifications; the message opens the form
                    Map<String, Object> to = store.field(au, "user"), prop = store.field(store.get("Loan", q.get("loan_guid")), "loan_property");
                    if (to != null && to.get("guid") != null)
                        store.insert("PushMessageRecord", obj("__typename", "PushMessageRecord", "user_guid", to.get("guid"), "effective_title", "Form requested",
                                "message", user.get("full_name") + " asks you to fill in the " + def.get("name") + ".", "action_type", "view_custom_form", "detail", r.get("guid"),
                                "marked_as_read", false, "created_at", Store.now(), "from_user", obj("name", user.get("full_name")), "loanGuid", q.get("loan_guid"),
                                "loanAppGuid", null, "contextTitle", prop == null ? null : prop.get("street")));
                }
                BackendServer.sendJson(ex, 200, obj("success", true));
                return true;
            }
        }
        if (p.startsWith("/api/v1/form_requests/")) {
            String[] seg = p.substring("/api/v1/form_requests/".length()).split("/");
            Map<String, Object> r = store.get("CustomFormRequest", seg[0]);
            if (r == null || !(me(user).equals(r.get("owner_guid")) || isServicer(user) && canSeeLoan(user, r.get("loan_guid")))) {
                BackendServer.sendJson(ex, 404, obj("error", "Form request not found")); return true;
            }
            if (seg.length > 1 && m.equals("POST")) {
                if (Boolean.TRUE.equals(r.get("completed")) && !Boolean.TRUE.equals(r.get("allow_changes"))) {
                    BackendServer.sendJson(ex, 422, obj("error", "This form is already completed")); return true;
                }
                saveValues(r, RestApi.jsonBody(ex));
                if (seg[1].equals("complete")) {
                    String missing = missingRequired(r);
                    if (missing != null) { BackendServer.sendJson(ex, 422, obj("error", "Please answer: " + missing)); return true; }
                    r.put("completed", true);
                    r.put("status", "completed");
                    r.put("completed_at", Store.now());
                    r.put("borrower_accepted", true);
                } else if (!seg[1].equals("save")) { BackendServer.sendJson(ex, 404, obj("error", "No such endpoint")); return true; }
                else if (!Boolean.TRUE.equals(r.get("completed"))) r.put("status", "in_progress");
            }
            // as for assignments: the second factor is asked only until the user has passed it
            Map<String, Object> out = new LinkedHashMap<>(r);
            out.put("needs_two_factor_authentication", Boolean.TRUE.equals(r.get("needs_two_factor_authentication")) && user.get("two_factor_auth_token") == null);
            BackendServer.sendJson(ex, 200, out);
            return true;
        }
        if (p.equals("/api/v1/contacts/sync")) {
            Map<String, Object> crm = store.find("CrmSync", "servicer_guid", me(user));
            if (crm == null || !Boolean.TRUE.equals(crm.get("is_configured"))) { BackendServer.sendJson(ex, 422, obj("message", "no integration")); return true; }
            if (m.equals("POST")) {
                String now = Store.now();
                store.insert("HermesSyncRequest", obj("state", "completed", "createdAt", now, "updatedAt", now));
                crm.put("last_sync_date", now);
            }
            BackendServer.sendJson(ex, 200, obj("data", obj("is_configured", true, "is_synchronizing", crm.get("is_synchronizing"), "last_sync_date", crm.get("last_sync_date"))));
            return true;
        }
        return false;
    }

    private Map<String, Object> assignment(Map<String, Object> a) {
        return obj("guid", a.get("guid"), "label", a.get("label"), "sub_label", a.get("sub_label"), "type_label", a.get("type_label"),
                "due_date", a.get("due_date"), "started_at", a.get("started_at"), "completed_at", a.get("completed_at"), "assignee", a.get("assignee"),
                "completed", a.get("completed"), "action_options", a.get("action_options"));
    }

    /** Puts the answers of a posted LoanForm ({"values": {...}} or the values themselves) into the request's form. */
    @SuppressWarnings("unchecked")
    private static void saveValues(Map<String, Object> r, Map<String, Object> body) {
        Map<String, Object> form = (Map<String, Object>) r.get("form_def");
        Object v = body.get("values") instanceof Map ? body.get("values") : body;
        Map<String, Object> values = form.get("values") instanceof Map ? (Map<String, Object>) form.get("values") : new LinkedHashMap<>();
        values.putAll((Map<String, Object>) v);
        form.put("values", values);
    }

    /** The title of the first required field of the form that has no answer, or null. */
    @SuppressWarnings("unchecked")
    private static String missingRequired(Map<String, Object> r) {
        Map<String, Object> form = (Map<String, Object>) r.get("form_def");
        Map<String, Object> values = (Map<String, Object>) form.get("values");
        for (Map<String, Object> f : GraphQLApi.castList(form.get("fields"))) {
            Object v = values.get(f.get("key"));
            if (Boolean.TRUE.equals(f.get("required")) && (v == null || String.valueOf(v).isBlank())) return String.valueOf(f.get("title"));
        }
        return null;
    }

    /** The app user of the loan's borrower (or co-borrower) whose loan-borrower guid is [g] (what the app sends as borrower_guids[]), or null. */
    private Map<String, Object> borrowerAppUser(Map<String, Object> loan, String g) {
        if (loan == null) return null;
        for (Map<String, Object> pair : GraphQLApi.castList(loan.get("borrower_pairs"))) {
            for (String side : new String[] {"borrower", "co_borrower"}) {
                Object b = pair.get(side);
                if (b instanceof Map && g.equals(((Map<?, ?>) b).get("guid"))) { @SuppressWarnings("unchecked") Map<String, Object> m = (Map<String, Object>) b; return store.field(m, "app_user"); }
            }
        }
        return null;
    }

    /** A loan as LoanJsonParser reads it: its record with borrower, folders, documents and flags. */
    private Object localLoan(Map<String, Object> l) {
        Map<String, Object> o = new LinkedHashMap<>(l);
        o.put("loan_borrower", o.remove("borrower"));
        o.put("loan_doc_folders", store.where("LoanDocFolder", "owning_loan_guid", l.get("guid")));
        o.put("loan_docs", store.where("LoanDoc", "loan_guid", l.get("guid")));
        o.put("has_disclosures", !store.where("DisclosurePackage", "loan_guid", l.get("guid")).isEmpty());
        o.put("has_custom_form_requests", !store.where("CustomFormRequest", "loan_guid", l.get("guid")).isEmpty());
        o.put("allowable_form_requests", l.get("allowable_custom_form_requests"));
        o.remove("partners");
        return plain(o, l, 2);
    }

    /** A loan application as LoanAppMapper reads it; one filled in on the lender's web form (it has an embedded_url) opens there on mobile too. */
    Map<String, Object> loanApp(Map<String, Object> a, Map<String, Object> user) {
        Map<String, Object> au = store.get("AppUser", a.get("app_user_guid"));
        Map<String, Object> b = store.field(a, "borrower");
        boolean submitted = Boolean.TRUE.equals(a.get("submitted"));
        // the form's steps, as the return dialog offers them (CustomFormPhaseLabel)
        List<Object> steps = new ArrayList<>();
        for (int i = 0; i < ((Number) a.get("total_phases")).intValue(); i++)
            steps.add(obj("label", "Step " + (i + 1), "value", i, "completed", i < ((Number) a.get("phases_complete")).intValue()));
        // its history (LoanAppLog): started, submitted, returned
        List<Object> logs = new ArrayList<>(List.of(obj("event", "created", "label", "Application started", "created_at", a.get("created_at"))));
        if (a.get("submitted_at") != null) logs.add(obj("event", "submitted", "label", "Application submitted", "created_at", a.get("submitted_at")));
        if (Boolean.TRUE.equals(a.get("rejected"))) logs.add(obj("event", "returned", "label", "Returned to the borrower: " + a.get("return_message"), "created_at", a.get("updated_at")));
        return obj("loan_app_id", a.get("guid"), "guid", a.get("guid"), "loan_guid", a.get("loan_guid"), "status", submitted ? "Submitted" : Boolean.TRUE.equals(a.get("rejected")) ? "Returned" : "In progress",
                "phase_labels", steps, "user_loan_app_logs", logs,
                "current_step", a.get("phases_complete") + " of " + a.get("total_phases"), "submitted_at", submitted ? a.get("submitted_at") : "",
                "created_at", a.get("created_at"), "created_at_index", a.get("created_at_index"), "updated_at", a.get("updated_at"),
                "name", b == null ? "" : b.get("first_name") + " " + b.get("last_name"), "email", b == null ? "" : b.get("email"),
                "phone", au == null ? "" : au.get("unformatted_phone"), "embedded_url", a.get("embedded_url"), "use_embedded_on_mobile", a.get("embedded_url") != null,
                "total_phases", a.get("total_phases"), "phases_complete", a.get("phases_complete"), "active", true, "started", true, "submitted", submitted,
                "rejected", Boolean.TRUE.equals(a.get("rejected")), "allow_edit", !submitted, "allow_return", submitted && isServicer(user), "allow_delete", isServicer(user),
                // the borrower's app user, as the app reads a contact (name is the first name)
                "app_user", au == null ? null : obj("guid", au.get("guid"), "id", au.get("id"), "name", au.get("first_name"), "last_name", au.get("last_name"),
                        "email", au.get("email"), "unformatted_phone", au.get("unformatted_phone")));
    }

    /** The loan officer's profile in the data.info form ServicerInfoParser reads; contact details come from their user, the office number from the profile. */
    Map<String, Object> profile(Map<String, Object> sp, Map<String, Object> sac) {
        Map<String, Object> u = store.find("User", "contact_guid", sp.get("guid"));
        Map<String, Object> perms = u == null || !(u.get("permissions") instanceof Map) ? Map.of() : store.field(u, "permissions");
        Map<String, Object> company = store.field(sp, "company");
        if (sac == null) sac = store.find("ServicerActivationCode", "servicer_guid", sp.get("guid"));
        return obj("sid", sp.get("id"), "guid", sp.get("guid"), "imgUrl", sp.get("profile_img_url"), "servicerName", sp.get("name"), "servicerLastName", sp.get("last_name"),
                "servicerUnformattedPhone", u == null ? "" : u.get("phone"), "servicerOfficeUnformattedPhone", sp.get("office_unformatted_phone"), "servicerTitle", "Loan Officer",
                "servicerEmail", u == null ? "" : u.get("email"), "servicerWebsite", "", "servicerLicense", "", "servicerFormattedAddress", sp.get("city") + ", " + sp.get("state") + " " + sp.get("zip"),
                "servicerCity", sp.get("city"), "servicerState", sp.get("state"), "servicerZip", sp.get("zip"), "servicerMsg", "", "headerImgUrl", "",
                "hasCalculator", perms.getOrDefault("hasCalculator", true), "hasEducation", perms.getOrDefault("hasEducation", true), "hasScanner", perms.getOrDefault("hasScanner", true),
                "hasMyLoan", true, "hasMultiLoanAndMultiDoc", perms.getOrDefault("hasMultiLoanAndMultiDoc", true), "display_share_button", perms.getOrDefault("shareFlowEnabled", true),
                "shortUrl", sac == null ? "" : sac.get("short_url"), "termsOfUseLink", company == null ? "" : company.get("terms_of_use_link"),
                "privacyPolicyLink", "http://localhost:3000/privacy", "companyName", sp.get("effective_company_name"), "team_members", List.of(),
                "cobrandPermission", perms.getOrDefault("cobrandPermission", false),
                "lo_licenses", store.where("LoLicense", "servicer_guid", sp.get("guid")), "company_licenses", List.of(), "ehLogos", List.of());
    }
}
