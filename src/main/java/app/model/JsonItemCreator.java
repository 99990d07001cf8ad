/*
 * Rebuilds a Customer from a parcel in one fixed sequence: JSON, id, level, names, email, phone,
 * gender, two flags, locale, a nested booking, a home/office object, a typed discount array, two
 * counted string maps, display name, image fields, a rating flag, a second booking object and
 * territory. The sequence must match the writer field for field, because one read out of place
 * shifts every later read. String fields other than id, imageUrl and imageId are set only when
 * non-null, so a null keeps the new Customer's value. Checked exceptions included, failures leave
 * unchanged through sneakyThrow.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

import app.collections.ArrayUtil;
import app.util.CommonUtilsKt;

public final class JsonItemCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        try {
            CommonUtilsKt.checkNotNullParameter(parcel, "parcel");
            Customer customer = new Customer();
            String readString = parcel.readString();
            if (readString != null) {
                customer.json = new JSONObject(readString);
            }
            // The id is stored exactly as read, so it may be null.
            customer.id = parcel.readString();
            customer.level = parcel.readInt();
            String readString2 = parcel.readString();
            if (readString2 != null) {
                customer.firstName = readString2;
            }
            String readString3 = parcel.readString();
            if (readString3 != null) {
                customer.lastName = readString3;
            }
            String readString4 = parcel.readString();
            if (readString4 != null) {
                customer.email = readString4;
            }
            String readString5 = parcel.readString();
            if (readString5 != null) {
                customer.phone = readString5;
            }
            customer.gender = parcel.readInt();
            customer.isVip = parcel.readByte() != 0;
            customer.isActive = parcel.readByte() != 0;
            String readString6 = parcel.readString();
            if (readString6 != null) {
                customer.locale = readString6;
            }
            // Each nested object is loaded with its own class's loader. A null written parcelable
            // comes back as null and is stored as null.
            ClassLoader classLoader = Booking.class.getClassLoader();
            customer.booking = (Booking) parcel.readParcelable(classLoader);
            ClassLoader classLoader2 = HomeOffice.class.getClassLoader();
            customer.homeOffice = (HomeOffice) parcel.readParcelable(classLoader2);
            Parcelable.Creator creator = Discount.CREATOR;
            // createTypedArray returns null for a null array, and discounts then keeps its
            // starting value. Otherwise ArrayUtil.toList turns the array into the list.
            Discount[] discountArr = (Discount[]) parcel.createTypedArray(creator);
            if (discountArr != null) {
                customer.discounts = ArrayUtil.toList(discountArr);
            }
            int readInt = parcel.readInt();
            // i is used only by the second map's while loop below. Both maps store only the pairs
            // whose key and value are both non-null.
            int i = 0;
            for (int i2 = 0; i2 < readInt; i2++) {
                String readString7 = parcel.readString();
                if (readString7 != null) {
                    String readString8 = parcel.readString();
                    if (readString8 != null) {
                        customer.extras.put(readString7, readString8);
                    }
                }
            }
            int readInt2 = parcel.readInt();
            while (i < readInt2) {
                String readString9 = parcel.readString();
                if (readString9 != null) {
                    String readString10 = parcel.readString();
                    if (readString10 != null) {
                        customer.metadata.put(readString9, readString10);
                    }
                }
                i++;
            }
            String readName = parcel.readString();
            if (readName != null) {
                customer.name = readName;
            }
            customer.imageUrl = parcel.readString();
            customer.imageId = parcel.readString();
            // A nonzero byte sets ratingDisabled to true.
            customer.ratingDisabled = parcel.readByte() != 0;
            customer.lastReservationToRate = (Booking2) parcel.readParcelable(Booking2.class.getClassLoader());
            String readTerritory = parcel.readString();
            if (readTerritory != null) {
                customer.territory = readTerritory;
            }
            return customer;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final Object[] newArray(int i) {
        return new Customer[i];
    }

    // Rethrows checked exceptions (e.g. JSONException) unchanged.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
