package stubs.server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * The backend's payment part (stand-in, see StubBackend): the signed-in user's wallet (saved cards and
 * SEPA mandates, credit balance), the credits shop, and the checkout of the propositions of the stored
 * searches (discount profiles, prices with discounts and promo codes, booking validation). Data comes
 * from the seed's "wallets", "credits", "discount_profiles", "promo_codes" and "search_requests", and
 * changes are kept there. It also stands in for the two outside payment pages, which can't be had:
 * the hosted payment page (/initialize) and a territory's PayPal orders API (its "api_url", a path of
 * this server); neither takes money, so an order's capture answers unpaid unless a test has set
 * {@link #testPaymentsComplete}.
 */
public final class PaymentApi implements StubBackend.Area {
    /** Only tests set this: when true, a PayPal order's capture answers COMPLETED. */
    public static volatile boolean testPaymentsComplete = false;
    private final StubBackend backend;

    PaymentApi(StubBackend backend) {
        this.backend = backend;
        // A territory's PayPal orders API is this server: its path becomes an address of it.
        JSONArray territories = backend.store.optJSONArray("territories");
        for (int i = 0; territories != null && i < territories.length(); i++) {
            JSONObject payment = territories.optJSONObject(i).optJSONObject("payment");
            JSONObject paypal = payment == null ? null : payment.optJSONObject("paypal");
            try {
                if (paypal != null && paypal.optString("api_url").startsWith("/")) {
                    paypal.put("api_url", backend.baseUrl() + paypal.optString("api_url"));
                }
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    @Override
    public Object route(String method, String path, Map<String, String> query, JSONObject body, String token) throws JSONException {
        String prefix = "/api/user/payment-method/";
        if ("DELETE".equals(method) && path.startsWith(prefix)) {
            JSONArray methods = wallet(token).getJSONArray("credit_cards");
            int index = methodIndex(methods, path.substring(prefix.length()).replace("/", ""));
            methods.remove(index);
            return new JSONObject().put("message", "Moyen de paiement supprimé.");
        }
        if ("POST".equals(method) && path.equals("/api/user/set-default-payment-method")) {
            JSONArray methods = wallet(token).getJSONArray("credit_cards");
            int index = methodIndex(methods, body.optString("payment_method_id"));
            for (int i = 0; i < methods.length(); i++) {
                methods.getJSONObject(i).put("default", i == index);
            }
            return new JSONObject().put("message", "Moyen de paiement par défaut modifié.");
        }
        if ("POST".equals(method) && path.equals("/api/confirm-setup-intent")) {
            return confirmSetupIntent(arg(body, query, "setup_intent_id"), token);
        }
        if ("POST".equals(method) && path.startsWith("/v1/setup_intents/") && path.endsWith("/confirm")) {
            return processorConfirm(path.substring("/v1/setup_intents/".length(), path.length() - "/confirm".length()), body);
        }
        if ("POST".equals(method) && path.equals("/paypal/v2/checkout/orders")) {
            int count = backend.store.optInt("order_count") + 1;
            backend.store.put("order_count", count);
            String id = "ORDER-" + count;
            return new JSONObject().put("id", id).put("status", "CREATED").put("links", new JSONArray()
                    .put(new JSONObject().put("rel", "approve").put("href", backend.baseUrl() + "/paypal/checkout/" + id)));
        }
        if ("POST".equals(method) && path.startsWith("/paypal/v2/checkout/orders/") && path.endsWith("/capture")) {
            String id = path.substring("/paypal/v2/checkout/orders/".length(), path.length() - "/capture".length());
            return new JSONObject().put("id", id).put("status", testPaymentsComplete ? "COMPLETED" : "PAYER_ACTION_REQUIRED");
        }
        if ("POST".equals(method) && path.equals("/initialize")) {
            // The hosted payment page of that amount, and the customer token it pays for.
            backend.user(token);
            int count = backend.store.optInt("hosted_count") + 1;
            backend.store.put("hosted_count", count);
            return new JSONObject().put("url", backend.baseUrl() + "/hosted-payment/" + count + "?amount=" + body.optInt("amount"))
                    .put("customerToken", "hosted-" + count);
        }
        return null;
    }

    @Override
    public Object function(String name, Map<String, String> query, JSONObject body, String token) throws JSONException {
        switch (name) {
            case "get-customer-wallet":
                return new JSONObject().put("wallet", wallet(token)).put("message", "");
            case "get-credit-purchase-conditions":
                backend.user(token);
                JSONObject credits = backend.store.getJSONObject("credits");
                return new JSONObject().put("message", credits.optString("message")).put("credit_matrix", credits.getJSONArray("matrix"));
            case "purchase-credit":
                return purchaseCredit(body, token);
            case "get-applicable-discount-profiles-for-customer-proposition":
                backend.user(token);
                JSONObject[] found = proposition(arg(body, query, "customer_proposition_id"));
                String territory = found[0].optString("territory", found[1].optString("territory"));
                return new JSONObject().put("discount_profiles", StubBackend.inTerritory(backend.store.getJSONArray("discount_profiles"), territory));
            case "get-customer-proposition-price":
                backend.user(token);
                return price(proposition(arg(body, query, "customer_proposition_id")), discountInfo(body, query), arg(body, query, "promo_code"));
            case "validate-booking":
                return validateBooking(body, token);
            default:
                return null;
        }
    }

    // A pack of the credit matrix, paid with the given payment; the credits join the wallet's balance.
    private JSONObject purchaseCredit(JSONObject body, String token) throws JSONException {
        JSONObject wallet = wallet(token);
        double amount = body.optDouble("credit_amount");
        double price = body.optDouble("credit_purchasing_price");
        JSONArray matrix = backend.store.getJSONObject("credits").getJSONArray("matrix");
        for (int i = 0; i < matrix.length(); i++) {
            JSONArray pack = matrix.getJSONArray(i);
            if (pack.getDouble(0) == amount && pack.getDouble(1) == price) {
                pay(payment(body), price, wallet, false);
                wallet.put("credit_balance", wallet.optDouble("credit_balance") + amount);
                return new JSONObject().put("wallet", wallet).put("message", "Crédits achetés.");
            }
        }
        throw new StubBackend.ApiError(400, 400, "Pack de crédits inconnu.");
    }

    // The processor's side of a setup confirmed by its client (the payment SDK's stand-in): the card
    // or IBAN entered is kept on the intent as a saved method shows it (brand or bank, last four digits).
    private JSONObject processorConfirm(String id, JSONObject body) throws JSONException {
        JSONObject card = body.optJSONObject("card");
        String number = card != null ? card.getString("number").replaceAll("[\\s-]", "") : body.getJSONObject("sepa_debit").getString("iban").replaceAll("\\s", "");
        JSONObject data = new JSONObject().put("last4", number.substring(number.length() - 4));
        if (card != null) {
            int year = card.getInt("exp_year");
            data.put("brand", number.startsWith("4") ? "visa" : number.startsWith("5") ? "mastercard" : "card")
                    .put("exp_month", card.getInt("exp_month")).put("exp_year", year < 100 ? 2000 + year : year);
        } else {
            data.put("country", number.substring(0, 2)).put("bank_code", number.substring(4, 9)).put("branch_code", number.substring(9, 14));
        }
        JSONObject metadata = body.optJSONObject("metadata");
        JSONObject method = new JSONObject().put("type", body.getString("type")).put("name", metadata == null ? "" : metadata.optString("card_name"))
                .put("default", false).put("expired", false).put("data", data);
        JSONObject methods = backend.store.optJSONObject("setup_methods");
        backend.store.put("setup_methods", methods = methods == null ? new JSONObject() : methods);
        methods.put(id, method);
        return new JSONObject().put("id", id).put("status", "succeeded");
    }

    // A setup intent this server issued to the user ("seti_<user>_<n>"), confirmed once after the
    // processor confirmed it: the method the processor keeps on it joins the wallet, first.
    private JSONObject confirmSetupIntent(String id, String token) throws JSONException {
        JSONObject user = backend.user(token);
        String[] parts = id == null ? new String[0] : id.split("_");
        boolean issued = parts.length == 3 && parts[0].equals("seti") && parts[1].equals(String.valueOf(user.optInt("id")))
                && parts[2].matches("[0-9]+") && Integer.parseInt(parts[2]) <= backend.store.optInt("intent_count");
        JSONArray confirmed = backend.store.optJSONArray("confirmed_setup_intents");
        if (confirmed == null) {
            confirmed = new JSONArray();
            backend.store.put("confirmed_setup_intents", confirmed);
        }
        for (int i = 0; i < confirmed.length(); i++) {
            issued = issued && !id.equals(confirmed.getString(i));
        }
        if (!issued) {
            throw new StubBackend.ApiError(400, 400, "Intention de configuration inconnue.");
        }
        confirmed.put(id);
        JSONObject methods = backend.store.optJSONObject("setup_methods");
        if (methods != null && methods.has(id)) {
            JSONArray saved = wallet(token).getJSONArray("credit_cards");
            JSONArray list = new JSONArray().put(methods.getJSONObject(id));
            int next = 1;
            for (int i = 0; i < saved.length(); i++) {
                next = Math.max(next, saved.getJSONObject(i).optInt("id") + 1);
                list.put(saved.get(i));
            }
            methods.getJSONObject(id).put("id", next);
            wallet(token).put("credit_cards", list);
        }
        return new JSONObject().put("id", id).put("status", "succeeded");
    }

    // Books the chosen proposition of a search at its price, paid with the given payment.
    private JSONObject validateBooking(JSONObject body, String token) throws JSONException {
        JSONObject user = backend.user(token);
        JSONObject[] found = proposition(body.optString("selected_ride_proposal_id"));
        if (found[1].optInt("id") != body.optInt("reservation_history_id")) {
            throw new StubBackend.ApiError(400, 400, "La proposition ne correspond pas à la recherche.");
        }
        JSONObject proposition = found[0];
        double price = price(found, discountInfo(body, new java.util.HashMap<>()), body.optString("promo_code", null)).getDouble("price");
        pay(payment(body), price, wallet(token), true);
        JSONArray bookings = backend.store.getJSONArray("bookings");
        int id = 501;
        for (int i = 0; i < bookings.length(); i++) {
            id = Math.max(id, bookings.getJSONObject(i).optInt("id") + 1);
        }
        JSONObject booking = new JSONObject().put("id", id).put("user", user.optInt("id")).put("type", 1).put("status", "confirmed")
                .put("origin", proposition.opt("origin")).put("destination", proposition.opt("destination"))
                .put("date", proposition.opt("date")).put("time", proposition.opt("time")).put("end_date", proposition.opt("end_date"))
                .put("price", price).put("total", price).put("adults", proposition.optInt("adults", 1)).put("children", 0).put("infants", 0);
        SearchApi.bookEquipment(found[1], booking, backend.store.getJSONArray("personal_equipments"));
        bookings.put(booking);
        // The booking as the ride screens read it (the booked ride opens from this answer).
        return new JSONObject().put("reservation", new RidesApi(backend).served(booking)).put("message", "Réservation confirmée.");
    }

    // Takes a payment of that amount. Credits come off the wallet's balance; a card, SEPA or hosted
    // payment must name the payment intent or token the processor confirmed; nothing pays for a
    // positive amount otherwise.
    private void pay(JSONObject payment, double amount, JSONObject wallet, boolean booking) throws JSONException {
        String type = payment == null ? "" : payment.optString("type");
        if (amount <= 0 && ("free".equals(type) || booking)) {
            return;
        }
        switch (type) {
            case "onboard":
                if (booking) {
                    return;
                }
                break;
            case "credits":
                if (booking && wallet.optDouble("credit_balance") >= amount) {
                    wallet.put("credit_balance", wallet.optDouble("credit_balance") - amount);
                    return;
                }
                throw new StubBackend.ApiError(402, 402, "Crédits insuffisants.");
            case "card":
            case "sepa_debit":
            case "hosted":
            case "paypal":
                if (!payment.optString("payment_intent_id", payment.optString("customer_token", payment.optString("order_id"))).isEmpty()) {
                    return;
                }
                break;
            default:
                break;
        }
        throw new StubBackend.ApiError(402, 402, "Paiement refusé.");
    }

    // The price of a proposition of a search: its unit fare per seat, less each discount profile's
    // reduction for the passengers it is used for, less the promo code's reduction.
    private JSONObject price(JSONObject[] found, JSONArray discounts, String promoCode) throws JSONException {
        JSONObject proposition = found[0];
        int seats = Math.max(1, proposition.optInt("adults", found[1].optInt("seats", 1)));
        double unit = proposition.optDouble("price") / seats;
        double initial = round(unit * seats);
        double reduction = 0;
        JSONArray breakdown = new JSONArray();
        for (int i = 0; discounts != null && i < discounts.length(); i++) {
            JSONObject used = discounts.getJSONObject(i);
            JSONObject profile = byId(backend.store.getJSONArray("discount_profiles"), used.optInt("discount_profile_id"), "discount profile");
            int passengers = Math.min(seats, used.optInt("passengers_number"));
            double each = "AMOUNT".equals(profile.optString("discount_type")) ? Math.min(unit, profile.optDouble("value"))
                    : unit * profile.optDouble("value") / 100;
            reduction += each * passengers;
            breakdown.put(new JSONObject().put("id", profile.optInt("id")).put("discount", profile).put("quantity", passengers)
                    .put("percent", each / unit * 100).put("base_price", round(unit * passengers))
                    .put("total_price", round(each * passengers)).put("net_price", round((unit - each) * passengers)));
        }
        double price = Math.max(0, initial - reduction);
        double promoReduction = 0;
        JSONObject answer = new JSONObject();
        if (promoCode != null && !promoCode.isEmpty()) {
            JSONObject promo = promo(promoCode, proposition.optString("territory", found[1].optString("territory")));
            promoReduction = "AMOUNT".equals(promo.optString("promo_type")) ? Math.min(price, promo.optDouble("amount"))
                    : price * promo.optDouble("amount") / 100;
            answer.put("promo_code", promo);
        }
        return answer.put("initial_unit_price", round(unit)).put("initial_price", initial)
                .put("promo_code_discount_price", round(promoReduction)).put("price", round(price - promoReduction))
                .put("price_breakdown", breakdown);
    }

    // A promo code of the territory, by its name; an unknown one is refused (code 691).
    private JSONObject promo(String name, String territory) throws JSONException {
        JSONArray codes = backend.store.getJSONArray("promo_codes");
        for (int i = 0; i < codes.length(); i++) {
            JSONObject code = codes.getJSONObject(i);
            if (code.optString("name").equalsIgnoreCase(name) && territory.equals(code.optString("territory"))) {
                return code;
            }
        }
        throw new StubBackend.ApiError(400, 691, "Code promo invalide.");
    }

    // A proposition made by a search of the store, and that search, by the proposition's id.
    private JSONObject[] proposition(String id) throws JSONException {
        JSONArray searches = backend.store.optJSONArray("search_requests");
        for (int i = 0; searches != null && i < searches.length(); i++) {
            JSONObject search = searches.getJSONObject(i);
            JSONArray proposed = search.optJSONArray("proposed_datetimes");
            for (int j = 0; proposed != null && j < proposed.length(); j++) {
                if (String.valueOf(proposed.getJSONObject(j).optInt("id")).equals(id)) {
                    return new JSONObject[] {proposed.getJSONObject(j), search};
                }
            }
        }
        throw new StubBackend.ApiError(404, 404, "No proposition " + id + ".");
    }

    private static JSONObject byId(JSONArray items, int id, String what) throws JSONException {
        for (int i = 0; i < items.length(); i++) {
            if (items.getJSONObject(i).optInt("id") == id) {
                return items.getJSONObject(i);
            }
        }
        throw new StubBackend.ApiError(400, 400, "Unknown " + what + " " + id + ".");
    }

    // The discount profiles used, sent as a JSON array in the body or as its text in the query.
    private static JSONArray discountInfo(JSONObject body, Map<String, String> query) throws JSONException {
        Object value = body.has("discount_info") ? body.get("discount_info") : query.get("discount_info");
        return value instanceof JSONArray ? (JSONArray) value : value == null ? null : new JSONArray(value.toString());
    }

    // The "payment" object, sent as JSON or, in a form body, as its text.
    private static JSONObject payment(JSONObject body) throws JSONException {
        Object value = body.opt("payment");
        return value instanceof JSONObject ? (JSONObject) value : value == null ? null : new JSONObject(value.toString());
    }

    private static String arg(JSONObject body, Map<String, String> query, String key) {
        return body.has(key) ? body.optString(key) : query.get(key);
    }

    private static double round(double value) {
        return Math.round(value * 100) / 100.0;
    }

    // The signed-in user's wallet; a user without one gets an empty wallet.
    private JSONObject wallet(String token) throws JSONException {
        int userId = backend.user(token).optInt("id");
        JSONArray wallets = backend.store.optJSONArray("wallets");
        if (wallets == null) {
            wallets = new JSONArray();
            backend.store.put("wallets", wallets);
        }
        for (int i = 0; i < wallets.length(); i++) {
            if (wallets.getJSONObject(i).optInt("user") == userId) {
                return wallets.getJSONObject(i);
            }
        }
        JSONObject wallet = new JSONObject().put("user", userId).put("id", userId)
                .put("credit_balance", 0.0).put("credit_cards", new JSONArray());
        wallets.put(wallet);
        return wallet;
    }

    private static int methodIndex(JSONArray methods, String id) throws JSONException {
        for (int i = 0; i < methods.length(); i++) {
            if (String.valueOf(methods.getJSONObject(i).optInt("id")).equals(id)) {
                return i;
            }
        }
        throw new StubBackend.ApiError(404, 404, "No payment method " + id + ".");
    }
}
