// Back-end stand-in (stubs/backend): the GraphQL mutations the app sends. Each changes the
// in-memory Store so that later queries read the change (folders, tasks, messages, reads,
// partners, prospects, orders and requests), and answers with the payload fields the app selects.
package stubs.backend;

import graphql.schema.DataFetcher;
import graphql.schema.DataFetchingEnvironment;
import graphql.schema.idl.TypeRuntimeWiring;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

final class Mutations {
    private final Store store;

    private final ChatSocket chat;

    Mutations(Store store, ChatSocket chat) { this.store = store; this.chat = chat; }

    private static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    /** Records a request against an order/loan (emails, reminders, refreshes) and answers success. */
    private DataFetcher<Object> request(String kind, String arg) {
        return env -> {
            Object target = env.getArgument(arg);
            if (target == null) target = env.getArgument("loanGuid") != null ? env.getArgument("loanGuid") : env.getArgument("loanAppGuid");
            store.insert("RequestLog", obj("kind", kind, "target", Store.str(target), "arguments", new LinkedHashMap<>(env.getArguments()),
                    "user_guid", user(env) == null ? null : user(env).get("guid"), "created_at", Store.now()));
            return obj("success", target != null);
        };
    }

    private static Map<String, Object> user(DataFetchingEnvironment env) { return GraphQLApi.user(env); }

    /**
     * A finished DU run on the loan: its findings (AusFinding) and the provider's record of the run (AusFindingRecord),
     * stored as the loan's newest. The loan gives its type, amount, rate and term; the property's value, the taxes and
     * insurance and the other monthly debts are those of its last run, the income that of its VOIE report (else the one
     * the last run's housing ratio implies). P&I is amortised (amount * r / (1 - (1 + r)^-n), r the monthly rate, n the
     * months), LTV = amount / value, CLTV = all liens / value (the loan and the other liens of its last run: its combined
     * ratio less its first lien's, of the same value) and DTI = monthly debts with housing / monthly income. Loan types the
     * agencies take (code 01-04) within 97% LTV and a 50% debt ratio are Approve/Eligible, others (a jumbo loan) Refer with
     * Caution.
     */
    @SuppressWarnings("unchecked")
    private void duRun(Map<String, Object> loan, Map<String, Object> user) {
        String now = Store.now();
        List<Map<String, Object>> runs = store.where("AusFinding", "loan_guid", loan.get("guid"));
        Map<String, Object> last = runs.isEmpty() ? obj() : runs.get(runs.size() - 1);
        Map<String, Object> analysis = new LinkedHashMap<>(last.get("analysis") instanceof Map ? (Map<String, Object>) last.get("analysis") : Map.of());
        Map<String, Object> lastDetail = last.get("loan_detail") instanceof Map ? (Map<String, Object>) last.get("loan_detail") : Map.of();
        Map<String, Object> ob = store.field(loan, "ob_loan");
        String type = String.valueOf(loan.get("loan_type"));
        String code = type.equals("Conventional") ? "01" : type.equals("VA") ? "02" : type.equals("FHA") ? "03" : type.equals("USDA") ? "04" : "07";
        List<Map<String, Object>> records = store.where("AusFindingRecord", "loan_guid", loan.get("guid"));
        Map<String, Object> record = records.isEmpty() ? obj("loan_guid", loan.get("guid"), "provider", "DU", "loanType", type.toUpperCase(java.util.Locale.ROOT)) : new LinkedHashMap<>(records.get(records.size() - 1));
        Object rate = ob != null && ob.get("rate") != null ? ob.get("rate") : lastDetail.get("interest_rate");
        int months = (int) Pricing.num(loan.get("loan_term"), 360);
        double amount = Pricing.num(loan.get("loan_amount"), 0), value = Pricing.num(record.get("purchasePrice"), 0), lastPiti = Pricing.num(record.get("paymentInterestTaxInsurance"), 0);
        double piti = Pricing.payment(amount, Pricing.num(rate, 0), months)
                + Math.max(0, lastPiti - Pricing.payment(Pricing.num(record.get("loanAmount"), 0), Pricing.num(lastDetail.get("interest_rate"), 0), months));
        double income = 0;
        for (Map<String, Object> o : store.where("VOIEOrder", "loan_guid", loan.get("guid")))
            if (o.get("report") instanceof Map) for (Map<String, Object> e : GraphQLApi.castList(((Map<String, Object>) o.get("report")).get("employers"))) income += Pricing.num(e.get("grossMonthlyIncome"), 0);
        if (income == 0 && Pricing.num(record.get("frontendDebtToIncomeRatio"), 0) > 0) income = lastPiti / Pricing.num(record.get("frontendDebtToIncomeRatio"), 0);
        double ltv = value > 0 ? amount / value : 0, front = income > 0 ? piti / income : 0, back = income > 0 ? (piti + Pricing.num(record.get("liabilities"), 0)) / income : 0;
        double cltv = ltv + Pricing.num(record.get("combinedLoanToValueRatio"), 0) - Pricing.num(record.get("loanToValueRatio"), 0);
        analysis.putAll(obj("ltv", (int) Math.round(ltv * 100), "cltv", (int) Math.round(cltv * 100), "housing_expense_ratio", Math.round(front * 10000) / 100.0, "total_expense_ratio", Math.round(back * 10000) / 100.0));
        boolean eligible = !code.equals("07") && ltv <= 0.97 && back <= 0.5;
        String recommendation = eligible ? "Approve/Eligible" : "Refer with Caution";
        store.insert("AusFinding", obj("__typename", "AusFinding", "loan_guid", loan.get("guid"), "aus_type", "DU", "recommendation", recommendation, "created_at", now,
                "aus_identifier", last.get("aus_identifier") != null ? last.get("aus_identifier") : "DU-" + store.newId(), "submission_number", String.valueOf(runs.size() + 1),
                "submission_date", now, "results_date", now, "submitted_by", user == null ? "" : user.get("full_name"), "analysis", analysis,
                "loan_detail", obj("loan_type_code", code, "interest_rate", rate, "combined_loan_amount", loan.get("loan_amount"))));
        record.remove("guid");
        record.remove("id");
        String ratio = String.format(java.util.Locale.ROOT, "%.4f", ltv), combined = String.format(java.util.Locale.ROOT, "%.4f", cltv);
        record.putAll(obj("__typename", "AusFindingRecord", "riskAssessment", eligible ? "APPROVED" : "REFER", "submissionAt", now, "loanAmount", Store.str(loan.get("loan_amount")),
                "loanToValueRatio", ratio, "combinedLoanToValueRatio", combined, "highTotalLoanToValueRatio", combined, "paymentInterestTaxInsurance", String.format(java.util.Locale.ROOT, "%.2f", piti),
                "frontendDebtToIncomeRatio", String.format(java.util.Locale.ROOT, "%.4f", front), "backendDebtToIncomeRatio", String.format(java.util.Locale.ROOT, "%.4f", back),
                "status", "COMPLETE", "recommendations", List.of(obj("message", recommendation))));
        store.insert("AusFindingRecord", record);
    }

    private Map<String, Object> newFolder(String loan, String app, String appUser, String name, String description) {
        return store.insert("LoanDocFolder", obj("__typename", "LoanDocFolder", "name", name, "description", description,
                "status", "Incomplete", "status_message", "Waiting for the borrower", "borrower_complete_count", 0,
                "owning_loan_guid", loan, "owning_user_loan_app_guid", app, "owning_app_user_guid", appUser,
                "loan_docs", obj("$where", "LoanDoc", "by", "loan_doc_folder_guid"), "created_at", Store.now()));
    }

    /** The notification settings of an account: its own copy of the lender's defaults (made on first use). */
    static List<Map<String, Object>> notificationSettings(Store store, String accountGuid) {
        return store.copies("NotificationSetting", "account_guid", accountGuid);
    }

    void wire(TypeRuntimeWiring.Builder b) {
        b.dataFetcher("update_notification_setting", env -> {
            // slug is "<setting slug>_<channel>" (email, push or sms): switches that channel of that setting
            String slug = env.getArgument("slug");
            int cut = slug.lastIndexOf('_');
            String channel = cut < 0 ? "" : slug.substring(cut + 1);
            if (!List.of("email", "push", "sms").contains(channel)) return obj("success", false);
            for (Map<String, Object> s : notificationSettings(store, env.getArgument("account_guid"))) {
                if (!slug.substring(0, cut).equals(s.get("slug"))) continue;
                if (!Boolean.TRUE.equals(s.get("has_" + channel)) || !Boolean.TRUE.equals(s.get(channel + "_editable"))) return obj("success", false);
                s.put(channel + "_enabled", env.getArgument("value"));
                return obj("success", true);
            }
            return obj("success", false);
        });
        b.dataFetcher("create_loan_doc_folder", env -> {
            String desc = env.getArgument("task_description") != null ? env.getArgument("task_description") : env.getArgument("event_message");
            return obj("loan_doc_folder", newFolder(env.getArgument("loan_guid"), env.getArgument("loan_app_guid"), env.getArgument("app_user_guid"), env.getArgument("task_name"), desc));
        });
        b.dataFetcher("create_loan_doc_folders", env -> {
            List<Map<String, Object>> out = new ArrayList<>();
            List<Map<String, Object>> tasks = env.getArgument("tasks");
            for (Map<String, Object> t : tasks)
                out.add(newFolder(env.getArgument("loan_guid"), env.getArgument("loan_app_guid"), env.getArgument("app_user_guid"), (String) t.get("name"), (String) t.get("description")));
            return obj("loan_doc_folders", out);
        });
        b.dataFetcher("rename_loan_doc_folder", env -> {
            Map<String, Object> f = store.get("LoanDocFolder", env.getArgument("doc_folder_guid"));
            if (f != null) f.put("name", env.getArgument("name"));
            return obj("loan_doc_folder", f);
        });
        b.dataFetcher("remove_loan_doc_folder", env -> {
            Map<String, Object> f = store.get("LoanDocFolder", env.getArgument("loan_doc_folder_guid"));
            List<String> ids = new ArrayList<>();
            if (f != null) {
                for (Map<String, Object> d : store.where("LoanDoc", "loan_doc_folder_guid", f.get("guid"))) { ids.add(Store.str(d.get("id"))); store.remove("LoanDoc", d); }
                store.remove("LoanDocFolder", f);
            }
            return obj("failed_loan_doc_count", f == null ? 1 : 0, "failed_loan_doc_ids", List.of(), "deleted_loan_doc_count", ids.size(), "deleted_loan_doc_ids", ids);
        });
        b.dataFetcher("createChannelMessage", env -> {
            Map<String, Object> m = chat.post(user(env), env.getArgument("channelGuid"), env.getArgument("messageGuid"), env.getArgument("message"), List.of());
            return obj("channelMessage", m == null ? null : withFromMe(m, user(env)));
        });
        b.dataFetcher("createChannel", env -> {
            List<String> guids = new ArrayList<>(env.<List<String>>getArgument("chatUserGuids"));
            Map<String, Object> u = user(env);
            if (u != null && !guids.contains(Store.str(u.get("chat_user_guid")))) guids.add(Store.str(u.get("chat_user_guid")));
            List<Object> users = new ArrayList<>();
            StringBuilder name = new StringBuilder();
            for (String g : guids) {
                Map<String, Object> cu = store.get("ChatUser", g);
                if (cu == null) return obj("channel", null, "errors", List.of("Unknown chat user " + g));
                users.add(Store.ref("ChatUser", g));
                if (u == null || !g.equals(Store.str(u.get("chat_user_guid")))) name.append(name.length() > 0 ? ", " : "").append(cu.get("fullName"));
            }
            Map<String, Object> c = store.insert("Channel", obj("__typename", "Channel", "displayName", name.toString(), "previewText", "",
                    "unread", false, "updatedAt", Store.now(), "users", users, "confirmed", env.getArgument("confirmed")));
            c.put("channelMessages", obj("$where", "ChannelMessage", "by", "channel_guid"));
            return obj("channel", c, "errors", List.of());
        });
        b.dataFetcher("createOrUpdateChannelRead", env -> {
            Map<String, Object> ch = store.get("Channel", env.getArgument("channelGuid"));
            if (ch != null) ch.put("unread", false);
            Map<String, Object> u = user(env);
            Map<String, Object> read = null;
            for (Map<String, Object> r : store.where("ChannelRead", "channel_guid", env.getArgument("channelGuid")))
                if (u != null && Objects.equals(r.get("user_guid"), u.get("guid"))) read = r;
            if (read == null) read = store.insert("ChannelRead", obj("__typename", "ChannelRead", "channel_guid", env.getArgument("channelGuid"), "user_guid", u == null ? null : u.get("guid")));
            read.put("lastReadAt", Store.now());
            read.put("updatedAt", Store.now());
            return obj("channelRead", read);
        });
        b.dataFetcher("mark_push_message_records_as_read", env -> {
            List<String> ids = new ArrayList<>();
            for (Object id : env.<List<Object>>getArgument("push_message_record_ids")) {
                Map<String, Object> r = store.get("PushMessageRecord", id);
                if (r != null) { r.put("marked_as_read", !Boolean.FALSE.equals(env.getArgument("mark_as_read"))); ids.add(Store.str(id)); }
            }
            return obj("updated_push_message_record_ids", ids, "push_message_record_service", GraphQLApi.pushRecordService(store, user(env), env));
        });
        b.dataFetcher("mark_all_push_message_records_as_read", env -> {
            List<String> ids = new ArrayList<>();
            Map<String, Object> u = user(env);
            for (Map<String, Object> r : store.where("PushMessageRecord", "user_guid", u == null ? null : u.get("guid"))) {
                if (env.getArgument("loanGuid") != null && !Objects.equals(env.getArgument("loanGuid"), r.get("loanGuid"))) continue;
                if (!Boolean.TRUE.equals(r.get("marked_as_read"))) { r.put("marked_as_read", true); ids.add(Store.str(r.get("id"))); }
            }
            return obj("updated_push_message_record_ids", ids, "push_message_record_service", GraphQLApi.pushRecordService(store, u, env));
        });
        b.dataFetcher("mark_loan_tasks_completed", env -> {
            List<Map<String, Object>> done = new ArrayList<>();
            for (Object g : env.<List<Object>>getArgument("guid_list")) {
                Map<String, Object> t = store.get("LoanTask", g);
                if (t == null) continue;
                t.put("completed_at", Boolean.TRUE.equals(env.getArgument("completed")) ? Store.now() : null);
                done.add(t);
            }
            return obj("loan_tasks", done, "aggregated_loan_tasks", List.of());
        });
        b.dataFetcher("mark_aggregated_loan_task_completed", env -> {
            List<Map<String, Object>> done = new ArrayList<>();
            for (Map<String, Object> t : store.where("LoanTask", "eventId", env.getArgument("event_id")))
                if (t.get("completed_at") == null) { t.put("completed_at", Store.now()); done.add(t); }
            return obj("loan_tasks", obj("edges", edges(done), "pageInfo", obj("hasNextPage", false, "hasPreviousPage", false)));
        });
        b.dataFetcher("mark_all_loan_tasks_completed", env -> {
            List<Map<String, Object>> done = new ArrayList<>();
            // The signed-in loan officer's open tasks; the app reads back the guids of those it resolved (its undo list).
            Map<String, Object> sp = store.field(user(env), "servicer_profile");
            for (Map<String, Object> t : sp == null ? List.<Map<String, Object>>of() : store.where("LoanTask", "servicer_guid", sp.get("guid")))
                if (t.get("completed_at") == null) { t.put("completed_at", Store.now()); done.add(t); }
            return obj("loan_tasks", done);
        });
        b.dataFetcher("update_partner", env -> {
            Map<String, Object> p = store.get("Partner", env.getArgument("partner_id"));
            if (p == null) return obj("partner", null, "error", "Partner not found");
            for (Map.Entry<String, Object> e : env.getArguments().entrySet()) {
                if (e.getKey().equals("partner_id") || e.getValue() == null) continue;
                String k = e.getKey().equals("profile") ? "profile_img_url" : e.getKey().equals("header") ? "header_img_url" : e.getKey();
                p.put(k, e.getValue());
            }
            return obj("partner", p, "error", null);
        });
        b.dataFetcher("sync_partners", env -> {
            Map<String, Object> p = store.field(user(env), "partner");
            if (p != null) p.put("synced_at", Store.now());
            return obj("partner", p, "error", p == null ? "No partner profile" : null);
        });
        b.dataFetcher("enable_contextual_chat", env -> {
            Map<String, Object> u = user(env);
            if (u == null) return obj("success", false, "enabled", false, "error_message", "Not signed in");
            u.put("chat_enabled", env.getArgument("enabled"));
            return obj("success", true, "enabled", env.getArgument("enabled"), "error_message", null);
        });
        b.dataFetcher("create_prospect", env -> {
            Map<String, Object> sac = store.get("ServicerActivationCode", env.getArgument("sac_id"));
            Map<String, Object> p = store.insert("Prospect", obj("__typename", "Prospect", "first_name", env.getArgument("first_name"), "last_name", env.getArgument("last_name"),
                    "email", env.getArgument("email"), "unformatted_phone", env.getArgument("cell_phone"), "note", env.getArgument("note"),
                    "created_at", Store.now(), "active", true, "servicer_profile", sac == null ? null : sac.get("servicer_profile")));
            p.put("full_name", (p.get("first_name") + " " + p.get("last_name")).trim());
            return obj("prospect", p, "errors", List.of());
        });
        b.dataFetcher("create_user_loan_app", env -> {
            Map<String, Object> au = store.get("AppUser", env.getArgument("app_user_guid"));
            if (au == null) return obj("errors", List.of("App user not found"), "user_loan_app", null);
            int n = store.where("UserLoanApp", "app_user_guid", au.get("guid")).size();
            Map<String, Object> app = store.insert("UserLoanApp", obj("__typename", "UserLoanApp", "app_user_guid", au.get("guid"), "created_at", Store.now(),
                    "updated_at", Store.now(), "created_at_index", n + 1, "submitted", false, "total_phases", 3, "phases_complete", 0));
            app.put("embedded_url", "http://localhost:3000/loan_app/" + app.get("guid"));
            app.put("loan_doc_folders", obj("$where", "LoanDocFolder", "by", "owning_user_loan_app_guid"));
            return obj("errors", List.of(), "user_loan_app", app);
        });
        b.dataFetcher("update_loan_partners", env -> loanPartner(env, true));
        b.dataFetcher("remove_loan_partner", env -> loanPartner(env, false));
        b.dataFetcher("update_activity_feed_setting", env -> {
            // sets the chosen option of one feed setting of the owner (a servicer profile)
            Map<String, Object> in = env.getArgument("setting");
            for (Map<String, Object> s : store.copies("ActivityFeedSetting", "owner_id", Store.str(in.get("owner_id"))))
                if (Objects.equals(s.get("setting_name"), in.get("setting"))) s.put("enum_value", in.get("value"));
            return obj("setting", obj("value", in.get("value"), "owner_id", in.get("owner_id"), "owner_type", in.get("owner_type")));
        });
        b.dataFetcher("hermesSyncContacts", env -> {
            // the contacts of the owner are the store's own: the sync request is done at once
            String now = Store.now();
            return obj("syncRequest", store.insert("HermesSyncRequest", obj("__typename", "HermesSyncRequest", "owner_guid", env.getArgument("ownerGuid"),
                    "owner_type", env.getArgument("ownerType"), "state", "completed", "createdAt", now, "updatedAt", now)));
        });
        b.dataFetcher("update_recent_activity", env -> {
            Map<String, Object> r = store.find("RecentContact", "guid", env.getArgument("guid"));
            if (r != null) r.put("last_activity_at", env.getArgument("time") != null ? env.getArgument("time") : Store.now());
            return obj("success", r != null, "msg", r == null ? "not found" : "updated");
        });
        b.dataFetcher("ausRun", env -> {
            Map<String, Object> req = store.insert("AusRequest", obj("__typename", "AusRequest", "loan_guid", env.getArgument("loanGuid"), "state", "FINISHED", "errors", List.of(), "created_at", Store.now()));
            Map<String, Object> loan = store.get("Loan", env.getArgument("loanGuid"));
            if (loan != null) duRun(loan, user(env));
            return obj("request", req);
        });
        b.dataFetcher("fetch_new_findings", env -> {
            Map<String, Object> loan = store.get("Loan", env.getArgument("loan_guid"));
            if (loan == null) return obj("aus_findings", null, "errors", List.of(obj("message", "Loan not found")));
            loan.put("new_du_findings_available", false);
            List<Map<String, Object>> findings = store.where("AusFinding", "loan_guid", loan.get("guid"));
            return obj("aus_findings", findings.isEmpty() ? null : findings.get(findings.size() - 1), "errors", List.of());
        });
        b.dataFetcher("ob_lock_rate", env -> {
            Map<String, Object> p = env.getArgument("priceLockParams");
            Map<String, Object> loan = store.get("Loan", p.get("loanGuid"));
            if (loan == null) return obj("success", false, "error", obj("message", "Loan not found"));
            // a rate is locked from a search the store still holds; a search no longer held has expired
            if (store.get("PricingSearch", p.get("searchId")) == null)
                return obj("success", false, "error", obj("type", "EXPIRED_SEARCH_ERROR", "label", "Search expired", "message", "The pricing search has expired; price the loan again."));
            Map<String, Object> ob = store.field(loan, "ob_loan");
            String exp = java.time.LocalDate.now().plusDays(((Number) p.get("lockPeriod")).intValue()).toString();
            // the locked scenario of the search gives the lock's APR and monthly principal and interest
            Map<String, Object> sc = new Pricing(store).scenario(Store.str(p.get("searchId")), p.get("productId"), p.get("rate"));
            if (ob != null) { ob.put("rate", p.get("rate")); ob.put("rate_lock_price", p.get("price")); ob.put("rate_lock_period", p.get("lockPeriod")); ob.put("status", "locked"); ob.put("rate_lock_expiration_date", exp); }
            if (ob != null) { ob.put("rate_lock_request_date", java.time.LocalDate.now().toString()); if (sc != null) { ob.put("rate_lock_apr", Double.valueOf(Store.str(sc.get("apr")))); ob.put("rate_lock_p_and_i_pmt", Double.valueOf(Store.str(sc.get("payment")))); } }
            loan.put("rate_locked", true);
            loan.put("rate_expiration_time", exp + "T00:00:00Z");
            return obj("success", true, "lock_period", p.get("lockPeriod"), "lock_status", "LOCKED", "lock_expiration_date", exp + "T00:00:00Z", "error", null);
        });
        b.dataFetcher("ob_product_search", env -> {
            Map<String, Object> p = env.getArgument("product_search_params");
            Map<String, Object> loan = store.get("Loan", p.get("loanGuid"));
            if (loan == null) return obj("success", false, "error", obj("message", "Loan not found"));
            // updateValues: the pricing form's values as JSON text (when the user changed them)
            Object u = null;
            try { u = p.get("updateValues") == null ? null : Json.parse(String.valueOf(p.get("updateValues"))); } catch (IllegalArgumentException ignored) { }
            if (u instanceof Map && ((Map<?, ?>) u).get("values") instanceof Map) u = ((Map<?, ?>) u).get("values");
            @SuppressWarnings("unchecked") Map<String, Object> values = u instanceof Map ? (Map<String, Object>) u : new LinkedHashMap<>();
            return obj("success", true, "search_results", Json.write(new Pricing(store).search(loan, values)), "custom_form", null, "missing_los_fields", false, "error", null);
        });
        b.dataFetcher("ob_submit_compliance_questions", env -> {
            store.insert("ComplianceAnswer", obj("loan_guid", env.getArgument("loan_guid"), "answers", env.getArgument("answers")));
            return obj("success", true, "error", null);
        });
        // a share-the-app e-mail (shareApp) names the recipient instead of a loan document
        DataFetcher<Object> docEmail = request("send_email", "loan_doc_guid"), shareEmail = request("send_email", "email");
        b.dataFetcher("send_email", env -> (env.getArgument("loan_doc_guid") == null && env.getArgument("email") != null ? shareEmail : docEmail).get(env));
        b.dataFetcher("pullCredit", env -> {
            Map<String, Object> st = store.find("CreditState", "loan_guid", env.getArgument("loanGuid"));
            // the bureaus answer at once: the loan's report of the pull and the order status the credit screens switch on (SOFT_RECEIVED / HARD_RECEIVED)
            Object type = env.getArgument("creditCheckType");
            Map<String, Object> loan = store.get("Loan", env.getArgument("loanGuid"));
            if (loan != null) AppRest.creditReport(store, loan, type == null ? "HARD" : type.toString());
            if (st != null) st.put("state", (type == null ? "HARD" : type.toString()) + "_RECEIVED");
            return request("pull_credit", "loanGuid").get(env);
        });
        b.dataFetcher("requestCreditAuthorization", env -> {
            Map<String, Object> st = store.find("CreditState", "loan_guid", env.getArgument("loanGuid"));
            if (st != null) { st.put("state", "AUTHORIZATION_PENDING"); st.put("borrowerAuthorizationState", obj("authorizationState", "PENDING")); }
            return request("credit_auth", "loanGuid").get(env);
        });
        b.dataFetcher("creditAuthorizationConsent", env -> {
            Map<String, Object> st = store.find("CreditState", "loan_guid", env.getArgument("loanGuid"));
            if (st != null) { st.put("state", "NOT_ORDERED"); st.put("borrowerAuthorizationState", obj("authorizationState", "AUTHORIZED")); }
            return request("credit_consent", "loanGuid").get(env);
        });
        b.dataFetcher("sendCreditAuthorizationReminder", request("credit_auth_reminder", "loanGuid"));
        b.dataFetcher("voa_order_with_form", env -> {
            store.insert("VerificationOrder", obj("__typename", "VerificationOrder", "owner_type", env.getArgument("owner_type"), "owner_guid", env.getArgument("record_guid"),
                    "loan_guid", env.getArgument("record_guid"), "voa_type", "voa", "report_ready", false, "report_approved", false, "form", env.getArgument("voa_form"), "created_at", Store.now(),
                    "awaiting_borrower", true));
            return obj("success", true);
        });
        b.dataFetcher("voa_approve_report", env -> {
            Map<String, Object> o = store.get("VerificationOrder", env.getArgument("order_guid"));
            if (o != null && !Boolean.TRUE.equals(o.put("report_approved", true))) {
                // the loan no longer counts the report among those awaiting the loan officer's approval
                Map<String, Object> loan = store.get("Loan", o.get("loan_guid"));
                if (loan != null) loan.put("needing_report_approval_voa_orders", ((Number) loan.get("needing_report_approval_voa_orders")).intValue() - 1);
            }
            return obj("success", o != null);
        });
        b.dataFetcher("voa_resubmit_request", request("voa_resubmit", "order_guid"));
        b.dataFetcher("voa_upgrade_order", request("voa_upgrade", "order_guid"));
        b.dataFetcher("voa_resend_email", request("voa_resend_email", "order_guid"));
        b.dataFetcher("voa_send_borrower_fix_accounts_link", request("voa_fix_link", "order_guid"));
        b.dataFetcher("verificationVoieOrderReport", env -> {
            store.insert("VOIEOrder", obj("__typename", "VOIEOrderType", "loan_guid", env.getArgument("loanGuid"), "loan_app_guid", env.getArgument("userLoanAppGuid"),
                    "borrower_type", env.getArgument("orderFor"), "orderType", "voie", "isRefreshing", false, "reportReady", "false", "reportApproved", "false", "updatedAt", Store.now(),
                    "form", env.getArgument("orderForm")));
            return obj("success", true);
        });
        b.dataFetcher("verificationVoieApproveReport", env -> {
            Map<String, Object> o = store.get("VOIEOrder", env.getArgument("voieGuid"));
            if (o != null) o.put("reportApproved", "true");
            return obj("success", o != null);
        });
        b.dataFetcher("verificationVoieRefreshReport", env -> {
            Map<String, Object> o = store.get("VOIEOrder", env.getArgument("voieOrderGuid"));
            if (o != null) { o.put("reportRefreshedAt", Store.now()); o.put("isRefreshing", "false"); }
            return obj("success", o != null);
        });
        b.dataFetcher("verificationVoieSendConnectEmail", request("voie_connect_email", "voieOrderGuid"));
    }

    private static List<Map<String, Object>> edges(List<Map<String, Object>> nodes) {
        List<Map<String, Object>> e = new ArrayList<>();
        for (int i = 0; i < nodes.size(); i++) e.add(obj("cursor", String.valueOf(i), "node", nodes.get(i)));
        return e;
    }

    private Map<String, Object> withFromMe(Map<String, Object> m, Map<String, Object> u) {
        Map<String, Object> c = new LinkedHashMap<>(m);
        c.put("fromMe", u != null && Objects.equals(m.get("user_guid"), u.get("chat_user_guid")));
        return c;
    }

    /** Sets (or clears) the loan's buyer or seller agent from a partner. */
    private Object loanPartner(DataFetchingEnvironment env, boolean set) {
        Map<String, Object> in = env.getArgument("loan_partner");
        Map<String, Object> loan = store.get("Loan", in.get("loan_guid") != null ? in.get("loan_guid") : in.get("loan_id"));
        if (loan == null) return obj("loan", null);
        String key = Boolean.TRUE.equals(in.get("is_buyer_agent")) ? "buyer_agent" : "seller_agent";
        if (!set) { loan.put(key, null); return obj("loan", loan); }
        Map<String, Object> p = store.get("Partner", in.get("partner_guid") != null ? in.get("partner_guid") : in.get("partner_id"));
        if (p == null) return obj("loan", loan);
        loan.put(key, obj("__typename", "LoanPartner", "id", p.get("id"), "name", p.get("name") + " " + p.get("last_name"), "full_name", p.get("name") + " " + p.get("last_name"),
                "company_name", p.get("company_name"), "partner_type", key.equals("buyer_agent") ? "Buyer's Agent" : "Seller's Agent",
                "phone", p.get("phone"), "email", p.get("email"), "city", p.get("city"), "state", p.get("state"), "zip", p.get("zip"),
                "partner", Store.ref("Partner", p.get("guid"))));
        return obj("loan", loan);
    }
}
