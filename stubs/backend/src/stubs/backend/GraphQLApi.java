// Back-end stand-in (stubs/backend): the /graphql endpoint. graphql-java executes the app's
// Apollo requests against stubs/backend/schema.graphqls; the data fetchers below read and write the
// in-memory Store. Fields without a fetcher of their own read the key of the same name from the
// stored object (following $ref/$where), and lists served where the schema has a connection type
// (nodes/edges/pageInfo) are paged by the field's first/after/search/order arguments.
package stubs.backend;

import graphql.ExecutionInput;
import graphql.ExecutionResult;
import graphql.GraphQL;
import graphql.GraphQLContext;
import graphql.language.ArrayValue;
import graphql.language.BooleanValue;
import graphql.language.EnumValue;
import graphql.language.FloatValue;
import graphql.language.IntValue;
import graphql.language.Field;
import graphql.language.NullValue;
import graphql.language.ObjectField;
import graphql.language.ObjectValue;
import graphql.language.OperationDefinition;
import graphql.language.StringValue;
import graphql.language.Value;
import graphql.parser.Parser;
import graphql.schema.Coercing;
import graphql.schema.DataFetcher;
import graphql.schema.DataFetchingEnvironment;
import graphql.schema.GraphQLFieldsContainer;
import graphql.schema.GraphQLObjectType;
import graphql.schema.GraphQLScalarType;
import graphql.schema.GraphQLType;
import graphql.schema.GraphQLTypeUtil;
import graphql.schema.TypeResolver;
import graphql.schema.idl.FieldWiringEnvironment;
import graphql.schema.idl.InterfaceWiringEnvironment;
import graphql.schema.idl.RuntimeWiring;
import graphql.schema.idl.SchemaGenerator;
import graphql.schema.idl.SchemaParser;
import graphql.schema.idl.TypeDefinitionRegistry;
import graphql.schema.idl.TypeRuntimeWiring;
import graphql.schema.idl.UnionWiringEnvironment;
import graphql.schema.idl.WiringFactory;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

public final class GraphQLApi {
    private final Store store;
    private final GraphQL graphql;
    private final String wsUrl;

    public GraphQLApi(Store store, Path sdl, String wsUrl, ChatSocket chat) {
        this.store = store;
        this.wsUrl = wsUrl;
        TypeDefinitionRegistry reg = new SchemaParser().parse(sdl.toFile());
        RuntimeWiring.Builder w = RuntimeWiring.newRuntimeWiring().wiringFactory(new Factory());
        for (String s : new String[]{"ISO8601DateTime", "JSON", "FicoScore", "ZipCode", "Long", "Any"}) w.scalar(passThrough(s));
        w.type("Query", this::queries);
        w.type("Mutation", b -> { new Mutations(store, chat).wire(b); return b; });
        w.type("User", b -> b.dataFetcher("push_message_record_service", env -> pushRecordService(store, env.getSource(), env)));
        w.type("ServicerProfile", this::servicerProfile);
        // the lender's milestones, which the pipeline's milestone filter names by id
        w.type("Organization", b -> b.dataFetcher("defaultLoanMilestoneDefinitions", env -> {
            List<Map<String, Object>> l = new ArrayList<>();
            for (Map<String, Object> d : store.all("LoanMilestoneDefinition")) l.add(Map.of("id", d.get("guid"), "name", d.get("name")));
            return l;
        }));
        w.type("AppUser", b -> b.dataFetcher("borrower_action_button", env -> new Screens(store).actionButton(env.getSource(), env.getArgument("loan_guid"), env.getArgument("loan_app_guid"))));
        // a loan officer in the share flow's list carries his effective feature settings (has_cobrand), his last name (lastName)
        // and the e-mail of his user (whose contact he is)
        w.type("ServicerProfilesNodes", b -> b.dataFetcher("feature_setting", env -> {
            Map<String, Object> s = store.find("EffectiveServicerProfileSettings", "servicer_guid", ((Map<?, ?>) env.getSource()).get("guid"));
            return s == null ? null : s.get("feature_setting");
        }).dataFetcher("lastName", env -> ((Map<?, ?>) env.getSource()).get("last_name")).dataFetcher("email", env -> {
            Map<String, Object> u = store.find("User", "contact_guid", ((Map<?, ?>) env.getSource()).get("guid"));
            return u == null ? null : u.get("email");
        }));
        w.type("ChatUser", b -> b.dataFetcher("isMe", env -> user(env) != null && Objects.equals(((Map<?, ?>) env.getSource()).get("guid"), user(env).get("chat_user_guid"))));
        // a channel's members and the chat user search answer as these types: isMe is the viewer's own chat user
        for (String t : new String[]{"Users", "ChatUserConnectionEdgesNode"})
            w.type(t, b -> b.dataFetcher("isMe", env -> user(env) != null && Objects.equals(((Map<?, ?>) env.getSource()).get("guid"), user(env).get("chat_user_guid"))));
        w.type("ChannelMessage", b -> b.dataFetcher("fromMe", env -> {
            // whether the viewer sent it
            Map<String, Object> u = user(env);
            return u != null && Objects.equals(Store.str(((Map<?, ?>) env.getSource()).get("user_guid")), Store.str(u.get("chat_user_guid")));
        }));
        // a loan's partners: those linked to the loan, or (through_loan) those its loan application named
        w.type("Loan", b -> b.dataFetcher("partners", env -> store.field(env.getSource(), Boolean.TRUE.equals(env.getArgument("through_loan")) ? "loan_app_partners" : "partners")));
        // a loan application's web form (every application has one; the app reads it as non-null), as the stand-in makes them
        w.type("UserLoanApp", b -> b.dataFetcher("embedded_url", env -> {
            Map<?, ?> a = env.getSource();
            return a.get("embedded_url") != null ? a.get("embedded_url") : "http://localhost:3000/loan_app/" + a.get("guid");
        }));
        w.type("PublicResult", b -> b.dataFetcher("servicerActivationCode", env -> store.find("ServicerActivationCode", "code", env.getArgument("sac"))));
        DataFetcher<Object> channelName = env -> {
            // the other members, as the viewer sees the channel (in the channel list too)
            List<String> names = new ArrayList<>();
            for (Map<String, Object> u : castList(store.field(env.getSource(), "users")))
                if (user(env) == null || !Objects.equals(u.get("guid"), user(env).get("chat_user_guid"))) names.add(Store.str(u.get("fullName")));
            return names.isEmpty() ? ((Map<?, ?>) env.getSource()).get("displayName") : String.join(", ", names);
        };
        w.type("Channel", b -> b.dataFetcher("channelMessages", env -> connection(messagesOf(env.getSource()), env)).dataFetcher("displayName", channelName));
        w.type("ChannelsEdgesNode", b -> b.dataFetcher("displayName", channelName));
        graphql = GraphQL.newGraphQL(new SchemaGenerator().makeExecutableSchema(reg, w.build())).build();
    }

    /** Runs one Apollo request ({operationName, query, variables}) for the signed-in user (may be null). */
    @SuppressWarnings("unchecked")
    public Map<String, Object> execute(Map<String, Object> request, Map<String, Object> user) {
        Map<String, Object> vars = request.get("variables") instanceof Map ? (Map<String, Object>) request.get("variables") : Collections.emptyMap();
        ExecutionInput in = ExecutionInput.newExecutionInput()
                .query(query(request))
                .operationName((String) request.get("operationName"))
                .variables(vars)
                .graphQLContext(user == null ? Map.of() : Map.of("user", user))
                .build();
        ExecutionResult r;
        synchronized (store) { r = graphql.execute(in); }
        return r.toSpecification();
    }

    /** Whether a request asks only for fields open without sign-in (publicResult). */
    static boolean isPublic(Map<String, Object> request) {
        try {
            for (OperationDefinition op : Parser.parse(query(request)).getDefinitionsOfType(OperationDefinition.class))
                for (Field f : op.getSelectionSet().getSelectionsOfType(graphql.language.Field.class))
                    if (!f.getName().equals("publicResult") && !f.getName().equals("__typename")) return false;
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }

    /** The request's document; an operation without variables may come as "query name() {", read as "query name {". */
    private static String query(Map<String, Object> request) {
        return String.valueOf(request.get("query")).replaceFirst("^(\\s*(?:query|mutation)\\s+\\w+)\\s*\\(\\s*\\)", "$1");
    }

    // ---- generic reading -------------------------------------------------------------------

    private final class Factory implements WiringFactory {
        @Override public boolean providesTypeResolver(InterfaceWiringEnvironment e) { return true; }
        @Override public TypeResolver getTypeResolver(InterfaceWiringEnvironment e) { return GraphQLApi::resolveType; }
        @Override public boolean providesTypeResolver(UnionWiringEnvironment e) { return true; }
        @Override public TypeResolver getTypeResolver(UnionWiringEnvironment e) { return GraphQLApi::resolveType; }
        @Override public DataFetcher<?> getDefaultDataFetcher(FieldWiringEnvironment e) {
            return env -> {
                GraphQLType t = GraphQLTypeUtil.unwrapAll(env.getFieldType());
                boolean conn = t instanceof GraphQLFieldsContainer && isConnection((GraphQLFieldsContainer) t);
                Object src = env.getSource();
                if (!(src instanceof Map)) return null;
                @SuppressWarnings("unchecked") Map<String, Object> m = (Map<String, Object>) src;
                Object v = store.resolve(m.get(env.getField().getName()), m);
                if (v instanceof List && conn && !GraphQLTypeUtil.isList(GraphQLTypeUtil.unwrapNonNull(env.getFieldType())))
                    return connection(castList(v), env);
                if (v instanceof List && !GraphQLTypeUtil.isList(GraphQLTypeUtil.unwrapNonNull(env.getFieldType())))
                    return ((List<?>) v).isEmpty() ? null : ((List<?>) v).get(((List<?>) v).size() - 1);
                if (v instanceof List && !env.getArguments().isEmpty()) return page(castList(v), env.getArguments());
                return v;
            };
        }
    }

    private static boolean isConnection(GraphQLFieldsContainer t) {
        return t.getFieldDefinition("nodes") != null || t.getFieldDefinition("edges") != null || t.getFieldDefinition("pageInfo") != null;
    }

    private static GraphQLObjectType resolveType(graphql.TypeResolutionEnvironment env) {
        Object o = env.getObject();
        String name = o instanceof Map ? (String) ((Map<?, ?>) o).get("__typename") : null;
        return name == null ? null : env.getSchema().getObjectType(name);
    }

    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> castList(Object v) {
        List<Map<String, Object>> out = new ArrayList<>();
        if (v instanceof List) for (Object o : (List<Object>) v) if (o instanceof Map) out.add((Map<String, Object>) o);
        return out;
    }

    /** Filters (search, filters, *_filter booleans), orders and cuts a list by the field's arguments. */
    @SuppressWarnings("unchecked")
    List<Map<String, Object>> page(List<Map<String, Object>> items, Map<String, Object> args) {
        List<Map<String, Object>> l = new ArrayList<>(items);
        Object search = args.get("search");
        Map<String, Object> filters = args.get("filters") instanceof Map ? (Map<String, Object>) args.get("filters") : Map.of();
        if (filters.get("nameOrEmail") != null) search = filters.get("nameOrEmail");
        if (Boolean.TRUE.equals(filters.get("connectedContacts")) || Boolean.TRUE.equals(filters.get("crmOnlyContacts"))) l.removeIf(o -> o.get("connection") == null);
        if (Boolean.TRUE.equals(filters.get("snOnlyContacts"))) l.removeIf(o -> o.get("connection") != null);
        if (search instanceof String && !((String) search).isBlank()) {
            String q = ((String) search).toLowerCase(Locale.ROOT);
            l.removeIf(o -> o.values().stream().noneMatch(v -> v instanceof String && ((String) v).toLowerCase(Locale.ROOT).contains(q)));
        }
        if (!filters.isEmpty()) {
            for (Map.Entry<String, Object> f : filters.entrySet()) {
                if (f.getValue() == null) continue;
                l.removeIf(o -> o.containsKey(f.getKey()) && (f.getValue() instanceof List
                        ? !((List<Object>) f.getValue()).contains(o.get(f.getKey()))
                        : !Objects.equals(Store.str(o.get(f.getKey())), Store.str(f.getValue()))));
            }
        }
        if (Boolean.TRUE.equals(args.get("unresolved_filter"))) l.removeIf(o -> o.get("completed_at") != null);
        if (Boolean.TRUE.equals(args.get("resolved_filter"))) l.removeIf(o -> o.get("completed_at") == null);
        if (args.get("event_id") != null) l.removeIf(o -> !Objects.equals(Store.str(o.get("eventId")), Store.str(args.get("event_id"))));
        if (Boolean.TRUE.equals(args.get("only_active"))) l.removeIf(o -> Boolean.FALSE.equals(o.get("active")));
        Object order = args.get("order");
        if (order instanceof Map) {
            // {field_: LAST_NAME, direction: ASC} names the camelCase field
            String f = String.valueOf(((Map<?, ?>) order).get("field_")).toLowerCase(Locale.ROOT);
            StringBuilder c = new StringBuilder();
            for (String w : f.split("_")) c.append(c.length() == 0 ? w : Character.toUpperCase(w.charAt(0)) + w.substring(1));
            order = c + " " + ((Map<?, ?>) order).get("direction");
        }
        Store.order(l, order instanceof String ? (String) order : null);
        int from = 0;
        Object after = args.get("after");
        if (after instanceof String && !((String) after).isBlank()) {
            try { from = Integer.parseInt((String) after) + 1; } catch (NumberFormatException ignored) { }
        }
        from = Math.min(from, l.size());
        int n = l.size() - from;
        for (String k : new String[]{"first", "limit", "maximum_allowed"}) if (args.get(k) instanceof Integer) n = Math.min(n, (Integer) args.get(k));
        return new ArrayList<>(l.subList(from, from + n));
    }

    /** A connection map (nodes, edges, pageInfo, totals) over a list, cursors being positions. */
    Map<String, Object> connection(List<Map<String, Object>> all, DataFetchingEnvironment env) {
        return connection(all, env.getArguments());
    }

    Map<String, Object> connection(List<Map<String, Object>> all, Map<String, Object> args) {
        Map<String, Object> noPage = new LinkedHashMap<>(args);
        noPage.remove("first"); noPage.remove("after"); noPage.remove("limit");
        List<Map<String, Object>> filtered = page(all, noPage);
        List<Map<String, Object>> nodes = page(filtered, Map.of("first", args.getOrDefault("first", Integer.MAX_VALUE) == null ? Integer.MAX_VALUE : args.getOrDefault("first", Integer.MAX_VALUE), "after", args.get("after") == null ? "" : args.get("after")));
        int start = filtered.indexOf(nodes.isEmpty() ? null : nodes.get(0));
        List<Map<String, Object>> edges = new ArrayList<>();
        for (int k = 0; k < nodes.size(); k++) {
            Map<String, Object> e = new LinkedHashMap<>();
            e.put("cursor", String.valueOf(start + k));
            e.put("node", nodes.get(k));
            edges.add(e);
        }
        Map<String, Object> pi = new LinkedHashMap<>();
        pi.put("startCursor", nodes.isEmpty() ? null : String.valueOf(start));
        pi.put("endCursor", nodes.isEmpty() ? null : String.valueOf(start + nodes.size() - 1));
        pi.put("hasNextPage", !nodes.isEmpty() && start + nodes.size() < filtered.size());
        pi.put("hasPreviousPage", start > 0);
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("nodes", nodes);
        c.put("edges", edges);
        c.put("pageInfo", pi);
        c.put("filteredTotal", filtered.size());
        c.put("totalCount", filtered.size());
        c.put("total_count", filtered.size());
        return c;
    }

    private static GraphQLScalarType passThrough(String name) {
        return GraphQLScalarType.newScalar().name(name).description("passed through as stored").coercing(new Coercing<Object, Object>() {
            @Override public Object serialize(Object o) { return o; }
            @Override public Object parseValue(Object o) { return o; }
            @Override public Object parseLiteral(Object o) { return literal((Value<?>) o); }
        }).build();
    }

    private static Object literal(Value<?> v) {
        if (v instanceof StringValue) return ((StringValue) v).getValue();
        if (v instanceof IntValue) return ((IntValue) v).getValue().intValue();
        if (v instanceof FloatValue) return ((FloatValue) v).getValue().doubleValue();
        if (v instanceof BooleanValue) return ((BooleanValue) v).isValue();
        if (v instanceof EnumValue) return ((EnumValue) v).getName();
        if (v instanceof NullValue) return null;
        if (v instanceof ArrayValue) { List<Object> l = new ArrayList<>(); for (Value<?> x : ((ArrayValue) v).getValues()) l.add(literal(x)); return l; }
        if (v instanceof ObjectValue) { Map<String, Object> m = new LinkedHashMap<>(); for (ObjectField f : ((ObjectValue) v).getObjectFields()) m.put(f.getName(), literal(f.getValue())); return m; }
        return null;
    }

    // ---- the signed-in user ----------------------------------------------------------------

    static Map<String, Object> user(DataFetchingEnvironment env) {
        GraphQLContext c = env.getGraphQlContext();
        return c.get("user");
    }

    /** The servicer profile (loan officer) of the signed-in user: their own, or their app user's/partner's. */
    Map<String, Object> servicerOf(Map<String, Object> user) {
        if (user == null) return null;
        Map<String, Object> sp = store.field(user, "servicer_profile");
        if (sp == null) sp = store.field(store.field(user, "app_user"), "servicer_profile");
        if (sp == null) sp = store.field(store.field(user, "partner"), "servicer_profile");
        return sp;
    }

    // ---- Query ------------------------------------------------------------------------------

    private DataFetcher<Object> byKey(String coll, String arg) {
        return env -> store.get(coll, env.getArgument(arg));
    }

    private DataFetcher<Object> list(String coll) {
        return env -> connection(store.all(coll), env);
    }

    private String arg(DataFetchingEnvironment env, String... names) {
        for (String n : names) if (env.getArgument(n) != null) return Store.str(env.getArgument(n));
        return null;
    }

    /** The loan or, failing that, the loan application named by loanGuid/loanAppGuid arguments. */
    private List<Map<String, Object>> ownedBy(String coll, DataFetchingEnvironment env) {
        String loan = arg(env, "loanGuid", "loan_guid");
        String app = arg(env, "loanAppGuid", "userLoanAppGuid", "loan_app_guid");
        if (loan != null && (!store.where(coll, "loan_guid", loan).isEmpty() || app != null || store.get("UserLoanApp", loan) == null))
            return store.where(coll, "loan_guid", loan);
        // The app also names a loan application by loanGuid (LoanRepository2.loadLoanApp's credit status).
        if (loan != null) return store.where(coll, "loan_app_guid", loan);
        if (app != null) return store.where(coll, "loan_app_guid", app);
        return new ArrayList<>();
    }

    private TypeRuntimeWiring.Builder queries(TypeRuntimeWiring.Builder b) {
        b.dataFetcher("user", GraphQLApi::user);
        b.dataFetcher("servicer_profile", env -> {
            String k = arg(env, "guid", "servicer_id");
            return k != null ? store.get("ServicerProfile", k) : servicerOf(user(env));
        });
        b.dataFetcher("loan", byKey("Loan", "guid"));
        b.dataFetcher("loan_doc", byKey("LoanDoc", "guid"));
        b.dataFetcher("document", byKey("LoanDoc", "guid"));
        b.dataFetcher("appraisal", byKey("Appraisal", "guid"));
        b.dataFetcher("ausFindingRecord", byKey("AusFindingRecord", "ausFindingGuid"));
        b.dataFetcher("user_loan_app", byKey("UserLoanApp", "guid"));
        b.dataFetcher("verification_order", byKey("VerificationOrder", "guid"));
        b.dataFetcher("hermesContactQuery", byKey("HermesContact", "contactGuid"));
        b.dataFetcher("partner", byKey("Partner", "id"));
        b.dataFetcher("ausRequestQuery", byKey("AusRequest", "guid"));
        b.dataFetcher("servicer_activation_code", env -> store.find("ServicerActivationCode", "code", env.getArgument("code")));
        b.dataFetcher("app_user", env -> {
            Object g = env.getArgument("guid");
            return g != null ? store.get("AppUser", g) : store.field(user(env), "app_user");
        });
        b.dataFetcher("app_users", list("AppUser"));
        b.dataFetcher("partners", list("Partner"));
        b.dataFetcher("prospects", list("Prospect"));
        b.dataFetcher("servicer_profiles", list("ServicerProfile"));
        b.dataFetcher("contacts", env -> connection(ownContacts("Contact", env), env));
        b.dataFetcher("chatContacts", env -> {
            // the chat users the signed-in user can start a chat with; a search keeps those whose name or e-mail contains it
            List<Map<String, Object>> l = chatUsers(user(env));
            String q = env.getArgument("search");
            if (q != null && !q.isBlank()) l.removeIf(u -> !(Store.str(u.get("fullName")) + " " + Store.str(u.get("email"))).toLowerCase(Locale.ROOT).contains(q.trim().toLowerCase(Locale.ROOT)));
            return connection(l, env);
        });
        b.dataFetcher("hermesContactsQuery", env -> connection(ownContacts("HermesContact", env), env));
        b.dataFetcher("loans", env -> {
            String sp = arg(env, "servicer_profile_id");
            List<Map<String, Object>> l = new ArrayList<>();
            Map<String, Object> mine = servicerOf(user(env));
            // a partner's pipeline (the app names him by his own contact id): the loans he is an agent on
            Map<String, Object> partner = store.field(user(env), "partner");
            for (Map<String, Object> loan : store.all("Loan")) {
                if (partner != null) {
                    if (List.of("buyer_agent", "seller_agent").stream().anyMatch(a -> loan.get(a) instanceof Map && Objects.equals(((Map<?, ?>) loan.get(a)).get("id"), partner.get("id")))) l.add(loan);
                    continue;
                }
                Map<String, Object> owner = store.field(loan, "servicer_profile");
                String want = sp != null ? sp : mine == null ? null : Store.str(mine.get("guid"));
                if (want == null || owner != null && (want.equals(Store.str(owner.get("guid"))) || want.equals(Store.str(owner.get("id"))))) l.add(loan);
            }
            // the pipeline's search (in search_fields: loan number, borrowers' names and e-mails) and its milestone and folder filters
            String q = env.getArgument("search");
            List<String> fields = env.getArgument("search_fields");
            if (q != null && !q.isBlank()) l.removeIf(loan -> !searchText(loan, fields).contains(q.trim().toLowerCase(Locale.ROOT)));
            Map<String, Object> filters = env.getArgument("filters");
            Object milestones = filters == null ? null : filters.get("completed_milestones");
            if (milestones instanceof List && !((List<?>) milestones).isEmpty()) l.removeIf(loan -> !((List<?>) milestones).contains(currentMilestone(loan)));
            Object folders = filters == null ? null : filters.get("loan_folders");
            if (folders instanceof List && !((List<?>) folders).isEmpty()) l.removeIf(loan -> !((List<?>) folders).contains(loan.get("loan_folder")));
            Map<String, Object> rest = new LinkedHashMap<>(env.getArguments());
            rest.remove("search");
            return connection(l, rest);
        });
        b.dataFetcher("channels", env -> connection(channelsOf(user(env)), env));
        b.dataFetcher("channel", env -> {
            Object g = env.getArgument("guid");
            if (g != null) return channelsOf(user(env)).stream().filter(c -> g.equals(c.get("guid"))).findFirst().orElse(null);
            List<Object> users = env.getArgument("chatUserGuids");
            if (users == null) return null;
            for (Map<String, Object> c : channelsOf(user(env))) {
                List<String> members = new ArrayList<>();
                for (Map<String, Object> u : castList(store.field(c, "users"))) members.add(Store.str(u.get("guid")));
                if (members.containsAll(users)) return c;
            }
            return null;
        });
        b.dataFetcher("ws_server", env -> Map.of("__typename", "WsServer", "connection_url", wsUrl));
        b.dataFetcher("effective_servicer_profile_settings", env -> {
            Map<String, Object> sp = servicerOf(user(env));
            Map<String, Object> s = sp == null ? null : store.find("EffectiveServicerProfileSettings", "servicer_guid", sp.get("guid"));
            // the lender's loan context is its borrowers': effective in an app user's session only
            if (s == null || "app_user".equals(user(env).get("account_type"))) return s;
            Map<String, Object> features = new LinkedHashMap<>((Map<String, Object>) s.get("feature_setting"));
            features.put("use_loan_context_for_borrower", false);
            Map<String, Object> mine = new LinkedHashMap<>(s);
            mine.put("feature_setting", features);
            return mine;
        });
        b.dataFetcher("team_member", env -> store.find("TeamMember", "user_guid", user(env) == null ? null : user(env).get("guid")));
        b.dataFetcher("in_app_feedback_link_all", env -> store.all("InAppFeedbackLinkAll"));
        b.dataFetcher("pricing", env -> {
            Map<String, Object> p = new LinkedHashMap<>(store.all("Pricing").isEmpty() ? Map.of() : store.all("Pricing").get(0));
            return p;
        });
        b.dataFetcher("creditState", env -> first(ownedBy("CreditState", env)));
        b.dataFetcher("creditReports", env -> {
            // newest first: the credit screens take the first report as the current one
            List<Map<String, Object>> l = ownedBy("CreditReport", env);
            Store.order(l, "updatedDate DESC");
            return l;
        });
        b.dataFetcher("creditTypes", env -> first(ownedBy("CreditTypes", env)));
        b.dataFetcher("getListQuery", env -> {
            List<Map<String, Object>> l = ownedBy("AusFindingRecord", env);
            l.removeIf(o -> env.getArgument("provider") != null && !Objects.equals(o.get("provider"), env.getArgument("provider")));
            return l;
        });
        b.dataFetcher("voieOrders", env -> {
            List<Map<String, Object>> l = ownedBy("VOIEOrder", env);
            l.removeIf(o -> !Objects.equals(o.get("borrower_type"), env.getArgument("borrowerType")));
            return l;
        });
        b.dataFetcher("verificationBorrower", env -> {
            List<Map<String, Object>> l = ownedBy("VerificationBorrower", env);
            l.removeIf(o -> !Objects.equals(o.get("borrower_type"), env.getArgument("borrowerType")));
            return first(l);
        });
        b.dataFetcher("voa_order_form", env -> {
            // the order form with the borrower's details of the loan (or loan application) filled in
            boolean loan = "LOAN".equals(env.getArgument("owner_type"));
            Map<String, Object> owner = store.get(loan ? "Loan" : "UserLoanApp", env.getArgument("guid"));
            if (owner == null || store.all("VoaOrderForm").isEmpty()) return null;
            Map<String, Object> bo = store.field(owner, "borrower");
            Map<String, Object> prop = loan ? store.field(owner, "loan_property") : null;
            Map<String, Object> form = new LinkedHashMap<>(store.all("VoaOrderForm").get(0));
            Map<String, Object> values = new LinkedHashMap<>();
            if (bo != null) {
                values.put("first_name", bo.get("first_name"));
                values.put("last_name", bo.get("last_name"));
                values.put("email", bo.get("email"));
                values.put("phone", bo.get("cell_phone") != null ? bo.get("cell_phone") : bo.get("main_phone"));
                values.put("ssn", bo.get("ssn"));
                values.put("dob", AppRest.formFieldDate(bo.get("dob")));
            }
            if (prop != null) for (String[] k : new String[][]{{"street1", "street"}, {"city", "city"}, {"state", "state"}, {"zip", "zip"}}) values.put(k[0], prop.get(k[1]));
            form.put("values", values);
            return form;
        });
        b.dataFetcher("recent_contacts", env -> {
            List<Map<String, Object>> l = store.where("RecentContact", "owner_guid", env.getArgument("owner_guid"));
            l.removeIf(o -> !Objects.equals(o.get("contact_type"), env.getArgument("contact_type")));
            Store.order(l, "last_activity_at DESC");
            return connection(l, env);
        });
        b.dataFetcher("hermesSyncRequestQuery", env -> {
            List<Map<String, Object>> l = new ArrayList<>(store.all("HermesSyncRequest"));
            Store.order(l, "createdAt DESC");
            return first(l);
        });
        b.dataFetcher("ob_compliance_questions", env -> {
            // the compliance form (LoanForm JSON: name, structure, fields, values) of the business channel, else the general one
            Map<String, Object> f = store.find("ComplianceForm", "business_channel", env.getArgument("business_channel"));
            if (f == null) for (Map<String, Object> c : store.all("ComplianceForm")) if (c.get("business_channel") == null) f = c;
            return f == null ? null : Json.write(f);
        });
        b.dataFetcher("lbaWarePayrollCurrentCalendar", env -> store.all("PayrollCalendar"));
        b.dataFetcher("lbaWareNetPay", env -> {
            // the loans paid in a pay period (by calendar, funded between the dates) and their totals
            List<Map<String, Object>> details = new ArrayList<>();
            double loanAmt = 0, amount = 0;
            String from = env.getArgument("startDate"), to = env.getArgument("stopDate");
            for (Map<String, Object> d : store.all("PayrollDetail")) {
                String date = (String) d.get("fundedDate");
                if (env.getArgument("payCalendarId") != null && !Objects.equals(Store.str(d.get("payCalendarId")), Store.str(env.getArgument("payCalendarId")))) continue;
                if (date == null || from != null && date.compareTo(from) < 0 || to != null && date.compareTo(to) > 0) continue;
                details.add(d);
                loanAmt += ((Number) d.getOrDefault("loanAmt", 0)).doubleValue();
                amount += ((Number) d.getOrDefault("amount", 0)).doubleValue();
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("payrollDetails", details);
            m.put("payrollSummary", Map.of("loanAmt", loanAmt, "amount", amount));
            return m;
        });
        b.dataFetcher("publicResult", env -> new LinkedHashMap<>());
        b.dataFetcher("contextPickerContext", env -> new Screens(store).context(arg(env, "appUserGuid"), arg(env, "loanGuid"), arg(env, "loanAppGuid")));
        b.dataFetcher("dashboardDetails", env -> new Screens(store).dashboard(arg(env, "loanGuid"), arg(env, "loanAppGuid"), arg(env, "appUserGuid")));
        b.dataFetcher("dashboardTasklist", env -> new Screens(store).tasks(arg(env, "loanGuid"), arg(env, "loanAppGuid"), null, "complete".equals(env.getArgument("listType"))));
        b.dataFetcher("dynamic_letters", env -> store.where("DynamicLetter", "loan_guid", env.getArgument("loan_guid")));
        b.dataFetcher("ausActiveRequestQuery", env -> {
            List<Map<String, Object>> l = store.where("AusRequest", "loan_guid", env.getArgument("loanGuid"));
            l.removeIf(r -> "completed".equals(r.get("state")) || "failed".equals(r.get("state")));
            Store.order(l, "created_at DESC");
            return first(l);
        });
        b.dataFetcher("translation", env -> first(store.all("Translation")));
        b.dataFetcher("get_notifications", env -> Mutations.notificationSettings(store, user(env) == null ? null : Store.str(user(env).get("contact_guid"))));
        b.dataFetcher("contextPicker", env -> new Screens(store).contextPicker(env.getArgument("appUserGuid")));
        b.dataFetcher("ob_borrower_dashboard", env -> {
            Map<String, Object> w = env.getArgument("_where");
            return store.find("ObBorrowerDashboard", "loan_guid", w == null ? null : w.get("loan_guid"));
        });
        b.dataFetcher("dashboardProgress", env -> new Screens(store).progress(arg(env, "loanGuid")));
        b.dataFetcher("dashboardLoanDetails", env -> new Screens(store).loanDetails(arg(env, "loanGuid")));
        b.dataFetcher("dashboardDocFolder", env -> new Screens(store).docFolder(arg(env, "loanDocFolderGuid")));
        b.dataFetcher("valvoRio", env -> new Screens(store).valvoRio(arg(env, "loanGuid"), arg(env, "folderGuid")));
        b.dataFetcher("loanDetails", env -> {
            String loanGuid = arg(env, "loanGuid");
            if (loanGuid == null && arg(env, "loanAppGuid") == null) {
                // No loan named: the app user's (or the signed-in borrower's) default loan.
                // The app sends either an AppUser guid or the signed-in User's guid as appUserGuid.
                String g = arg(env, "appUserGuid");
                Map<String, Object> au = g == null ? store.field(user(env), "app_user")
                        : store.get("AppUser", g) != null ? store.get("AppUser", g) : store.field(store.get("User", g), "app_user");
                if (au != null) loanGuid = Store.str(au.get("default_loan_guid"));
            }
            return new Screens(store).loanDetailsResult(loanGuid, arg(env, "loanDocFolderGuid"), Boolean.TRUE.equals(env.getArgument("onlyMilestones")),
                    Boolean.TRUE.equals(env.getArgument("onlyDocs")));
        });
        return b;
    }

    /** Servicer profile fields computed from the store: task counts, tasks grouped by event, feed settings, document definitions. */
    private TypeRuntimeWiring.Builder servicerProfile(TypeRuntimeWiring.Builder b) {
        b.dataFetcher("unresolved_loan_tasks_count", env -> tasksOf(env.getSource(), false).size());
        b.dataFetcher("resolved_loan_tasks_count", env -> tasksOf(env.getSource(), true).size());
        b.dataFetcher("activity_feed_settings", env -> store.copies("ActivityFeedSetting", "owner_id", Store.str(((Map<?, ?>) env.getSource()).get("guid"))));
        b.dataFetcher("effectiveLoanDocDefinitions", env -> connection(store.all("LoanDocDefinition"), env));
        b.dataFetcher("aggregate_loan_tasks", env -> {
            Map<String, List<Map<String, Object>>> byEvent = new LinkedHashMap<>();
            List<Map<String, Object>> l = tasksOf(env.getSource(), Boolean.TRUE.equals(env.getArgument("resolved_filter")));
            Store.order(l, "created_at DESC");
            for (Map<String, Object> t : l) byEvent.computeIfAbsent(Store.str(t.get("eventId")), k -> new ArrayList<>()).add(t);
            List<Map<String, Object>> out = new ArrayList<>();
            for (List<Map<String, Object>> ts : byEvent.values()) {
                Map<String, Object> t = ts.get(0), a = new LinkedHashMap<>();
                a.put("__typename", "AggregatedLoanTasks");
                a.put("total_tasks_count", ts.size());
                a.put("event_id", t.get("eventId"));
                a.put("event_name", t.get("eventName"));
                a.put("title", ts.size() == 1 ? t.get("title") : ts.size() + " " + t.get("eventName"));
                a.put("subtitle", ts.size() == 1 ? t.get("subtitle") : ts.size() + " tasks");
                a.put("icon", t.get("icon"));
                a.put("should_aggregate", ts.size() > 1);
                a.put("loan_tasks", ts);
                out.add(a);
            }
            return out;
        });
        return b;
    }

    /** What a pipeline search looks in (lower case): the loan number, the borrowers' names, their e-mails, as the search fields name them (all when none). */
    private String searchText(Map<String, Object> loan, List<String> fields) {
        StringBuilder b = new StringBuilder();
        if (fields == null || fields.contains("loanNumber")) b.append(loan.get("loan_number")).append('\n');
        List<Map<String, Object>> people = castList(Collections.singletonList(loan.get("borrower")));
        for (Map<String, Object> pair : castList(loan.get("borrower_pairs"))) people.addAll(castList(Arrays.asList(pair.get("borrower"), pair.get("co_borrower"))));
        for (Map<String, Object> p : people) {
            if (fields == null || fields.contains("borrower")) b.append(p.get("first_name")).append(' ').append(p.get("last_name")).append('\n');
            if (fields == null || fields.contains("borrowerEmail")) b.append(p.get("email")).append('\n');
        }
        return b.toString().toLowerCase(Locale.ROOT);
    }

    /** The id of the loan's current milestone (its definition's guid), the one its pipeline row shows. */
    private Object currentMilestone(Map<String, Object> loan) {
        for (Map<String, Object> m : castList(loan.get("loan_milestones")))
            if (Boolean.TRUE.equals(m.get("isCurrentMilestone"))) { Map<String, Object> def = store.field(m, "loan_milestone_definition"); return def == null ? null : def.get("guid"); }
        return null;
    }

    /** The loan tasks of a servicer profile, resolved (completed) or not. */
    private List<Map<String, Object>> tasksOf(Map<String, Object> sp, boolean resolved) {
        List<Map<String, Object>> l = store.where("LoanTask", "servicer_guid", sp.get("guid"));
        l.removeIf(t -> (t.get("completed_at") != null) != resolved);
        return l;
    }

    /** The contacts (CRM or synced) of the signed-in user's loan officer profile. */
    private List<Map<String, Object>> ownContacts(String coll, DataFetchingEnvironment env) {
        Map<String, Object> sp = servicerOf(user(env));
        return sp == null ? new ArrayList<>() : store.where(coll, "owner_guid", sp.get("guid"));
    }

    private static Object first(List<Map<String, Object>> l) { return l.isEmpty() ? null : l.get(0); }

    List<Map<String, Object>> channelsOf(Map<String, Object> user) {
        List<Map<String, Object>> l = new ArrayList<>();
        if (user == null) return l;
        for (Map<String, Object> c : store.all("Channel")) {
            for (Map<String, Object> u : castList(store.field(c, "users"))) if (Objects.equals(u.get("guid"), user.get("chat_user_guid"))) { l.add(c); break; }
        }
        Store.order(l, "updatedAt DESC");
        return l;
    }

    private List<Map<String, Object>> chatUsers(Map<String, Object> user) {
        List<Map<String, Object>> l = new ArrayList<>(store.all("ChatUser"));
        if (user != null) l.removeIf(u -> Objects.equals(u.get("guid"), user.get("chat_user_guid")));
        return l;
    }

    private List<Map<String, Object>> messagesOf(Map<String, Object> channel) {
        return store.where("ChannelMessage", "channel_guid", channel.get("guid"));
    }

    /** The user's push message records (of the loan or application the arguments name) and their counts. */
    static Map<String, Object> pushRecordService(Store store, Map<String, Object> u, DataFetchingEnvironment env) {
        String loan = env.getArgument("loanGuid"), app = env.getArgument("loanAppGuid");
        List<Map<String, Object>> l = store.where("PushMessageRecord", "user_guid", u.get("guid"));
        if (loan != null || app != null) l.removeIf(r -> !(loan != null && loan.equals(r.get("loanGuid")) || app != null && app.equals(r.get("loanAppGuid"))));
        int unread = 0;
        for (Map<String, Object> r : l) if (!Boolean.TRUE.equals(r.get("marked_as_read"))) unread++;
        Map<String, Object> s = new LinkedHashMap<>();
        s.put("records", l);
        s.put("unread_count", unread);
        s.put("total_count", l.size());
        s.put("subtitle", unread + " unread");
        return s;
    }
}
