package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/**
 * One line of a price breakdown: the discount it applies, how many seats, and its prices.
 * Missing keys keep the defaults. Parcel layout (read back by PointItemCreator): id, discount,
 * percent, quantity, basePrice, taxRate, serviceFee, totalPrice, netPrice.
 */
public final class DiscountValue implements Parcelable {
    public static final PointItemCreator CREATOR = new PointItemCreator();
    public int id = -1;
    public Discount discount = new Discount();
    public double percent;
    public int quantity;
    public double basePrice;
    public double taxRate;
    public double serviceFee;
    public double totalPrice;
    public double netPrice;

    public DiscountValue() {
    }

    public DiscountValue(JSONObject json) {
        id = json.optInt("id", id);
        JSONObject discountJson = json.optJSONObject("discount");
        if (discountJson != null) {
            discount = new Discount(discountJson);
        }
        percent = json.optDouble("percent", percent);
        quantity = json.optInt("quantity", quantity);
        basePrice = json.optDouble("base_price", basePrice);
        taxRate = json.optDouble("tax_rate", taxRate);
        serviceFee = json.optDouble("service_fee", serviceFee);
        totalPrice = json.optDouble("total_price", totalPrice);
        netPrice = json.optDouble("net_price", netPrice);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(id);
        parcel.writeParcelable(discount, flags);
        parcel.writeDouble(percent);
        parcel.writeInt(quantity);
        parcel.writeDouble(basePrice);
        parcel.writeDouble(taxRate);
        parcel.writeDouble(serviceFee);
        parcel.writeDouble(totalPrice);
        parcel.writeDouble(netPrice);
    }

    /** Amount of a percentage discount on this line, worked out by the invoice screen. */
    public double percentAmount;
    /** Amount of a fixed-price line, worked out by the invoice screen. */
    public double fixedAmount;

    /** The discount's own value (a percentage or a price), 0 when it has none. */
    public double getBaseValue() {
        return discount.value != null ? discount.value : 0.0;
    }

    /** The discount profile a ride row shows: its kind and label. */
    public static final class Profile {
        public DiscountType kind = DiscountType.PERCENTAGE;
        public String label = "";
    }

    /** Ride rows: the profile, how many passengers it covers, its reduction and its price. */
    public Profile profile = new Profile();
    public int count;
    public double discountAmount;
    public double price;
}
