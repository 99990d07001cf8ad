/*
 * Sends analytics events to each of a fixed set of providers, once the providers know their brand
 * and territory. Callers go through dispatchEvent, directly or via the click and appear
 * shorthands: it tags the data map with an "Event" label, records it in events, then for each
 * provider builds a one-line label and a target, writes them with the provider's brand and
 * territory into an EventBuilder and hands that to the provider's sender. handle, called with the
 * current territory, copies territoryName and brandIdentity onto every provider, so brandIdentity
 * must be set before it runs.
 */
package app.tracking;

import app.callback.ResponseHandler;
import app.payload.PayloadBuilder;
import app.payload.PayloadWriter;
import app.providers.AnalyticsProvider;
import app.runtime.EventBuilder;
import app.sender.SenderConfig;
import app.account.Territory;
import app.text.StringBuilders;
import app.util.CommonUtilsKt;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public final class AnalyticsTracker implements ResponseHandler {
    /**
     * Copied from the constructor's varargs, so later changes to the caller's array do not reach
     * the tracker.
     */
    public final AnalyticsProvider[] providers;
    /**
     * Must be set before handle runs; handle throws while it is still null and at least one
     * provider exists.
     */
    public String brandIdentity;
    /**
     * Starts true; when false, dispatchEvent and trackClickEvent return without recording or
     * sending anything.
     */
    public boolean enabled;
    /** The data maps of the events sent, oldest first (the last is the latest event). */
    public final java.util.ArrayList<HashMap> events = new java.util.ArrayList<>();

    public AnalyticsTracker(AnalyticsProvider... analyticsProviderArr) {
        AnalyticsProvider[] providersCopy = Arrays.copyOf(analyticsProviderArr, analyticsProviderArr.length);
        CommonUtilsKt.checkNotNullParameter(providersCopy, "providers");
        this.providers = providersCopy;
        this.enabled = true;
    }

    /**
     * Appear events use type 2 with an empty map, so the sent label is "APPEAR " plus the event
     * name, e.g. "APPEAR screen_Home".
     */
    public static void trackAppearEvent(AnalyticsTracker tracker, String event) {
        tracker.dispatchEvent(event, 2, new HashMap<>());
    }

    /**
     * Code 0 adds no extra click data, so the map ends up holding only Click and Event.
     */
    public static void trackClickSimple(AnalyticsTracker tracker, String event, String fieldTag) {
        tracker.trackClickEvent(event, fieldTag, 0, null);
    }

    /** A click on a confirming button (book, validate): a click event like any other. */
    public static void trackConfirmOrder(AnalyticsTracker tracker, String event, String fieldTag) {
        trackClickSimple(tracker, event, fieldTag);
    }

    /** The same as trackClickSimple, under the name the credits shop uses. */
    public static void trackClick(AnalyticsTracker tracker, String event, String fieldTag) {
        trackClickSimple(tracker, event, fieldTag);
    }

    /**
     * i is a type code from 1 to 7 as in AnalyticsNames.eventTypeName. The passed map itself gains
     * the Event entry and is the object kept in events.
     */
    public final void dispatchEvent(String event, int i, HashMap hashMap) {
        CommonUtilsKt.checkNotNullParameter(event, "event");
        StringBuilders.checkEventType(i, "eventType");
        CommonUtilsKt.checkNotNullParameter(hashMap, "datas");
        if (this.enabled) {
            // Adds the capitalized type name, e.g. type 1 gives Event = "Click".
            hashMap.put("Event", AnalyticsNames.eventTypeLabel(i));
            events.add(hashMap);
            for (AnalyticsProvider provider : this.providers) {
                provider.getClass();
                String eventTypeName = AnalyticsNames.eventTypeName(i);
                String label;
                // A string switch on the type name: the equals checks guard against hash
                // collisions, and any type other than SELECT, CLICK or APPEAR uses the map's
                // toString as its label.
                switch (eventTypeName.hashCode()) {
                    case -1852692228:
                        if (eventTypeName.equals("SELECT")) {
                            // With Type = "Payment" and Item = "Card" the label is "SELECT Payment
                            // Card"; a missing key prints as null.
                            label = AnalyticsNames.eventTypeNameOrNull(i) + " " + ((Object) hashMap.get("Type")) + " " + ((Object) hashMap.get("Item"));
                            break;
                        } else {
                            label = hashMap.toString();
                            CommonUtilsKt.checkNotNullExpression(label, "{\n                datas.toString()\n            }");
                            break;
                        }
                    case 64212328:
                        if (eventTypeName.equals("CLICK")) {
                            label = AnalyticsNames.eventTypeNameOrNull(i) + " " + ((Object) hashMap.get("Click"));
                            break;
                        } else {
                            label = hashMap.toString();
                            CommonUtilsKt.checkNotNullExpression(label, "{\n                datas.toString()\n            }");
                            break;
                        }
                    case 1937228181:
                        if (eventTypeName.equals("APPEAR")) {
                            label = AnalyticsNames.eventTypeNameOrNull(i) + " " + event;
                            break;
                        } else {
                            label = hashMap.toString();
                            CommonUtilsKt.checkNotNullExpression(label, "{\n                datas.toString()\n            }");
                            break;
                        }
                    default:
                        label = hashMap.toString();
                        CommonUtilsKt.checkNotNullExpression(label, "{\n                datas.toString()\n            }");
                        break;
                }
                String eventTypeName2 = AnalyticsNames.eventTypeName(i);
                // Only click and select events get a target, "ON " plus the event name; all other
                // types send "-".
                String target = CommonUtilsKt.areEqualNullable(eventTypeName2, "CLICK") || CommonUtilsKt.areEqualNullable(eventTypeName2, "SELECT") ? "ON ".concat(event) : "-";
                SenderConfig config = provider.sender.config;
                // Before each send the sender config's timeoutMs is set to 60000 and the config is
                // flushed.
                config.timeoutMs = 60000L;
                if (config.timeoutMs != -1L) {
                    config.flush();
                }
                PayloadBuilder payloadBuilder = new PayloadBuilder();
                // The label and target go under keys 36 and 37, keys 3 and 38 are set to null, and
                // the provider's brand and territory are written at indexes 1 and 2.
                EventBuilder eventBuilder = new EventBuilder(payloadBuilder.data);
                eventBuilder.put(3, null);
                eventBuilder.put(36, label);
                eventBuilder.put(37, target);
                eventBuilder.put(38, null);
                PayloadWriter.write(eventBuilder, 1, provider.brand);
                PayloadWriter.write(eventBuilder, 2, provider.territory);
                provider.sender.send(eventBuilder);
            }
            String summary = "";
            for (Map.Entry entry : (Set<Map.Entry>) hashMap.entrySet()) {
                String key = (String) entry.getKey();
                Object value = entry.getValue();
                StringBuilder builder = StringBuilders.appendSeparator(summary, " - ");
                String upperKey = key.toUpperCase(Locale.ROOT);
                CommonUtilsKt.checkNotNullExpression(upperKey, "this as java.lang.String).toUpperCase(Locale.ROOT)");
                summary = builder.append(upperKey).append(" : ").append(value).append('\n').toString();
            }
        }
    }

    /**
     * i picks a data key from AnalyticsNames.clickDataKey and value is stored under it; with i = 0
     * or a null value only Click is added. For example ("Home", "book", 3, "Search") sends {From:
     * Search, Click: book, Event: Click}, labelled "CLICK book".
     */
    public final void trackClickEvent(String event, String fieldTag, int i, String value) {
        CommonUtilsKt.checkNotNullParameter(event, "event");
        CommonUtilsKt.checkNotNullParameter(fieldTag, "fieldTag");
        if (this.enabled) {
            HashMap hashMap = new HashMap();
            if (i != 0 && value != null) {
                hashMap.put(AnalyticsNames.clickDataKey(i), value);
            }
            // Click is put last, so with i = 1 the fieldTag replaces value under the same key.
            hashMap.put("Click", fieldTag);
            dispatchEvent(event, 1, hashMap);
        }
    }

    @Override
    public final void handle(String territoryName, Territory currentTerritoryParameters) {
        CommonUtilsKt.checkNotNullParameter(territoryName, "territoryName");
        CommonUtilsKt.checkNotNullParameter(currentTerritoryParameters, "currentTerritoryParameters");
        for (AnalyticsProvider provider : this.providers) {
            String brandIdentity = this.brandIdentity;
            if (brandIdentity != null) {
                provider.getClass();
                provider.territory = territoryName;
                provider.brand = brandIdentity;
            } else {
                CommonUtilsKt.throwUninitializedProperty("brandIdentity");
                throw null;
            }
        }
    }

    /** Records a failed request of the session as an error event. */
    public final void track() {
        // Sent as an appear event named Error with no data, so its label is "APPEAR Error".
        dispatchEvent("Error", 2, new HashMap<>());
    }

    /** Sends an event of type i (1 to 7) with data (dispatchEvent), under the name the shop uses. */
    public final void track(String event, int i, HashMap data) {
        dispatchEvent(event, i, data);
    }

    /** Instance forms of the static calls, as the payment screen calls them on the tracker. */
    public final void trackAppearEvent(String event) {
        trackAppearEvent(this, event);
    }

    public final void trackClickSimple(String event, String fieldTag) {
        trackClickSimple(this, event, fieldTag);
    }

    /**
     * Same as dispatchEvent; type must be a code from 1 to 7.
     */
    public final void trackEvent(String event, int type, HashMap params) {
        dispatchEvent(event, type, params);
    }
}
