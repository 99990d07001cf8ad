/*
 * Wallet with a balance and a list of PaymentSource entries, implementing JsonParcelable. The
 * getters filter the sources by type into new ordered lists. writeToParcel writes JSON text, id,
 * sources, balance and the extras map as a count followed by string pairs. WalletCreator reads
 * these back in that same order.
 */
package app.model;

import android.os.Parcel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

import app.collections.CollectionUtils;
import app.json.JsonParcelable;
import app.util.CommonUtilsKt;

public final class Wallet implements JsonParcelable {
    public static final WalletCreator CREATOR = new WalletCreator();
    public final HashMap extras = new HashMap<>();
    public int id = -1;
    public JSONObject json = new JSONObject();
    public List sources = new ArrayList<>();
    /**
     * Defaults to -1.0 when nothing else is assigned; getCredits returns it unchanged.
     */
    public double balance = -1.0d;

    // Non-default card sources first, default ones last
    public final ArrayList getCardSources() {
        ArrayList defaultSources = new ArrayList<>();
        for (Object obj : this.sources) {
            PaymentSource source = (PaymentSource) obj;
            if (source.type == PaymentSourceType.CARD && source.isDefault) {
                defaultSources.add(obj);
            }
        }
        ArrayList otherSources = new ArrayList<>();
        for (Object obj : this.sources) {
            PaymentSource source = (PaymentSource) obj;
            if (source.type == PaymentSourceType.CARD && !source.isDefault) {
                otherSources.add(obj);
            }
        }
        return CollectionUtils.plus(otherSources, defaultSources);
    }

    @Override
    public final HashMap getErrors() {
        return this.extras;
    }

    // Non-default SEPA sources first, default ones last
    public final ArrayList getSepaSources() {
        ArrayList defaultSources = new ArrayList<>();
        for (Object obj : this.sources) {
            PaymentSource source = (PaymentSource) obj;
            if (source.type == PaymentSourceType.SEPA && source.isDefault) {
                defaultSources.add(obj);
            }
        }
        ArrayList otherSources = new ArrayList<>();
        for (Object obj : this.sources) {
            PaymentSource source = (PaymentSource) obj;
            if (source.type == PaymentSourceType.SEPA && !source.isDefault) {
                otherSources.add(obj);
            }
        }
        return CollectionUtils.plus(otherSources, defaultSources);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final int getId() {
        return this.id;
    }

    @Override
    public final JSONObject getJson() {
        return this.json;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The JSON text goes first so that the reader can rebuild the JSONObject before the other
        // fields.
        CommonUtilsKt.checkNotNullParameter(parcel, "parcel");
        parcel.writeString(this.json.toString());
        parcel.writeInt(this.id);
        parcel.writeTypedList(this.sources);
        parcel.writeDouble(this.balance);
        parcel.writeInt(this.extras.size());
        // Every extras key and value is cast to String, so the map must hold only Strings for
        // writing to work.
        for (Map.Entry entry : (Set<Map.Entry>) this.extras.entrySet()) {
            String str = (String) entry.getKey();
            String str2 = (String) entry.getValue();
            parcel.writeString(str);
            parcel.writeString(str2);
        }
    }

    // The wallet screen's names: the credit balance and the card / SEPA sources.
    public final double getCredits() {
        return balance;
    }

    public final ArrayList sepaSources() {
        return getSepaSources();
    }

    public final ArrayList cardSources() {
        return getCardSources();
    }
}
