// Back-end stand-in (stubs/backend): the server-composed screens the app renders from GraphQL
// (borrower context picker, dashboard progress/details/folders, document portal, loan details).
// Each is built on request from the loans, loan applications, milestones, folders and documents
// in the Store, as lists of the card types (with __typename) that the app's unions expect.
package stubs.backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Screens {
    private final Store store;

    Screens(Store store) { this.store = store; }

    private static Map<String, Object> card(String type, Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("__typename", type);
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private String address(Map<String, Object> loan) {
        Map<String, Object> p = store.field(loan, "loan_property");
        return p == null ? "Loan " + loan.get("loan_number") : p.get("street") + ", " + p.get("city") + ", " + p.get("state");
    }

    /** The activation code of the loan officer serving a loan or app user ("" if none). */
    private String sacOf(Map<String, Object> owner) {
        Map<String, Object> sp = store.field(owner, "servicer_profile");
        Map<String, Object> c = sp == null ? null : store.find("ServicerActivationCode", "servicer_guid", sp.get("guid"));
        return c == null ? "" : Store.str(c.get("code"));
    }

    /** The app user the app names: it sends the signed-in user's guid (its session "guid") where an app user's guid is asked for. */
    private Map<String, Object> appUser(Object guid) {
        Map<String, Object> au = store.get("AppUser", guid);
        return au != null ? au : store.field(store.get("User", guid), "app_user");
    }

    /** Title, one property card per loan and loan application of the app user, and a new-loan button. */
    List<Map<String, Object>> contextPicker(Object appUserGuid) {
        List<Map<String, Object>> out = new ArrayList<>();
        Map<String, Object> au = appUser(appUserGuid);
        if (au == null) return out;
        out.add(card("Title", "title", "Choose a loan", "headingLevel", "h1", "count", null, "countColor", null));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> loan : GraphQLApi.castList(store.field(au, "loans")))
            rows.add(card("PropertyCard", "title", address(loan), "subtitle", "Loan #" + loan.get("loan_number"), "description", loan.get("loan_purpose"),
                    "alertCount", store.where("LoanTask", "loan_guid", loan.get("guid")).size(), "accentColor", "#2E7D32", "guid", loan.get("guid"), "guidType", "loan", "sac", sacOf(loan)));
        for (Map<String, Object> app : store.where("UserLoanApp", "app_user_guid", au.get("guid")))
            if (app.get("loan_guid") == null)
                rows.add(card("PropertyCard", "title", "Loan application", "subtitle", Boolean.TRUE.equals(app.get("submitted")) ? "Submitted" : "In progress",
                        "description", app.get("phases_complete") + " of " + app.get("total_phases") + " steps complete", "alertCount", 0, "accentColor", "#1565C0", "guid", app.get("guid"), "guidType", "user_loan_app", "sac", sacOf(au)));
        out.add(card("ContextGroup", "title", "Your loans", "rows", rows));
        out.add(card("Spacer", "space", 16.0));
        out.add(card("SmallButton", "title", "Start a new loan", "icon", "sn-icon-plus", "action", "new_loan_app", "actionIcon", "chevron_right", "wrapInCard", true, "style", "primary", "cardColor", null));
        return out;
    }

    /** One task card per milestone of the loan: done, current (accented) or still to come. */
    List<Map<String, Object>> progress(String loanGuid) {
        List<Map<String, Object>> out = new ArrayList<>();
        Map<String, Object> loan = store.get("Loan", loanGuid);
        if (loan == null) return out;
        List<Map<String, Object>> ms = GraphQLApi.castList(store.field(loan, "loan_milestones"));
        out.add(card("Title", "title", "Loan progress", "headingLevel", "h2", "count", ms.size(), "countColor", "#616161"));
        int step = 0;
        for (Map<String, Object> m : ms) {
            step++;
            Map<String, Object> def = store.field(m, "loan_milestone_definition");
            boolean done = Boolean.TRUE.equals(m.get("completed")), current = Boolean.TRUE.equals(m.get("isCurrentMilestone"));
            out.add(card("TaskCard", "title", def == null ? "Step " + step : def.get("name"),
                    "subtitle", done ? "Completed" : current ? "In progress" : "Step " + step + " of " + ms.size(),
                    "icon", done ? "sn-icon-check-circle" : "sn-icon-time-arrow", "accentColor", current ? "#2E7D32" : "#9E9E9E", "action", "", "actionIcon", "",
                    "guid", loan.get("guid"), "guidType", "loan", "activationRoute", null, "taskDetail", null, "unactionableText", def == null ? null : def.get("client_msg")));
        }
        return out;
    }

    /** Title and one header row per loan fact (amount, program, purpose, property). */
    List<Map<String, Object>> loanDetails(String loanGuid) {
        List<Map<String, Object>> out = new ArrayList<>();
        Map<String, Object> loan = store.get("Loan", loanGuid);
        if (loan == null) return out;
        out.add(card("Title", "title", "Loan details", "headingLevel", "h2", "count", null, "countColor", null));
        String[][] facts = {{"Loan amount", "$" + String.format("%,.0f", ((Number) loan.getOrDefault("loan_amount", 0)).doubleValue())},
                {"Loan program", String.valueOf(loan.get("loan_program"))}, {"Loan purpose", String.valueOf(loan.get("loan_purpose"))}, {"Property", address(loan)}};
        for (String[] f : facts) out.add(card("FolderHeader", "title", f[0], "subtitle", f[1], "subtitleColor", "#616161", "description", null));
        return out;
    }

    /** A count of documents: "1 document", "2 documents". */
    private static String documents(int n) {
        return n + (n == 1 ? " document" : " documents");
    }

    /** Header and one document card per document of a folder. */
    List<Map<String, Object>> docFolder(String folderGuid) {
        List<Map<String, Object>> content = new ArrayList<>();
        Map<String, Object> f = store.get("LoanDocFolder", folderGuid);
        if (f == null) return List.of();
        List<Map<String, Object>> docs = store.where("LoanDoc", "loan_doc_folder_guid", f.get("guid"));
        content.add(card("FolderHeader", "title", f.get("name"), "subtitle", documents(docs.size()), "subtitleColor", "#616161", "description", f.get("description")));
        for (Map<String, Object> d : docs)
            content.add(card("Document", "guid", d.get("guid"), "title", d.get("name"), "status", d.get("status"), "accentColor", "complete".equals(d.get("status")) ? "#2E7D32" : "#F9A825", "action", "viewDocument", "actionIcon", "sn-icon-chevron-right", "url", d.get("image_url")));
        content.add(card("AddDocPane", "icon", "sn-icon-document-add", "text", "Add a document", "action", "addDocumentMenu"));
        content.add(card("DocumentDrafts"));
        Map<String, Object> folder = new LinkedHashMap<>();
        folder.put("content", content);
        return List.of(folder);
    }

    /** Document portal: the folders of the loan as a card slider, or a folder's documents. */
    List<Map<String, Object>> valvoRio(String loanGuid, String folderGuid) {
        List<Map<String, Object>> out = new ArrayList<>();
        if (folderGuid != null) {
            Map<String, Object> f = store.get("LoanDocFolder", folderGuid);
            if (f == null) return out;
            // The folder's name (and its count of documents) is the screen's title: its documents only, or an empty state.
            for (Map<String, Object> d : store.where("LoanDoc", "loan_doc_folder_guid", f.get("guid")))
                out.add(card("DocumentCardButton", "icon", "sn-icon-document-check", "iconColor", "#1565C0", "title", d.get("name"), "subtitle", d.get("status"), "actionIcon", "sn-icon-chevron-right", "documentType", "loan_doc", "documentGuid", d.get("guid")));
            if (out.isEmpty()) out.add(card("HeroBanner", "title", "No documents yet", "subtitle", f.get("description"), "image", "sn-illustration-open-box", "fullScreen", true, "wrapInCard", false));
            return out;
        }
        Map<String, Object> loan = store.get("Loan", loanGuid);
        if (loan == null) return out;
        out.add(card("HeroBanner", "title", "Your documents", "subtitle", address(loan), "image", "sn-icon-document-image", "fullScreen", false, "wrapInCard", false));
        List<Map<String, Object>> cards = new ArrayList<>();
        // The borrower's drafts (documents on the phone not sent yet) are the app's, not the server's: the app counts them
        // in their folder card ("not-sent").
        cards.add(card("DocumentFolderCard", "title", "Not sent", "subtitle", "Documents not sent yet", "image", "sn-icon-paper-airplane", "guid", "not-sent"));
        for (Map<String, Object> f : store.where("LoanDocFolder", "owning_loan_guid", loan.get("guid")))
            cards.add(card("DocumentFolderCard", "title", f.get("name"), "subtitle", documents(store.where("LoanDoc", "loan_doc_folder_guid", f.get("guid")).size()), "image", "sn-icon-folder", "guid", f.get("guid")));
        out.add(card("CardSlider", "title", card("Title", "title", "Folders", "headingLevel", "h2", "count", cards.size(), "countColor", "#616161"), "cards", cards));
        // The ways to add documents: pictures to upload, a PDF to send (each kept as a draft until it is sent).
        out.add(card("SmallButton", "title", "Upload a document", "icon", "sn-icon-upload", "action", "upload_document", "actionIcon", "sn-icon-chevron-right", "wrapInCard", true, "style", "primary", "cardColor", null));
        out.add(card("SmallButton", "title", "Send a PDF", "icon", "sn-icon-paper-airplane", "action", "send_document", "actionIcon", "sn-icon-chevron-right", "wrapInCard", true, "style", "primary", "cardColor", null));
        out.add(card("Spacer", "space", 8.0));
        return out;
    }

    /** The context of a loan-details screen (loan, its app user and loan application, upload rights). */
    Map<String, Object> loanDetailsResult(String loanGuid, String folderGuid) {
        return loanDetailsResult(loanGuid, folderGuid, false);
    }

    /** The same, with the rows of the loan (or only its milestones): a title, the current milestone, key facts. */
    Map<String, Object> loanDetailsResult(String loanGuid, String folderGuid, boolean onlyMilestones) {
        return loanDetailsResult(loanGuid, folderGuid, onlyMilestones, false);
    }

    /** The same; with [onlyDocs] the rows are the loan's document folders, with a folder its documents (as loan tasks). */
    Map<String, Object> loanDetailsResult(String loanGuid, String folderGuid, boolean onlyMilestones, boolean onlyDocs) {
        Map<String, Object> loan = store.get("Loan", loanGuid);
        Map<String, Object> ctx = new LinkedHashMap<>();
        Map<String, Object> borrower = store.field(loan, "borrower");
        Map<String, Object> au = store.field(borrower, "app_user");
        ctx.put("appUserGuid", au == null ? null : au.get("guid"));
        ctx.put("loanGuid", loan == null ? null : loan.get("guid"));
        ctx.put("loanAppGuid", loan == null ? null : loan.get("loan_app_guid"));
        ctx.put("loanDocFolderGuid", folderGuid);
        ctx.put("canUploadDocs", loan != null);
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("loanDetailsContext", ctx);
        List<Map<String, Object>> rows = new ArrayList<>();
        if (loan != null && (onlyDocs || folderGuid != null))
            for (Map<String, Object> t : folderGuid != null ? store.where("LoanDoc", "loan_doc_folder_guid", folderGuid) : store.where("LoanDocFolder", "owning_loan_guid", loan.get("guid")))
                rows.add(card("LoanDetailsLoanTask", "task", t));
        r.put("loanDetailsRows", loan == null ? List.of() : onlyDocs || folderGuid != null ? rows : loanDetailsRows(loan, onlyMilestones));
        return r;
    }

    private List<Map<String, Object>> loanDetailsRows(Map<String, Object> loan, boolean onlyMilestones) {
        List<Map<String, Object>> rows = new ArrayList<>();
        List<Map<String, Object>> milestones = store.field(loan, "loan_milestones");
        if (milestones == null) milestones = List.of();
        if (!onlyMilestones) rows.add(card("LoanDetailsHeader", "title", address(loan), "type", "title", "loanGuid", loan.get("guid"),
                "loanAppGuid", loan.get("loan_app_guid"), "badgeCount", null));
        for (Map<String, Object> m : milestones) {
            if (!onlyMilestones && !Boolean.TRUE.equals(m.get("isCurrentMilestone"))) continue;
            Map<String, Object> def = store.field(m, "loan_milestone_definition");
            rows.add(card("LoanDetailsLoanProgress", "displaySmaller", !onlyMilestones, "displayAccessory", !onlyMilestones,
                    "totalMilestoneCount", milestones.size(), "loanGuid", loan.get("guid"),
                    "milestone", card("Milestone", "status", m.get("status"), "completed", m.get("completed"), "loan_id", Store.str(loan.get("id")),
                            "isCurrentMilestone", Boolean.TRUE.equals(m.get("isCurrentMilestone")),
                            "loan_milestone_definition", def == null ? null : card("LoanMilestoneDefinition", "name", def.get("name"),
                                    "description", def.get("description"), "step", def.get("step")))));
        }
        if (onlyMilestones) return rows;
        List<Map<String, Object>> kv = new ArrayList<>();
        kv.add(card("KeyValues", "key", "Loan number", "value", Store.str(loan.get("loan_number")), "type", "text"));
        if (loan.get("loan_program") != null) kv.add(card("KeyValues", "key", "Loan program", "value", Store.str(loan.get("loan_program")), "type", "text"));
        if (loan.get("loan_amount") != null) kv.add(card("KeyValues", "key", "Loan amount", "value", String.format(java.util.Locale.US, "$%,.0f", ((Number) loan.get("loan_amount")).doubleValue()), "type", "text"));
        rows.add(card("LoanDetailsKeyValues", "keyValues", kv));
        return rows;
    }

    /** The loan of a dashboard request: the loan named, or the app user's default loan (null for a loan application). */
    private Map<String, Object> loanFor(String loanGuid, String appGuid, String appUserGuid) {
        if (loanGuid != null) return store.get("Loan", loanGuid);
        if (appGuid != null) return null;
        Map<String, Object> au = appUser(appUserGuid);
        return au == null ? null : store.get("Loan", au.get("default_loan_guid"));
    }

    /** Task cards of a loan or loan application: its document folders still to upload (or done), and an unsubmitted application. */
    List<Map<String, Object>> tasks(String loanGuid, String appGuid, String appUserGuid, boolean done) {
        List<Map<String, Object>> out = new ArrayList<>();
        Map<String, Object> loan = loanFor(loanGuid, appGuid, appUserGuid);
        List<Map<String, Object>> folders = loan != null ? store.where("LoanDocFolder", "owning_loan_guid", loan.get("guid"))
                : store.where("LoanDocFolder", "owning_user_loan_app_guid", appGuid);
        for (Map<String, Object> f : folders) {
            if ("Complete".equals(f.get("status")) != done) continue;
            out.add(card("TaskCard", "title", f.get("name"), "subtitle", done ? f.get("status_message") : f.get("description"), "icon", done ? "sn-icon-check-circle" : "sn-icon-document-add",
                    "accentColor", done ? "#9E9E9E" : "#F9A825", "action", done ? "" : "uploadDocument", "actionIcon", done ? "" : "sn-icon-chevron-right",
                    "guid", f.get("guid"), "guidType", "LoanDocFolder", "activationRoute", null, "taskDetail", null, "unactionableText", null));
        }
        Map<String, Object> app = store.get("UserLoanApp", loan != null ? loan.get("loan_app_guid") : appGuid);
        if (app != null && Boolean.TRUE.equals(app.get("submitted")) == done)
            out.add(0, card("TaskCard", "title", done ? "Loan application submitted" : "Finish your loan application",
                    "subtitle", app.get("phases_complete") + " of " + app.get("total_phases") + " steps complete", "icon", done ? "sn-icon-check-circle" : "sn-icon-clipboard",
                    "accentColor", done ? "#9E9E9E" : "#1565C0", "action", done ? "" : "continueLoanApp", "actionIcon", done ? "" : "sn-icon-chevron-right",
                    "guid", app.get("guid"), "guidType", "UserLoanApp", "activationRoute", null, "taskDetail", null, "unactionableText", null));
        if (loan != null) out.addAll(disclosureTasks(loan, done));
        // the lender's web tasks for the loan (BorrowerTask), each opening its page of the borrower web app
        for (Map<String, Object> t : loan == null ? List.<Map<String, Object>>of() : store.where("BorrowerTask", "loan_guid", loan.get("guid"))) {
            if (Boolean.TRUE.equals(t.get("completed")) != done) continue;
            out.add(card("TaskCard", "title", t.get("title"), "subtitle", t.get("description"), "icon", done ? "sn-icon-check-circle" : "sn-icon-clipboard",
                    "accentColor", done ? "#9E9E9E" : "#1565C0", "action", done ? "" : "borrowerTask", "actionIcon", done ? "" : "sn-icon-chevron-right",
                    "guid", t.get("guid"), "guidType", "BorrowerTask", "activationRoute", t.get("route"), "taskDetail", null, "unactionableText", null));
        }
        return out;
    }

    /** Task cards of the loan's disclosure assignments that its borrower is to act on (to do or done), each with the assignment as its detail. */
    private List<Map<String, Object>> disclosureTasks(Map<String, Object> loan, boolean done) {
        List<Map<String, Object>> out = new ArrayList<>();
        Map<String, Object> au = store.field(store.field(loan, "borrower"), "app_user");
        Map<String, Object> user = au == null ? null : store.field(au, "user");
        for (Map<String, Object> a : store.where("Assignment", "loan_guid", loan.get("guid"))) {
            if (user == null || !user.get("guid").equals(a.get("assignee_user_guid")) || Boolean.TRUE.equals(a.get("completed")) != done) continue;
            Map<String, Object> who = store.field(a, "assignee");
            Map<String, Object> detail = card("DisclosureAssignment", "guid", a.get("guid"), "name", a.get("label"), "completed", done, "action_type", null,
                    "sub_label", a.get("sub_label"), "due_at", blankToNull(a.get("due_date")), "completed_at", blankToNull(a.get("completed_at")),
                    "started_at", blankToNull(a.get("started_at")), "status", done ? "completed" : "pending",
                    "disclosure_package", card("DisclosurePackage", "loan_guid", loan.get("guid"), "loan_type", "loan"),
                    "user_assignments", a.get("action_options"),
                    "assignee", who == null ? null : card("Assignee", "contact_type", who.get("contact_type"), "full_name", who.get("name"), "phone", null,
                            "email", who.get("email"), "guid", who.get("guid")));
            out.add(card("TaskCard", "title", a.get("label"), "subtitle", a.get("sub_label"), "icon", done ? "sn-icon-check-circle" : "sn-icon-document-e-sign",
                    "accentColor", done ? "#9E9E9E" : "#C62828", "action", done ? "" : "startDisclosureAssignment", "actionIcon", done ? "" : "sn-icon-chevron-right",
                    "guid", a.get("guid"), "guidType", "Assignment", "activationRoute", null, "taskDetail", detail, "unactionableText", null));
        }
        return out;
    }

    private static Object blankToNull(Object o) {
        return o == null || String.valueOf(o).isBlank() ? null : o;
    }

    /** The borrower dashboard: a title, the tasks to do, and buttons for completed tasks and uploads. */
    List<Map<String, Object>> dashboard(String loanGuid, String appGuid, String appUserGuid) {
        List<Map<String, Object>> todo = tasks(loanGuid, appGuid, appUserGuid, false);
        List<Map<String, Object>> content = new ArrayList<>();
        Map<String, Object> loan = loanFor(loanGuid, appGuid, appUserGuid);
        content.add(card("Title", "title", loan == null ? "Your loan application" : address(loan), "headingLevel", "h1", "count", null, "countColor", null));
        List<Map<String, Object>> open = new ArrayList<>(todo);
        if (open.isEmpty()) open.add(card("ZeroStateCard", "title", "You're all caught up", "subtitle", "No tasks right now", "primaryColor", "#2E7D32", "image", "sn-icon-check-circle"));
        // The app lists the task cards themselves (it maps a TaskGroup to nothing).
        content.addAll(open);
        if (loan != null) {
            // The loan's current step and amount, each card opening its page (progress, details).
            String step = "Not started";
            for (Map<String, Object> m : GraphQLApi.castList(store.field(loan, "loan_milestones"))) {
                Map<String, Object> def = store.field(m, "loan_milestone_definition");
                if (Boolean.TRUE.equals(m.get("isCurrentMilestone")) && def != null) step = String.valueOf(def.get("name"));
            }
            Map<String, Object> progress = card("ExpansionCard", "cardTitle", card("Title", "title", "Loan progress", "headingLevel", "h2", "count", null, "countColor", null),
                    "items", List.of(card("Tidbit", "key", "Current step", "value", step, "size", "small")), "footerAction", "expandProgress", "footerText", "See all progress");
            Map<String, Object> details = card("ExpansionCard", "cardTitle", card("Title", "title", "Your loan", "headingLevel", "h2", "count", null, "countColor", null),
                    "items", List.of(card("Tidbit", "key", "Loan amount", "value", "$" + String.format("%,.0f", ((Number) loan.getOrDefault("loan_amount", 0)).doubleValue()), "size", "small")),
                    "footerAction", "expandLoanDetails", "footerText", "See loan details");
            content.add(card("ExpansionPanel", "style", null, "panelTitle", null, "cards", List.of(progress, details)));
        }
        // a verification of assets the loan officer ordered that waits on the borrower: the link to connect the bank
        for (Map<String, Object> o : loan == null ? List.<Map<String, Object>>of() : store.where("VerificationOrder", "loan_guid", loan.get("guid")))
            if (Boolean.TRUE.equals(o.get("awaiting_borrower"))) {
                content.add(card("QuickLinkCard", "quickLinks", List.of(card("QuickLinks", "title", "Link your bank accounts", "action", "voa", "actionUrl", null, "launchBrowser", false))));
                break;
            }
        content.add(card("SmallButton", "title", "Completed tasks", "icon", "sn-icon-check-circle", "action", "viewCompletedTasks", "actionIcon", "sn-icon-chevron-right", "wrapInCard", true, "style", "secondary", "cardColor", "#F5F5F5"));
        content.add(card("SmallButton", "title", "Upload a document", "icon", "sn-icon-upload", "action", "upload_document", "actionIcon", "sn-icon-chevron-right", "wrapInCard", true, "style", "primary", "cardColor", null));
        Map<String, Object> detail = new LinkedHashMap<>();
        detail.put("content", content);
        return List.of(detail);
    }

    /**
     * The action button of the borrower's home (BorrowerActionButton) for the loan or loan application in context, else the
     * default loan: the loan's current step and a way to it, the application still to finish, or, with neither, a start.
     */
    Map<String, Object> actionButton(Map<String, Object> au, Object loanGuid, Object appGuid) {
        Map<String, Object> app = store.get("UserLoanApp", appGuid);
        Map<String, Object> loan = store.get("Loan", loanGuid != null ? loanGuid : app != null ? app.get("loan_guid") : au.get("default_loan_guid"));
        if (app == null && loan == null && loanGuid == null)
            for (Map<String, Object> a : store.where("UserLoanApp", "app_user_guid", au.get("guid"))) if (a.get("loan_guid") == null) app = a;
        if (loan != null) {
            String step = "Your loan is on its way.";
            for (Map<String, Object> m : GraphQLApi.castList(store.field(loan, "loan_milestones"))) {
                Map<String, Object> def = store.field(m, "loan_milestone_definition");
                if (Boolean.TRUE.equals(m.get("isCurrentMilestone")) && def != null) step = String.valueOf(def.get("client_msg"));
            }
            return card("BorrowerActionButton", "title", step, "buttonMessage", "View my loan", "startNewLoanApp", false, "loanAppGuid", null);
        }
        if (app != null) {
            boolean submitted = Boolean.TRUE.equals(app.get("submitted"));
            return card("BorrowerActionButton", "title", submitted ? "Your loan application is submitted." : "Your loan application is " + app.get("phases_complete") + " of " + app.get("total_phases") + " steps complete.",
                    "buttonMessage", submitted ? "View my loan" : "Continue application", "startNewLoanApp", false, "loanAppGuid", submitted ? null : app.get("guid"));
        }
        return card("BorrowerActionButton", "title", "Ready to buy a home?", "buttonMessage", "Start your application", "startNewLoanApp", true, "loanAppGuid", null);
    }

    /** What the side menu shows for the borrower's current loan context, and whether there is another to switch to. */
    Map<String, Object> context(String appUserGuid, String loanGuid, String appGuid) {
        Map<String, Object> loan = loanFor(loanGuid, appGuid, appUserGuid);
        Map<String, Object> app = store.get("UserLoanApp", loan != null ? loan.get("loan_app_guid") : appGuid);
        Map<String, Object> au = appUser(appUserGuid);
        // a loan or application of someone else is no context of this app user
        if (au != null && (loan != null ? !GraphQLApi.castList(store.field(au, "loans")).contains(loan) : app != null && !au.get("guid").equals(app.get("app_user_guid")))) return null;
        if (au == null) au = store.field(store.field(loan, "borrower"), "app_user");
        if (au == null && app != null) au = store.get("AppUser", app.get("app_user_guid"));
        if (loan == null && app == null) return null;
        int contexts = 0;
        if (au != null) {
            contexts += GraphQLApi.castList(store.field(au, "loans")).size();
            for (Map<String, Object> a : store.where("UserLoanApp", "app_user_guid", au.get("guid"))) if (a.get("loan_guid") == null) contexts++;
        }
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("sideMenuTitle", loan != null ? address(loan) : "Loan application");
        c.put("sideMenuSubtitle", loan != null ? "Loan #" + loan.get("loan_number") : Boolean.TRUE.equals(app.get("submitted")) ? "Submitted" : "In progress");
        c.put("appUserGuid", au == null ? null : au.get("guid"));
        c.put("loanGuid", loan == null ? null : loan.get("guid"));
        c.put("loanAppGuid", app == null ? null : app.get("guid"));
        c.put("showSwitchLoan", contexts > 1);
        return c;
    }
}
