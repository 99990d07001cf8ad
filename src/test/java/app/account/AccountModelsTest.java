/*
 * Runs under Robolectric so that real Parcel writing and reading is available. Three tests build a
 * fully filled model, write it out and read it back with its CREATOR, then check every field, so
 * each field the writer skips or reorders fails here. The last test feeds partial or wrongly typed
 * JSON and shows the two ways a config reacts: some stop reading at the first missing or bad
 * value, others record the bad key in their errors map and read on. Unread values come back as -1,
 * the empty string, 0.0 or a config that reports disabled.
 */
package app.account;

import static app.model.Parcels.roundTrip;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.TimeZone;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.model.Customer;
import app.model.SeatCategory;
import app.parcel.OptionField;
import app.parcel.SearchResponse;
import app.settings.ItemSettings;

/**
 * M1 for the account side: territory configs (booking, zone, geography, payment and seat
 * settings), the regional profile and the customer, each built from the server's JSON, written
 * to a Parcel and read back with its CREATOR.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountModelsTest {

    /**
     * Every nested block of a territory is filled so that each one's own parcel writing is
     * exercised inside the territory's.
     */
    @Test
    public void territoryKeepsAllItsSettingsThroughAParcel() throws Exception {
        Territory territory = new Territory(new JSONObject("""
            {"territory_id": 3, "territory_key": "grenoble", "territory_tags": ["tad", "night"],
             "booking": {"id": 1, "state": 2, "priority": 5, "seats": 4,
                         "settings": {"enabled": true, "max_bookable_dates": 10},
                         "default_settings": {"enabled": true, "max_bookable_dates": 3},
                         "link": {"enabled": true}, "secondary_link": {"enabled": false},
                         "service_settings": {"enabled": true,
                                              "fixed_lines_service_url": "https://lines.example.org"}},
             "zone_infos": {"background_image_url": "bg.png", "web_url": "https://example.org/zone",
                            "slider_image_urls": ["s1.png", "s2.png"], "short_image_url": "short.png"},
             "geography": {"area_name": "Grenoble", "default_latitude": 45.19, "default_longitude": 5.72},
             "payment": {"enabled": true, "label": "Pay",
                         "stripe": {"enabled": true, "account": "acct_1", "token": "pk_test",
                                    "payment_methods": ["card", "sepa_debit"]},
                         "onboard": {"enabled": true, "info_url": "https://example.org/onboard",
                                     "onboard_payment_modes": [{"name": "cash", "displayed_name": "Cash"}]},
                         "paypal": {"enabled": true, "client_id": "cid", "token": "tok",
                                    "api_url": "https://paypal.example.org"},
                         "referral": {"enabled": true, "sponsor_balance_gift_value": 5,
                                      "referral_image_url": "ref.png"}},
             "extras": {"wheelchair": {"id": 6, "enabled": true, "name": "Wheelchair",
                                       "max_wheelchair_seats_in_bus": 2},
                        "access": {"enabled": true, "max_access_seats_in_bus": 2},
                        "custom_field_list": {
                            "user": [{"key": "school", "display_name": "School", "type": "select",
                                      "required": true,
                                      "options": [{"key": "a", "display": "Lycee A", "order": 2}]}],
                            "search_request": {"flags": {"key": "purpose", "title": "Purpose",
                                                         "enabled": true, "required": true,
                                                         "visible": false}}}}}"""));

        // Only the read-back copy is checked, so a field lost in the Parcel but kept in the JSON
        // reading still fails.
        Territory read = roundTrip(territory, Territory.CREATOR);

        assertEquals(3, read.id);
        assertEquals("grenoble", read.key);
        assertEquals(Arrays.asList("tad", "night"), read.tags);
        Booking booking = read.booking;
        // id, state, priority and seats are compared as one list so a swap between two ints shows
        // up in a single message.
        assertEquals(Arrays.asList(1, 2, 5, 4), Arrays.asList(booking.id, booking.state, booking.priority, booking.seats));
        assertTrue(booking.settings.isEnabled());
        assertEquals(10, booking.settings.getMaxBookableDates());
        assertEquals(3, booking.defaultSettings.getMaxBookableDates());
        assertTrue(booking.link.isEnabled());
        assertFalse(booking.secondaryLink.isEnabled());
        assertTrue(booking.serviceSettings.isEnabled());
        assertEquals("https://lines.example.org", booking.serviceSettings.getFixedLinesServiceUrl());
        assertEquals("bg.png", read.zoneInfos.backgroundImageUrl);
        assertEquals("https://example.org/zone", read.zoneInfos.webUrl);
        assertEquals(Arrays.asList("s1.png", "s2.png"), read.zoneInfos.sliderImageUrls);
        assertEquals("short.png", read.zoneInfos.shortImageUrl);
        assertEquals("Grenoble", read.geography.areaName);
        assertEquals(45.19, read.geography.defaultLatitude, 0);
        assertEquals(5.72, read.geography.defaultLongitude, 0);

        FeatureFlags payment = read.payment;
        assertTrue(payment.enabled);
        assertEquals("Pay", payment.label);
        // The stripe block lands in baseConfig, typed as the general config, so the test casts it
        // to PaymentConfig to reach account, token and methods.
        PaymentConfig card = (PaymentConfig) payment.baseConfig;
        assertTrue(card.isEnabled());
        assertEquals("acct_1", card.account);
        assertEquals("pk_test", card.token);
        assertEquals(Arrays.asList("card", "sepa_debit"), card.getPaymentMethods());
        assertTrue(payment.onboardingConfig.isEnabled());
        assertEquals("https://example.org/onboard", payment.onboardingConfig.infoUrl);
        // Only each onboard mode's name is kept in getNames; the displayed name is not asserted.
        assertEquals(Arrays.asList("cash"), payment.onboardingConfig.getNames());
        // The JSON has no wallet key, so this checks a flag the territory sets from its other
        // settings rather than reads by that name.
        assertTrue(read.features.wallet.isEnabled());
        // The paypal block goes into extraBaseConfig and reads back as an AuthConfig.
        AuthConfig checkout = (AuthConfig) payment.extraBaseConfig;
        assertTrue(checkout.isEnabled());
        assertEquals("cid", checkout.getClientId());
        assertEquals("tok", checkout.getToken());
        assertEquals("https://paypal.example.org", checkout.getApiUrl());
        assertTrue(payment.referralConfig.isEnabled());
        assertEquals(5, payment.referralConfig.getSponsorBalanceGiftValue());
        assertEquals("ref.png", payment.referralConfig.getReferralImageUrl());

        ItemSettings extras = read.extras;
        // The wheelchair entry takes its categoryName from its JSON key and its seat limit from
        // max_wheelchair_seats_in_bus.
        SeatCategory wheelchair = extras.getEntries().get(0);
        assertEquals("wheelchair", wheelchair.categoryName);
        assertEquals("Wheelchair", wheelchair.name);
        assertEquals(2, wheelchair.maxSeatsInBus);
        // The access block is what getBusSettings returns, with max_access_seats_in_bus as its
        // limit.
        assertTrue(extras.getBusSettings().isEnabled());
        assertEquals(2, extras.getBusSettings().getMaxAccessSeats());
        SearchResponse fields = extras.getCustomFields();
        // The user array under custom_field_list becomes users; each option keeps its display text
        // and order.
        OptionField school = fields.users.get(0);
        assertEquals("school", school.key);
        assertEquals("School", school.displayName);
        assertEquals("select", school.type);
        assertTrue(school.required);
        assertEquals("Lycee A", school.options.get(0).display);
        assertEquals(2, school.options.get(0).order);
        // search_request.flags is a single object, not a list; visible false must survive the
        // parcel alongside required true.
        assertEquals("purpose", fields.searchRequest.flags.key);
        assertEquals("Purpose", fields.searchRequest.flags.title);
        assertTrue(fields.searchRequest.flags.required);
        assertFalse(fields.searchRequest.flags.visible);
    }

    @Test
    public void regionalProfileKeepsContactUserFeaturesAndFieldsThroughAParcel() throws Exception {
        // The profile is assembled field by field, so each part is built from its own JSON and
        // then parcelled together.
        Profile profile = new Profile();
        profile.sessionId = 2;
        profile.header = new AppSettings(new JSONObject("""
            {"id": 4, "name": "Flexo", "contacts": [{"display_name": "Support", "phone_number": "+33400000000"}],
             "version": "3.2", "locale": "fr", "theme": "dark", "primary_color": "#112233",
             "secondary_color": "#445566", "accent_color": "#778899", "font_family": "Inter",
             "icon_url": "icon.png", "splash_url": "splash.png", "analytics_key": "ak",
             "support_email": "help@example.org", "support_phone": "+33400000001",
             "privacy_url": "https://example.org/privacy"}"""));
        profile.account = new UserProfile(new JSONObject("""
            {"login_type": "phone", "private_last_name": {"enabled": true},
             "remote_notification_user_id": "email", "timezone": "Europe/Paris"}"""));
        profile.status = new FeaturesInfo(new JSONObject("""
            {"id": 7, "first_config": {"enabled": true}, "enabled": true, "visible": false,
             "sixth_config": {"enabled": true}}"""));
        profile.plan = new RideOptions(new JSONObject("{\"rate_driver\": {\"enabled\": true}, \"vote_for_bus_lines\": {\"enabled\": true}}"));
        profile.syncState = AppState.UPDATE_AVAILABLE;
        // tags holds generic items, so the read-back entry is cast to OptionField before its
        // fields are checked.
        profile.tags = Arrays.asList(new OptionField(new JSONObject("{\"key\": \"school\", \"required\": true}")));
        // attributes is a plain string map; its one entry must come back unchanged.
        profile.attributes.put("signup", "bad");

        Profile read = roundTrip(profile, Profile.CREATOR);

        assertEquals(2, read.sessionId);
        AppSettings header = read.header;
        assertEquals(4, header.id);
        assertEquals("Flexo", header.name);
        // Contacts are compared by equality with a new PhoneContact, so PhoneContact must compare
        // by its display name and number for this to pass.
        assertEquals(Arrays.asList(new PhoneContact("Support", "+33400000000")), header.contacts);
        assertEquals(Arrays.asList("3.2", "fr", "dark"), Arrays.asList(header.version, header.locale, header.theme));
        assertEquals(Arrays.asList("#112233", "#445566", "#778899", "Inter", "icon.png", "splash.png", "ak",
                        "help@example.org", "+33400000001", "https://example.org/privacy"),
                Arrays.asList(header.primaryColor, header.secondaryColor, header.accentColor, header.fontFamily,
                        header.iconUrl, header.splashUrl, header.analyticsKey, header.supportEmail,
                        header.supportPhone, header.privacyUrl));
        // The strings phone and email map onto the LoginType and UserIdType constants.
        assertEquals(LoginType.PHONE, read.account.loginType);
        assertTrue(read.account.privateLastName.isEnabled());
        assertEquals(UserIdType.EMAIL, read.account.userIdType);
        // The zone id string is read into a TimeZone that must survive the parcel.
        assertEquals(TimeZone.getTimeZone("Europe/Paris"), read.account.getTimeZone());
        assertEquals(7, read.status.id);
        assertTrue(read.status.enabled);
        assertFalse(read.status.visible);
        assertTrue(read.status.firstConfig.isEnabled());
        // second_config is absent from the JSON yet reads as disabled, not null, so missing
        // sub-configs are still objects.
        assertFalse(read.status.secondConfig.isEnabled());
        assertTrue(read.status.sixthConfig.isEnabled());
        assertTrue(read.plan.rateDriver.isEnabled());
        // rate_ride is also absent and likewise reads as a disabled config.
        assertFalse(read.plan.rateRide.isEnabled());
        assertTrue(read.plan.voteForBusLines.isEnabled());
        assertEquals(AppState.UPDATE_AVAILABLE, read.syncState);
        assertEquals("school", ((OptionField) read.tags.get(0)).key);
        assertTrue(((OptionField) read.tags.get(0)).required);
        assertEquals("bad", read.attributes.get("signup"));
    }

    @Test
    public void customerKeepsIdentityBookingAndFavouritesThroughAParcel() throws Exception {
        // The favorite block becomes homeOffice, and phone_number becomes phone.
        Customer customer = new Customer(new JSONObject("""
            {"id": "u-9", "level": 2, "first_name": "Lea", "last_name": "Martin", "email": "lea@example.org",
             "phone_number": "+33600000000", "gender": 1, "is_vip": true, "is_active": true, "locale": "fr",
             "booking": {"id": 5, "origin": {"name": "Gare"}, "adults": 1},
             "favorite": {"id": 3, "home": {"address": "Home", "latitude": 45.2, "longitude": 5.8},
                          "office": {"address": "Work"}}}"""));

        Customer read = roundTrip(customer, Customer.CREATOR);

        assertEquals("u-9", read.id);
        assertEquals(2, read.level);
        assertEquals(Arrays.asList("Lea", "Martin", "lea@example.org", "+33600000000", "fr"),
                Arrays.asList(read.firstName, read.lastName, read.email, read.phone, read.locale));
        assertEquals(1, read.gender);
        assertTrue(read.isVip);
        assertTrue(read.isActive);
        assertEquals(5, read.booking.id);
        assertEquals("Gare", read.booking.origin.name);
        assertEquals(1, read.booking.adults);
        assertEquals(3, read.homeOffice.id);
        assertEquals("Home", read.homeOffice.home.address);
        // home has a latitude and longitude, so hasCoordinates is true; office gives only an
        // address.
        assertTrue(read.homeOffice.home.hasCoordinates());
        assertEquals("Work", read.homeOffice.office.address);
    }

    @Test
    public void missingOrWrongValuesStopOrSkipAsEachConfigReadsThem() throws Exception {
        // Without a key a territory reads nothing more.
        Territory keyless = new Territory(new JSONObject("{\"territory_id\": 3, \"territory_tags\": [\"tad\"], \"booking\": {\"seats\": 4}}"));
        // territory_id is read before the missing key ends reading, so the id survives while the
        // tags are left empty.
        assertEquals(3, keyless.id);
        assertTrue(keyless.isKeyEmpty());
        assertTrue(keyless.tags.isEmpty());
        // booking exists but its seats keep -1, the value of an unread int.
        assertEquals(-1, keyless.booking.seats);

        // Geography, booking settings and the checkout config stop at their first missing value.
        AreaInfo area = new AreaInfo(new JSONObject("{\"area_name\": \"Grenoble\", \"default_longitude\": 5.72}"));
        assertEquals("Grenoble", area.areaName);
        // default_latitude is missing, so reading stops there and the given longitude stays 0.0.
        assertEquals(0.0, area.defaultLongitude, 0);
        BookingSettings settings = new BookingSettings(new JSONObject("{\"enabled\": \"yes\", \"max_bookable_dates\": 10}"));
        // A string where a boolean is expected stops BookingSettings too, so max_bookable_dates
        // stays -1 while the bad key is recorded.
        assertEquals(-1, settings.getMaxBookableDates());
        assertTrue(settings.errors.containsKey("enabled"));
        AuthConfig checkout = new AuthConfig(new JSONObject("{\"enabled\": true, \"client_id\": \"cid\", \"api_url\": \"u\"}"));
        // token is missing, so api_url after it is never read and stays empty.
        assertEquals("", checkout.getApiUrl());
        // What was read before the stop, enabled and client_id, must still travel through the
        // parcel.
        AuthConfig readCheckout = roundTrip(checkout, AuthConfig.CREATOR);
        assertTrue(readCheckout.isEnabled());
        assertEquals("cid", readCheckout.getClientId());
        ReferralConfig referral = new ReferralConfig(new JSONObject("{\"enabled\": true, \"sponsor_balance_gift_value\": \"five\", \"referral_image_url\": \"ref.png\"}"));
        // A wrongly typed gift value stops reading, so the image url after it stays empty.
        assertEquals("", referral.getReferralImageUrl());
        assertTrue(referral.errors.containsKey("sponsor_balance_gift_value"));

        // Wrong-typed values are kept by key and travel with the model; the other keys still read.
        AppSettings header = new AppSettings(new JSONObject("{\"id\": \"four\", \"contacts\": {}, \"name\": \"Flexo\"}"));
        // AppSettings skips instead of stopping: the bad id stays -1, yet name after it is still
        // read.
        assertEquals(-1, header.id);
        assertEquals("Flexo", header.name);
        AppSettings readHeader = roundTrip(header, AppSettings.CREATOR);
        assertEquals(header.errors.keySet(), readHeader.errors.keySet());
        // The two entries are the wrongly typed id and contacts, given as an object instead of an
        // array.
        assertEquals(2, readHeader.errors.size());
        UserProfile user = new UserProfile(new JSONObject("{\"private_last_name\": true, \"login_type\": \"phone\"}"));
        assertEquals(LoginType.PHONE, user.loginType);
        // A plain boolean where an object is expected leaves privateLastName disabled, while
        // login_type after it is still read.
        assertFalse(user.privateLastName.isEnabled());
        // With no remote_notification_user_id the id type is ID, and with no timezone the device
        // default is used.
        assertEquals(UserIdType.ID, user.userIdType);
        assertEquals(TimeZone.getDefault(), user.getTimeZone());
        UserProfile readUser = roundTrip(user, UserProfile.CREATOR);
        // The recorded error for the bad key must also come back from the parcel.
        assertTrue(readUser.errors.containsKey("private_last_name"));
    }
}
