/*
 * Robolectric tests for payment models: each is built from server JSON or field by field, then
 * passed through Parcels.roundTrip with its CREATOR, which also fails if the reader consumes a
 * different number of bytes than the writer wrote. The tests cover the wallet's card and SEPA
 * sources with their ordering and expiry text, an invoice with its promo, mode and discount lines,
 * promo messages, tagged items and itineraries, and three models built only in code. The last test
 * checks that bad or missing JSON values keep their defaults while being recorded in an errors
 * map, and that this map survives the parcel too.
 */
package app.model;

import static app.model.Parcels.roundTrip;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import com.google.android.gms.maps.model.LatLng;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * M1/M2 for payments: payment sources, the wallet, promos and discounts, each built from the
 * server's JSON, written to a Parcel and read back with its CREATOR.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentModelsTest {

    /**
     * Builds a card source whose last4 is "424" followed by the id, so card(1, …) gets "4241"; the
     * month is written as a bare number and the year is the same for every card.
     */
    private static PaymentSource card(int id, boolean isDefault, int expMonth) throws Exception {
        return new PaymentSource(new JSONObject("{\"id\": " + id + ", \"name\": \"Card " + id
                + "\", \"type\": \"card\", \"default\": " + isDefault + ", \"data\": {\"brand\": \"visa\","
                + " \"last4\": \"424" + id + "\", \"exp_year\": 2027, \"exp_month\": " + expMonth + "}}"));
    }

    /**
     * Builds a SEPA debit source whose bank code is "3000" plus the id and last4 "000" plus the
     * id, so sepa(4, …) gives "30004" and "0004"; it has no name key.
     */
    private static PaymentSource sepa(int id, boolean isDefault) throws Exception {
        return new PaymentSource(new JSONObject("{\"id\": " + id + ", \"type\": \"sepa_debit\", \"default\": "
                + isDefault + ", \"data\": {\"bank_code\": \"3000" + id + "\", \"branch_code\": \"00001\","
                + " \"country\": \"FR\", \"last4\": \"000" + id + "\"}}"));
    }

    @Test
    public void walletKeepsItsCardAndSepaSourcesThroughAParcelAndOrdersThem() throws Exception {
        PaymentSource defaultCard = card(1, true, 3);
        PaymentSource card2 = card(2, false, 11);
        PaymentSource card3 = card(3, false, 7);
        PaymentSource defaultSepa = sepa(4, true);
        PaymentSource sepa5 = sepa(5, false);
        Wallet wallet = new Wallet();
        wallet.id = 8;
        wallet.balance = 12.5;
        // Sources go in mixed by kind with the defaults early; the getters must keep non-default
        // sources in insertion order, card2 before card3, and move the default after them.
        wallet.sources.addAll(Arrays.asList(defaultCard, defaultSepa, card2, sepa5, card3));

        // M2: the sources of one kind, the default one last.
        assertEquals(Arrays.asList(card2, card3, defaultCard), wallet.getCardSources());
        assertEquals(Arrays.asList(sepa5, defaultSepa), wallet.getSepaSources());
        // M2: expiry is MM/YYYY.
        assertEquals("03/2027", defaultCard.getExpiry());
        // Month 11 already has two digits, so only single-digit months such as 3 get the leading
        // zero.
        assertEquals("11/2027", card2.getExpiry());

        // The round trip also checks that reading consumes exactly the bytes written, so a field
        // written but not read, or read twice, fails here.
        Wallet read = roundTrip(wallet, Wallet.CREATOR);

        assertEquals(8, read.id);
        assertEquals(12.5, read.balance, 0);
        assertEquals(5, read.sources.size());
        // After the parcel the default card is still last of the three cards, at index 2, which
        // shows the default flag came across.
        PaymentSource readCard = (PaymentSource) read.getCardSources().get(2);
        assertEquals(1, readCard.id);
        assertEquals("Card 1", readCard.name);
        assertEquals(PaymentSourceType.CARD, readCard.type);
        assertTrue(readCard.isDefault);
        assertEquals("visa", readCard.brand);
        assertEquals("4241", readCard.last4);
        assertEquals("03/2027", readCard.getExpiry());
        // Index 1 of the two SEPA sources is again the default one, so the same ordering rule
        // holds after reading.
        PaymentSource readSepa = (PaymentSource) read.getSepaSources().get(1);
        assertEquals(PaymentSourceType.SEPA, readSepa.type);
        assertTrue(readSepa.isDefault);
        assertEquals("30004", readSepa.bankCode);
        assertEquals("00001", readSepa.branchCode);
        assertEquals("FR", readSepa.country);
        assertEquals("0004", readSepa.last4);
    }

    @Test
    public void paymentKeepsItsPromoModeAndDiscountLinesThroughAParcel() throws Exception {
        // The JSON nests a promo object and one discount line that itself nests a discount, so
        // each nested model must parcel its own fields in step.
        Invoice2 payment = new Invoice2(new JSONObject("""
            {"id": 12, "initial_amount": 6.5, "amount": 5.0, "invoice": "inv-12.pdf",
             "promo_code": {"id": 2, "name": "SPRING", "promo_type": "PERCENTAGE", "amount": 10},
             "used_credit_card": "4242", "mode": "sepa_debit",
             "payment_discount_values": [
                 {"id": 1, "quantity": 2, "base_price": 6.5, "tax_rate": 10.0, "service_fee": 0.5,
                  "total_price": 5.0, "net_price": 4.5,
                  "discount": {"id": 9, "name": "Senior", "is_public": false, "value": 2.5,
                               "discount_type": "apply_to_excluded_products"}}]}"""));

        Invoice2 read = roundTrip(payment, Invoice2.CREATOR);

        assertEquals(12, read.id);
        // The mode string "sepa_debit" maps to PaymentMode.SEPA and "PERCENTAGE" to
        // DiscountType.PERCENTAGE, and both must come back from the parcel as the same constants.
        assertEquals(PaymentMode.SEPA, read.mode);
        assertEquals(2, read.promoCode.getPromoId());
        assertEquals(DiscountType.PERCENTAGE, read.promoCode.getPromoType());
        assertEquals(10.0, read.promoCode.getAmount(), 0);
        DiscountValue line = read.paymentDiscountValues.get(0);
        assertEquals(1, line.id);
        assertEquals(2, line.quantity);
        assertEquals(6.5, line.basePrice, 0);
        assertEquals(10.0, line.taxRate, 0);
        assertEquals(0.5, line.serviceFee, 0);
        assertEquals(5.0, line.totalPrice, 0);
        assertEquals(9, line.discount.discountId);
        assertFalse(line.discount.isPublic);
        assertEquals(2.5, line.discount.value, 0);
        assertEquals(DiscountTypes.APPLY_TO_EXCLUDED_PRODUCTS, line.discount.discountType);
    }

    @Test
    public void promoMessagesKeepTheirTextsThroughAParcel() throws Exception {
        // The message JSON has no image key, so image is expected to be null after the round trip,
        // and that null must still pass the byte-count check.
        PromoMessage message = new PromoMessage(new JSONObject("""
            {"id": 6, "title": "Spring", "message": "10% off", "cancel_button_title": "Later",
             "url_button_title": "See", "url_button_link": "https://example.org/spring"}"""));

        PromoMessage read = roundTrip(message, PromoMessage.CREATOR);

        assertEquals(6, read.id);
        assertEquals("Spring", read.title);
        assertEquals("10% off", read.message);
        assertEquals("Later", read.cancelButtonTitle);
        assertEquals("See", read.urlButtonTitle);
        assertEquals("https://example.org/spring", read.urlButtonLink);
        assertNull(read.image);

        // The JSON key "id" lands in itemId on TaggedItem, so field names do not mirror the keys
        // one for one.
        TaggedItem tagged = roundTrip(new TaggedItem(new JSONObject("""
            {"tag": "spring", "id": 6, "title": "Spring", "subtitle": "Until May", "label": "New",
             "color": "#00aa00", "priority": 2}""")), TaggedItem.CREATOR);
        assertEquals(Arrays.asList("spring", "Spring", "Until May", "New", "#00aa00"),
                Arrays.asList(tagged.tag, tagged.title, tagged.subtitle, tagged.label, tagged.color));
        assertEquals(6, tagged.itemId);
        assertEquals(2, tagged.priority);

        // Itinerary maps "kind" to stopKind and "travel_mode" to an enum, and keeps the tags array
        // as an ordered list of strings.
        Itinerary notice = roundTrip(new Itinerary(new JSONObject("""
            {"rank": 1, "id": 3, "name": "works", "code": "W1", "start_time": "2024-05-01",
             "end_time": "2024-05-31", "status": "active", "travel_mode": "walking", "label": "Works",
             "kind": "alert", "title": "Stop moved", "note": "Use stop B", "tags": ["north", "A"]}""")),
                Itinerary.CREATOR);
        assertEquals(1, notice.rank);
        // The list compares the boxed int id 3 together with the string fields in one equals
        // check, so a type change in any field fails it.
        assertEquals(Arrays.asList(3, "works", "W1", "2024-05-01", "2024-05-31", "active", "Works",
                        "Stop moved", "Use stop B"),
                Arrays.asList(notice.id, notice.name, notice.code, notice.startTime, notice.endTime, notice.status,
                        notice.label, notice.title, notice.note));
        assertEquals(TravelMode.WALKING, notice.travelMode);
        assertEquals(StopKind.ALERT, notice.stopKind);
        assertEquals(Arrays.asList("north", "A"), notice.tags);
    }

    @Test
    public void parcelOnlyPaymentModelsReadBackWhatTheyWrite() {
        // PaymentConfig, PaymentOption and PickupLocation are filled field by field with no JSON,
        // so only their parcel writing and reading are under test.
        PaymentConfig config = new PaymentConfig();
        config.id = 1;
        config.ttl = 60;
        config.type = 3;
        config.retries = 2;
        config.delay = 500;
        config.maxSize = 10;
        config.enabled = true;
        config.timeout = 30;
        PaymentConfig readConfig = roundTrip(config, PaymentConfig.CREATOR);
        // Each int field holds a different value, so two fields swapped in the parcel order would
        // change the compared list.
        assertEquals(Arrays.asList(1, 60, 3, 2, 500, 10, 30), Arrays.asList(readConfig.id, readConfig.ttl,
                readConfig.type, readConfig.retries, readConfig.delay, readConfig.maxSize, readConfig.timeout));
        assertTrue(readConfig.enabled);

        PaymentOption option = new PaymentOption();
        option.id = 2;
        option.label = "Monthly";
        option.minAmount = 5;
        option.maxAmount = 50;
        option.frequency = 12;
        PaymentOption readOption = roundTrip(option, PaymentOption.CREATOR);
        assertEquals("Monthly", readOption.label);
        assertEquals(Arrays.asList(2, 5, 50, 12), Arrays.asList(readOption.id, readOption.minAmount,
                readOption.maxAmount, readOption.frequency));

        PickupLocation pickup = new PickupLocation();
        pickup.id = 4;
        pickup.name = "Depot";
        pickup.deliveryType = DeliveryType.EXPRESS;
        // A LatLng point checks that the points list, not only the scalar fields, is written and
        // read back equal.
        pickup.points.add(new LatLng(45.1, 5.7));
        PickupLocation readPickup = roundTrip(pickup, PickupLocation.CREATOR);
        assertEquals("Depot", readPickup.name);
        assertEquals(DeliveryType.EXPRESS, readPickup.deliveryType);
        assertEquals(pickup.points, readPickup.points);
    }

    @Test
    public void wrongOrMissingValuesAreRecordedAndKeepTheirDefaults() throws Exception {
        // A SEPA source without a country stops reading its bank data there.
        PaymentSource sepa = new PaymentSource(new JSONObject("""
            {"id": 5, "type": "sepa_debit", "default": "yes",
             "data": {"bank_code": "30004", "branch_code": "00001", "last4": "0004"}}"""));
        assertEquals("30004", sepa.bankCode);
        assertEquals("00001", sepa.branchCode);
        // last4 is present in the data but stays empty, which shows reading stops at the missing
        // country rather than skipping past it.
        assertEquals("", sepa.country);
        assertEquals("", sepa.last4);
        // A "default" given as the string "yes" is not taken as a boolean, so isDefault stays
        // false and the key is recorded in getErrors.
        assertFalse(sepa.isDefault);
        assertTrue(sepa.getErrors().containsKey("default"));
        // An unknown type is a card.
        assertEquals(PaymentSourceType.CARD, new PaymentSource(new JSONObject("{\"type\": \"iban\"}")).type);

        // A discount line that is not an object leaves the payment without lines; bad keys are kept.
        Invoice2 payment = new Invoice2(new JSONObject("""
            {"amount": "free", "promo_code": 3, "mode": "cash",
             "payment_discount_values": [{"id": 1}, "second"]}"""));
        // The non-numeric amount falls back to -1.0, the unknown mode "cash" becomes
        // PaymentMode.ZERO, and a promo_code that is a number leaves a promo whose id is -1.
        assertEquals(-1.0, payment.amount, 0);
        assertEquals(PaymentMode.ZERO, payment.mode);
        // Because the second entry is a string, not even the valid first line is kept.
        assertTrue(payment.paymentDiscountValues.isEmpty());
        assertEquals(-1, payment.promoCode.getPromoId());
        // Only amount and promo_code are recorded; the unknown mode and the bad discount list add
        // no error key.
        assertEquals(new java.util.HashSet<>(Arrays.asList("amount", "promo_code")), payment.errors.keySet());
        Invoice2 readPayment = roundTrip(payment, Invoice2.CREATOR);
        // The errors map is parcelled too, so the copy carries the same keys as the original.
        assertEquals(payment.errors, readPayment.errors);

        // Both id and amount are strings that do not parse as numbers, so each keeps -1 while the
        // name is still read.
        PromoOffer promo = new PromoOffer(new JSONObject("{\"id\": \"x\", \"name\": \"SPRING\", \"amount\": \"lots\"}"));
        assertEquals(-1, promo.getPromoId());
        assertEquals(-1.0, promo.getAmount(), 0);
        assertEquals("SPRING", promo.name);
        PromoOffer readPromo = roundTrip(promo, PromoOffer.CREATOR);
        assertEquals(promo.errors, readPromo.errors);

        // is_public given as the number 2 is not a boolean, so it stays false and is recorded; the
        // unknown discount_type "other" falls back to APPLY_TO_INCLUDED_PRODUCTS, and the missing
        // value stays -1.0.
        Discount discount = new Discount(new JSONObject("{\"name\": \"Student\", \"is_public\": 2, \"discount_type\": \"other\"}"));
        assertEquals(-1.0, discount.value, 0);
        assertFalse(discount.isPublic);
        assertTrue(discount.errors.containsKey("is_public"));
        assertEquals(DiscountTypes.APPLY_TO_INCLUDED_PRODUCTS, discount.discountType);
    }
}
