package stubs.server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;
import java.util.Map;
import java.util.UUID;

import javax.imageio.ImageIO;

/**
 * Stand-in for the backend's account part (area "account"): sign-in, sign-up with its captcha (a plain
 * stand-in: an image of the answer's digits, the answers taken in turn from the seed's "captchas"), password
 * reset, phone verification (the codes "sent" are taken in turn from the seed's "phone_codes"), profile,
 * password, favourites, notify contacts, notification preferences and account deletion. Everything is kept
 * in the backend's store: users, their profiles, contacts and preferences.
 */
final class AccountApi implements StubBackend.Area {
    private final StubBackend backend;

    AccountApi(StubBackend backend) {
        this.backend = backend;
    }

    @Override
    public Object route(String method, String path, Map<String, String> query, JSONObject body, String token) throws JSONException {
        if ("GET".equals(method) && path.equals("/api/captcha/")) {
            return captcha();
        }
        // The contacts are asked for in the function form too (/api/v1.7/customers/...).
        String rest = path.replaceFirst("^/api/(v1\\.7/)?customers/", "");
        if (rest.equals(path)) {
            return null;
        }
        String[] parts = rest.split("/");
        JSONObject user = backend.user(token);
        if (parts.length < 2 || !parts[0].equals(String.valueOf(user.optInt("id")))) {
            throw new StubBackend.ApiError(403, 403, "Not your account.");
        }
        if (parts[1].equals("contacts")) {
            return contacts(method, parts.length > 2 ? parts[2] : null, body, user);
        }
        if (parts[1].equals("notification-preferences")) {
            return preferences(method, body, user);
        }
        return null;
    }

    @Override
    public Object function(String name, Map<String, String> query, JSONObject body, String token) throws JSONException {
        switch (name) {
            case "signin":
                return signIn(body);
            case "signup":
                return signUp(body, StubBackend.territory(query, body));
            case "forgot-password":
                return forgotPassword(body);
            case "reset-password":
                return resetPassword(body);
            case "get-phone-number-validation-code":
                return phoneCode(body, token);
            case "validate-phone-number":
                return validatePhone(body, token);
            case "update-user-profile":
                return updateProfile(body, backend.user(token));
            case "update-user-password":
                return updatePassword(body, account(token));
            case "set-favorite":
                return setFavorite(body, backend.user(token));
            case "delete-customer-account":
                return deleteAccount(token);
            default:
                return null;
        }
    }

    // The user entry (token, email, password, profile) of that token.
    private JSONObject account(String token) throws JSONException {
        JSONArray users = backend.store.getJSONArray("users");
        for (int i = 0; i < users.length(); i++) {
            if (token != null && token.equals(users.getJSONObject(i).optString("token"))) {
                return users.getJSONObject(i);
            }
        }
        throw new StubBackend.ApiError(401, 401, "Invalid token.");
    }

    private JSONObject byEmail(String email) throws JSONException {
        JSONArray users = backend.store.getJSONArray("users");
        for (int i = 0; i < users.length(); i++) {
            if (users.getJSONObject(i).optString("email").equalsIgnoreCase(email.trim())) {
                return users.getJSONObject(i);
            }
        }
        return null;
    }

    /** A refusal naming the field at fault, as the forms show it under that field. */
    private static StubBackend.ApiError fieldError(String field, String message) throws JSONException {
        return new StubBackend.ApiError(400, 400, message, new JSONObject().put(field, new JSONArray().put(message)));
    }

    private static String required(JSONObject body, String field) throws JSONException {
        String value = body.optString(field, "").trim();
        if (value.isEmpty()) {
            throw fieldError(field, "Ce champ est obligatoire.");
        }
        return value;
    }

    private JSONObject signIn(JSONObject body) throws JSONException {
        JSONObject account = byEmail(required(body, "email"));
        if (account == null) {
            throw fieldError("email", "Aucun compte avec cet e-mail.");
        }
        if (!account.optString("password").equals(body.optString("password"))) {
            throw fieldError("password", "Mot de passe incorrect.");
        }
        return new JSONObject().put("token", account.getString("token"));
    }

    private JSONObject signUp(JSONObject body, String territory) throws JSONException {
        String email = required(body, "email");
        String password = required(body, "password");
        String first = required(body, "first_name");
        String last = required(body, "last_name");
        String phone = required(body, "phone_number");
        if (byEmail(email) != null) {
            throw fieldError("email", "Un compte existe déjà avec cet e-mail.");
        }
        if (!password.equals(body.optString("password_confirmation"))) {
            throw fieldError("confirmation_password", "Les mots de passe ne correspondent pas.");
        }
        JSONObject captcha = body.optJSONObject("captcha");
        JSONObject issued = backend.store.optJSONObject("captchas_issued");
        if (captcha == null || issued == null || !captcha.optString("answer").equals(issued.optString(captcha.optString("id"), null))) {
            throw fieldError("error_message", "Le code de l'image est incorrect.");
        }
        issued.remove(captcha.optString("id"));
        if (!sha256("exampleapp" + first + last + phone + email).equals(body.optString("validation_code"))) {
            throw new StubBackend.ApiError(400, 400, "Invalid validation code.");
        }
        JSONArray users = backend.store.getJSONArray("users");
        int id = 0;
        for (int i = 0; i < users.length(); i++) {
            id = Math.max(id, users.getJSONObject(i).getJSONObject("profile").optInt("id"));
        }
        JSONObject profile = new JSONObject().put("id", id + 1).put("email", email).put("first_name", first)
                .put("last_name", last).put("name", first + " " + last).put("phone_number", phone)
                .put("opt_in_market", body.optBoolean("opt_in_market")).put("territory", territory);
        if (body.has("custom_fields")) {
            profile.put("custom_fields", body.get("custom_fields"));
        }
        String token = UUID.randomUUID().toString();
        users.put(new JSONObject().put("token", token).put("email", email).put("password", password).put("profile", profile));
        return new JSONObject().put("token", token);
    }

    // A new captcha: its answer is the seed's next one, its image shows the answer's digits.
    private JSONObject captcha() throws JSONException {
        JSONArray answers = backend.store.getJSONArray("captchas");
        int count = backend.store.optInt("captcha_count") + 1;
        backend.store.put("captcha_count", count);
        String answer = answers.getString((count - 1) % answers.length());
        String id = "captcha-" + count;
        JSONObject issued = backend.store.optJSONObject("captchas_issued");
        if (issued == null) {
            issued = new JSONObject();
            backend.store.put("captchas_issued", issued);
        }
        issued.put(id, answer);
        return new JSONObject().put("id", id).put("img", "data:image/jpeg;base64," + digitsImage(answer));
    }

    // The digits as seven-segment bars, dark on light, in a JPEG.
    private static String digitsImage(String digits) {
        // Segments a..g of 0..9, one bit each.
        int[] shapes = {0x3f, 0x06, 0x5b, 0x4f, 0x66, 0x6d, 0x7d, 0x07, 0x7f, 0x6f};
        int[][] bars = {{4, 0, 12, 3}, {16, 3, 3, 12}, {16, 17, 3, 12}, {4, 29, 12, 3}, {1, 17, 3, 12}, {1, 3, 3, 12}, {4, 14, 12, 3}};
        BufferedImage image = new BufferedImage(24 * digits.length() + 8, 40, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = image.createGraphics();
        g.setColor(new java.awt.Color(0xEEF2F7));
        g.fillRect(0, 0, image.getWidth(), image.getHeight());
        g.setColor(new java.awt.Color(0x1F2A44));
        for (int i = 0; i < digits.length(); i++) {
            int shape = shapes[Character.digit(digits.charAt(i), 10)];
            for (int s = 0; s < 7; s++) {
                if ((shape & (1 << s)) != 0) {
                    g.fillRect(4 + 24 * i + bars[s][0], 4 + bars[s][1], bars[s][2], bars[s][3]);
                }
            }
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "jpg", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return Base64.getEncoder().encodeToString(out.toByteArray());
    }

    private static String sha256(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    // A reset link's token is kept for the account's email; the link itself is not mailed here.
    private JSONObject forgotPassword(JSONObject body) throws JSONException {
        String email = required(body, "email");
        if (byEmail(email) == null) {
            throw fieldError("email", "Aucun compte avec cet e-mail.");
        }
        JSONObject tokens = backend.store.optJSONObject("reset_tokens");
        if (tokens == null) {
            tokens = new JSONObject();
            backend.store.put("reset_tokens", tokens);
        }
        tokens.put("reset-" + UUID.randomUUID(), email);
        return new JSONObject().put("message", "Un lien de réinitialisation a été envoyé à " + email + ".");
    }

    private JSONObject resetPassword(JSONObject body) throws JSONException {
        JSONObject tokens = backend.store.optJSONObject("reset_tokens");
        String email = tokens == null ? null : tokens.optString(body.optString("token"), null);
        if (email == null || byEmail(email) == null) {
            throw fieldError("token", "Ce lien de réinitialisation n'est plus valable.");
        }
        String password = required(body, "password");
        if (!password.equals(body.optString("confirmation_password"))) {
            throw fieldError("confirmation_password", "Les mots de passe ne correspondent pas.");
        }
        byEmail(email).put("password", password);
        tokens.remove(body.optString("token"));
        return new JSONObject().put("message", "Votre mot de passe a été modifié.");
    }

    // A code for that number: the seed's next one, kept until the number is validated with it.
    private JSONObject phoneCode(JSONObject body, String token) throws JSONException {
        JSONObject user = backend.user(token);
        String phone = required(body, "phone_number");
        JSONArray codes = backend.store.getJSONArray("phone_codes");
        int count = backend.store.optInt("phone_code_count") + 1;
        backend.store.put("phone_code_count", count);
        user.put("pending_phone", phone).put("pending_code", codes.getString((count - 1) % codes.length()));
        return new JSONObject().put("message", "Un code de validation a été envoyé au " + phone + ".");
    }

    private JSONObject validatePhone(JSONObject body, String token) throws JSONException {
        JSONObject user = backend.user(token);
        String phone = required(body, "phone_number");
        if (!phone.equals(user.optString("pending_phone")) || !body.optString("validation_code").equals(user.optString("pending_code"))) {
            throw fieldError("validation_code", "Le code de validation est incorrect.");
        }
        user.remove("pending_phone");
        user.remove("pending_code");
        user.put("phone_number", phone);
        return new JSONObject().put("phone_number", phone).put("message", "Votre numéro de téléphone a été validé.");
    }

    private JSONObject updateProfile(JSONObject body, JSONObject user) throws JSONException {
        for (String field : new String[]{"first_name", "last_name", "email"}) {
            if (body.has(field)) {
                String value = required(body, field);
                if (field.equals("email") && byEmail(value) != null && !value.equalsIgnoreCase(user.optString("email"))) {
                    throw fieldError("email", "Un compte existe déjà avec cet e-mail.");
                }
            }
        }
        for (String field : new String[]{"first_name", "last_name", "email", "public_nickname", "opt_in_market", "custom_fields"}) {
            if (body.has(field)) {
                user.put(field, body.get(field));
            }
        }
        if (body.has("email")) {
            byEmail(user.getString("email")).put("email", body.getString("email"));
        }
        user.put("name", user.optString("first_name") + " " + user.optString("last_name"));
        return new JSONObject().put("user", user);
    }

    private JSONObject updatePassword(JSONObject body, JSONObject account) throws JSONException {
        if (!account.optString("password").equals(body.optString("current_password"))) {
            throw fieldError("current_password", "Mot de passe actuel incorrect.");
        }
        String password = required(body, "new_password");
        if (!password.equals(body.optString("new_password_confirmation"))) {
            throw fieldError("new_password_confirmation", "Les mots de passe ne correspondent pas.");
        }
        account.put("password", password);
        return new JSONObject().put("message", "Votre mot de passe a été modifié.");
    }

    // Home and office are positions of the store's stops (by the position's id), kept in the profile under "favorite".
    private JSONObject setFavorite(JSONObject body, JSONObject user) throws JSONException {
        JSONObject favorite = new JSONObject().put("id", user.optInt("id"));
        for (String place : new String[]{"home", "office"}) {
            if (body.has(place)) {
                favorite.put(place, position(body.optInt(place)));
            }
        }
        user.put("favorite", favorite);
        return new JSONObject().put("favorite", favorite).put("message", "Vos favoris ont été enregistrés.");
    }

    private JSONObject position(int id) throws JSONException {
        JSONArray stops = backend.store.getJSONArray("stops");
        for (int i = 0; i < stops.length(); i++) {
            JSONObject position = stops.getJSONObject(i).getJSONObject("position");
            if (position.optInt("id", -1) == id) {
                return position;
            }
        }
        throw new StubBackend.ApiError(400, 400, "Adresse inconnue.");
    }

    private JSONObject deleteAccount(String token) throws JSONException {
        JSONObject account = account(token);
        JSONArray users = backend.store.getJSONArray("users");
        for (int i = 0; i < users.length(); i++) {
            if (users.getJSONObject(i) == account) {
                users.remove(i);
                break;
            }
        }
        return new JSONObject().put("message", "Votre compte a été supprimé.");
    }

    // The user's notify contacts: listed, added (two at most) and edited.
    private Object contacts(String method, String contactId, JSONObject body, JSONObject user) throws JSONException {
        JSONArray contacts = user.optJSONArray("contacts");
        if (contacts == null) {
            contacts = new JSONArray();
            user.put("contacts", contacts);
        }
        if ("GET".equals(method)) {
            return contacts;
        }
        if ("POST".equals(method)) {
            if (contacts.length() >= 2) {
                throw new StubBackend.ApiError(400, 400, "Vous avez déjà deux contacts.");
            }
            JSONObject contact = new JSONObject().put("id", UUID.randomUUID().toString()).put("name", required(body, "name"))
                    .put("email", required(body, "email")).put("customer", user.optInt("id"))
                    .put("is_emergency_contact", body.optBoolean("is_emergency_contact"))
                    .put("is_notify_contact", body.optBoolean("is_notify_contact", true));
            // A notify contact is told of the subscription at once (no mail leaves the stub) and its state says so.
            contact.put("notify_contact_subscription_status_display", contact.getBoolean("is_notify_contact") ? "informed" : "not_informed");
            contacts.put(contact);
            return new JSONObject().put("contact", contact);
        }
        if ("PATCH".equals(method) && contactId != null) {
            for (int i = 0; i < contacts.length(); i++) {
                JSONObject contact = contacts.getJSONObject(i);
                if (contact.optString("id").equals(contactId)) {
                    for (String field : new String[]{"name", "email"}) {
                        if (body.has(field)) {
                            contact.put(field, required(body, field));
                        }
                    }
                    return new JSONObject().put("contact", contact);
                }
            }
            throw new StubBackend.ApiError(404, 404, "No contact " + contactId + ".");
        }
        return null;
    }

    // The user's notification preferences: the seed's list of kinds, each switched on unless changed.
    private Object preferences(String method, JSONObject body, JSONObject user) throws JSONException {
        JSONArray kinds = backend.store.getJSONArray("notification_kinds");
        JSONObject chosen = user.optJSONObject("notification_preferences");
        if (chosen == null) {
            chosen = new JSONObject();
            user.put("notification_preferences", chosen);
        }
        if (!"GET".equals(method)) {
            for (java.util.Iterator<String> keys = body.keys(); keys.hasNext(); ) {
                String key = keys.next();
                chosen.put(key, body.get(key));
            }
        }
        JSONArray out = new JSONArray();
        for (int i = 0; i < kinds.length(); i++) {
            JSONObject kind = new JSONObject(kinds.getJSONObject(i).toString());
            out.put(kind.put("enabled", chosen.optBoolean(kind.optString("key"), true)));
        }
        return out;
    }
}
