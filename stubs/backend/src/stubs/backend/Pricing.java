// Back-end stand-in (stubs/backend): product and price search for a loan (job "price a loan and lock
// the rate"). A search is kept in the Store with the form values it was run with; its answer is the
// Quote JSON the app reads (app/product/Quote: identifiers.search_id, fields, products with rate
// scenarios and fees, product_details), built from the PricingProduct records: each product is offered
// at its rate and one step (0.125%) either side, the price moving 0.5 points per step, with the payment and APR of
// the loan's amount (the APR counting the origination fee and discount points as finance charges). Fees and
// ineligible products of a search are read back by its id.
package stubs.backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubs.backend.RestApi.obj;

final class Pricing {
    private final Store store;

    Pricing(Store store) { this.store = store; }

    static double num(Object o, double d) {
        if (o instanceof Number) return ((Number) o).doubleValue();
        try { return o == null ? d : Double.parseDouble(String.valueOf(o).replaceAll("[^0-9.\\-]", "")); } catch (NumberFormatException e) { return d; }
    }

    /** Monthly principal and interest. */
    static double payment(double amount, double rate, int months) {
        double r = rate / 1200;
        return r == 0 ? amount / months : amount * r / (1 - Math.pow(1 + r, -months));
    }

    /** The APR: the annual rate at which the amount financed (the loan less its finance charges) is repaid by the loan's payment. */
    private static double apr(double financed, double payment, int months, double rate) {
        double lo = rate, hi = rate + 10;
        for (int i = 0; i < 60; i++) { double mid = (lo + hi) / 2; if (payment(financed, mid, months) < payment) lo = mid; else hi = mid; }
        return lo;
    }

    /** A scenario's fees: the product record's origination and appraisal fees, and the discount points its price costs. */
    private static List<Object> fees(Map<String, Object> product, double amount, double price) {
        double points = Math.max(0, 100 - price) / 100 * amount;
        return List.of(obj("fee_label", "Origination", "formatted_amount", String.format("$%,.2f", num(product.get("origination_fee"), 0))),
                obj("fee_label", "Discount points", "formatted_amount", String.format("$%,.2f", points)),
                obj("fee_label", "Appraisal", "formatted_amount", String.format("$%,.2f", num(product.get("appraisal_fee"), 0))));
    }

    /** The pricing form of a loan (LoanForm JSON), filled in from the loan. */
    Map<String, Object> form(Map<String, Object> loan) {
        Map<String, Object> prop = store.field(loan, "loan_property");
        Map<String, Object> v = obj("loanAmount", Store.str(loan.get("loan_amount")), "loanPurpose", String.valueOf(loan.get("loan_purpose")).toLowerCase(),
                "propertyState", prop == null ? "" : prop.get("state"), "propertyZip", prop == null ? "" : prop.get("zip"), "fico", "740", "lockInDays", "30", "occupancy", "primary_residence");
        List<Object> fields = new ArrayList<>(), keys = new ArrayList<>();
        for (String[] f : new String[][]{{"loanAmount", "Loan amount", "currency"}, {"loanPurpose", "Loan purpose", "text"}, {"propertyState", "Property state", "state"},
                {"propertyZip", "Property ZIP", "text"}, {"fico", "Credit score", "integer"}, {"lockInDays", "Lock period (days)", "integer"}}) {
            fields.add(obj("key", f[0], "title", f[1], "type", f[2], "required", true));
            keys.add(f[0]);
        }
        return obj("name", "pricing", "structure", List.of(obj("instructions", "Check the loan's details before searching.", "fields", keys)), "fields", fields, "values", v);
    }

    /** Runs a search for a loan with the given form values; returns the Quote JSON. */
    Map<String, Object> search(Map<String, Object> loan, Map<String, Object> values) {
        double amount = num(values.get("loanAmount"), num(loan == null ? null : loan.get("loan_amount"), 300000));
        int lock = (int) num(values.get("lockInDays"), 30);
        Map<String, Object> search = store.insert("PricingSearch", obj("loan_guid", loan == null ? null : loan.get("guid"), "values", values, "loan_amount", amount, "created_at", Store.now()));
        String id = Store.str(search.get("guid"));
        List<Object> products = new ArrayList<>();
        Map<String, Object> details = new LinkedHashMap<>();
        for (Map<String, Object> pr : store.all("PricingProduct")) {
            String pid = Store.str(pr.get("product_id"));
            int months = String.valueOf(pr.get("name")).contains("15") ? 180 : 360;
            List<Object> scenarios = new ArrayList<>();
            for (int step = -1; step <= 1; step++) {
                double rate = num(pr.get("rate"), 6.5) + step * 0.125, price = num(pr.get("price"), 100) + step * 0.5;
                double pay = payment(amount, rate, months), charges = num(pr.get("origination_fee"), 0) + Math.max(0, 100 - price) / 100 * amount;
                scenarios.add(obj("product_id", pid, "rate", String.format("%.3f", rate), "price", String.format("%.3f", price), "apr", String.format("%.3f", apr(amount - charges, pay, months, rate)),
                        "payment", String.format("%.2f", pay), "lock_period", String.valueOf(lock), "fee_details", obj("fees", fees(pr, amount, price))));
            }
            products.add(obj("product_id", pid, "product_label", pr.get("name"), "price_status", pr.get("price_status"), "default_scenario", 1, "scenarios", scenarios));
            details.put(pid, obj("product_id", pid, "product_label", pr.get("name"), "notes", List.of("Priced for a " + lock + "-day lock."),
                    "origination_fees", String.format("$%,.2f", num(pr.get("origination_fee"), 0)), "adjustments", List.of(obj("label", "Credit score", "value", "0.000", "reasons", List.of()))));
        }
        Map<String, Object> quote = obj("identifiers", obj("search_id", id), "expand_threshold", 2, "error_message", "",
                "fields", List.of(obj("key", "rate", "label", "Rate", "format", "*%"), obj("key", "price", "label", "Price", "format", "*"),
                        obj("key", "apr", "label", "APR", "format", "*%"), obj("key", "payment", "label", "Payment", "format", "$* / month")),
                "products", products, "product_details", details, "ineligible_products", ineligible(id));
        search.put("quote", quote);
        return quote;
    }

    /** The scenario of a search's product at the given rate (its APR and payment); null if the search holds none. */
    @SuppressWarnings("unchecked")
    Map<String, Object> scenario(String searchId, Object productId, Object rate) {
        Map<String, Object> s = store.get("PricingSearch", searchId);
        Map<String, Object> quote = s == null ? null : (Map<String, Object>) s.get("quote");
        if (quote == null) return null;
        for (Object p : (List<Object>) quote.get("products"))
            if (java.util.Objects.equals(Store.str(((Map<String, Object>) p).get("product_id")), Store.str(productId)))
                for (Object sc : (List<Object>) ((Map<String, Object>) p).get("scenarios"))
                    if (Math.abs(num(((Map<String, Object>) sc).get("rate"), -1) - num(rate, -2)) < 1e-9) return (Map<String, Object>) sc;
        return null;
    }

    /** Ineligible products of a search: none of the stand-in's products is ruled out. */
    Map<String, Object> ineligible(String searchId) {
        return obj("identifiers", obj("search_id", searchId), "ineligible_products", List.of());
    }

    /** The fees of one product of a search, at its middle scenario's price; null if there is no such search. */
    Map<String, Object> fees(String searchId, String productId) {
        Map<String, Object> s = store.get("PricingSearch", searchId);
        Map<String, Object> pr = store.find("PricingProduct", "product_id", productId);
        if (s == null || pr == null) return null;
        return obj("fees", fees(pr, num(s.get("loan_amount"), 300000), num(pr.get("price"), 100)));
    }
}
