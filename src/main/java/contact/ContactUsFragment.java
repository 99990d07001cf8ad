/*
 * Builds a help and contact screen from the current territory settings in TerritoryManager each
 * time the fragment resumes. onResume copies support settings into fields and fills three
 * collections: service-information entries keyed by tag strings, contact modes and legal links. It
 * then shows or hides each section and binds two RecyclerViews to MultiTypeAdapter instances, with
 * this fragment as their listener. Taps come back through onItemClicked, which opens the contact
 * dialog, an external link or a help web page. onItemClicked and showContactModes read what
 * onResume filled, so onResume must run first. Views are looked up through a per-view cache that
 * onDestroyView empties.
 */
package contact;

import static app.util.CommonUtilsKt.isNotNullOrEmpty;
import static app.util.CommonUtilsKt.makeGone;
import static app.util.CommonUtilsKt.makeVisible;

import app.ui.adapter.MultiTypeAdapter;

import app.tracking.AnalyticsNames;
import app.tracking.AnalyticsTracker;

import contactitems.ContactItem;
import contactitems.ContactLetter;
import contactitems.ContactLetterListener;
import contactitems.ContactListener;

import compat.ContextCompatHelper;
import compat.ColorResolver;

import org.joda.time.DateTime;

import decoration.DividerDecoration;

import text.StringFormatter;

import app.resources.AppUtils;

import routing.NavigationKt;

import app.config.ResourceIds;

import serviceinfo.ServiceInfoEntry;

import app.account.PhoneContact;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import text.ranges.StringExtensions;

import io.ralbetia.ralbetia_android_design_system_module.pui2.puibutton.PUIButtonSecondaryOutlined;
import io.ralbetia.ralbetia_android_design_system_module.pui2.puitextview.PUITextviewTitle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

import app.screen.BasePageFragment;
import app.screen.Destinations;

import app.core4.TerritoryManager;

import app.account3.Analytics;

public final class ContactUsFragment extends BasePageFragment implements ContactListener, ContactLetterListener {

    public static final int DEFAULT_POSITION = 0;

    /**
     * Key passed to the tracker for both the screen-appear event and each service-information
     * click.
     */
    public final String screenName = AnalyticsNames.screenEventKey(8);

    /**
     * Replaced on every resume by the territory's contact list; each element is read as a
     * PhoneContact.
     */
    public ArrayList contactPhones = new ArrayList();

    public String contactEmail;

    public String contactForm;

    /**
     * Maps a tag string to its entry. The tags are matched against view tags in onItemClicked, and
     * the digit after the shared prefix fixes display order once the map is copied into a TreeMap.
     */
    public final HashMap serviceInfoEntries = new HashMap();

    /**
     * Rows for the contact dialog, rebuilt in onResume and read by showContactModes.
     */
    public final ArrayList contactItems = new ArrayList();

    public ArrayList serviceInformationItems;

    public ArrayList legalTermsItems;

    public String serviceInfoPhone;

    public String serviceInfoSchedule;

    public String serviceInfoZone;

    public String serviceInfoPrice;

    public String serviceInfoEquipment;

    public String serviceInfoOnboardPayment;

    /**
     * The three legal URLs stay null or empty when the territory does not provide them; no link
     * row is added then, and onItemClicked ignores a null URL.
     */
    public String cguUrl;

    public String legalTermsUrl;

    public String privacyPolicyUrl;

    public String appVersion;

    /**
     * Maps a view id to the found View. It is valid only for the current view hierarchy, which is
     * why it is cleared when the view is destroyed.
     */
    public final LinkedHashMap viewCache = new LinkedHashMap();

    @Override
    public final void clearCache() {
        viewCache.clear();
    }

    /**
     * Serves a cached view, or searches the fragment's root view and caches a hit. It returns null
     * when there is no root view yet or the id is not in the layout; misses are not cached, so a
     * later call retries the search.
     */
    public final View findCachedViewById(int id) {
        View view = (View) viewCache.get(id);
        if (view == null) {
            View mView = getView();
            if (mView != null) {
                view = mView.findViewById(id);
                if (view != null) {
                    viewCache.put(id, view);
                    return view;
                }
            }
            view = null;
        }
        return view;
    }

    /**
     * Checks the contact button's id first, then the three legal tags, then any other tag as a
     * serviceInfoEntries key; a tag matching none of these does nothing.
     */
    public final void onItemClicked(View view) {
        if (view.getId() == 2131296651) {
            showContactModes();
            return;
        }
        Object tag = view.getTag();
        String url;
        if (Objects.equals(tag, "tag-cgu")) {
            url = this.cguUrl;
            if (url != null) {
                int resourceId = ResourceIds.ID;
                FragmentActivity activity = requireActivity();
                AppUtils.openLink(activity, url);
            }
        } else if (Objects.equals(tag, "tag-legal-terms")) {
            url = this.legalTermsUrl;
            if (url != null) {
                int resourceId = ResourceIds.ID;
                FragmentActivity activity = requireActivity();
                AppUtils.openLink(activity, url);
            }
        } else if (Objects.equals(tag, "tag-privacy-policy")) {
            url = this.privacyPolicyUrl;
            if (url != null) {
                int resourceId = ResourceIds.ID;
                FragmentActivity activity = requireActivity();
                AppUtils.openLink(activity, url);
            }
        } else {
            // For example, a tag of "tag-service-information-2-schedule" finds the schedule entry.
            // The entry's title and url go to the help web page as extras, and the click is logged
            // with the entry's label.
            ServiceInfoEntry entry = (ServiceInfoEntry) serviceInfoEntries.get(view.getTag());
            if (entry != null) {
                HashMap extras = new HashMap();
                extras.put("extra-page-title", entry.title);
                extras.put("extra-url", entry.url);
                NavigationKt.navigate(this, Destinations.helpWebview, extras);
                AnalyticsTracker tracker = Analytics.userProfile;
                if (tracker != null) {
                    AnalyticsTracker.trackClickSimple(tracker, this.screenName, entry.label);
                }
            }
        }
    }

    /**
     * The contact rows (phones, then e-mail, then form) in a dialog; a row opens the dialer with
     * the number, the mail app with the address, or the form's page.
     */
    public final void showContactModes() {
        // The dialog is created before the rows so that each row's click listener can dismiss it
        // before acting.
        FragmentActivity activity = requireActivity();
        LinearLayout rows = new LinearLayout(activity);
        rows.setOrientation(LinearLayout.VERTICAL);
        AlertDialog dialog = new AlertDialog.Builder(activity).setTitle(getString(2131886531)).setView(rows).create();
        for (Object item : contactItems) {
            ContactUsMode mode = (ContactUsMode) item;
            TextView row = new TextView(activity);
            row.setText(mode.title);
            // Padding values are in pixels, not density-independent units.
            row.setPadding(48, 32, 48, 32);
            row.setOnClickListener(clicked -> {
                dialog.dismiss();
                if (mode.type == 3) {
                    // Uri.fromParts encodes the value as the scheme-specific part, so characters
                    // in a number or address are escaped rather than parsed as URI syntax.
                    startActivity(new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", mode.value, null)));
                } else if (mode.type == 1) {
                    startActivity(new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", mode.value, null)));
                } else {
                    AppUtils.openLink(activity, mode.value);
                }
            });
            rows.addView(row);
        }
        dialog.show();
    }

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return inflater.inflate(2131492999, container, false);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Dropping cached views here stops a recreated view from reusing views of the destroyed
        // hierarchy.
        clearCache();
    }

    @Override
    public final void onResume() {
        // All screen data is rebuilt on each resume from TerritoryManager, so a territory or
        // config change made elsewhere shows when the user returns.
        super.onResume();

        this.appVersion = "Demo Shuttle";
        TerritoryManager territoryManager = TerritoryManager.INSTANCE;
        String serviceInfoPhoneTmp = TerritoryManager.config.header.supportPhone;
        this.serviceInfoPhone = serviceInfoPhoneTmp;
        String serviceInfoScheduleTmp = TerritoryManager.config.header.getServiceSchedule();
        // An empty header schedule falls back to the current territory's zone schedule; a
        // non-empty header value, such as a weekday timetable, is kept as is.
        if (serviceInfoScheduleTmp.length() == 0) {
            serviceInfoScheduleTmp = TerritoryManager.currentTerritory.zoneInfos.getSchedule();
        }

        this.serviceInfoSchedule = serviceInfoScheduleTmp;
        this.serviceInfoZone = TerritoryManager.getTerritoryName();
        this.serviceInfoPrice = TerritoryManager.config.header.getServicePrice();
        this.serviceInfoEquipment = TerritoryManager.config.header.getServiceEquipment();
        this.serviceInfoOnboardPayment = TerritoryManager.currentTerritory.payment.getOnboardPayment();
        // Clearing first removes entries whose setting has since become empty, since the puts
        // below only add or overwrite.
        this.serviceInfoEntries.clear();
        // Each entry is added only when its value is non-null and non-empty. Its tag carries a
        // position digit from 1 to 6 that sets its place in the list.
        if (isNotNullOrEmpty(this.serviceInfoPhone)) {
            String titleTmp = getString(2131886153);
            String valueTmp = this.serviceInfoPhone;
            String labelTmp = getString(2131886608);
            this.serviceInfoEntries.put("tag-service-information-1-information", new ServiceInfoEntry(titleTmp, valueTmp, labelTmp));
        }

        if (isNotNullOrEmpty(this.serviceInfoSchedule)) {
            String titleTmp = getString(2131886150);
            String valueTmp = this.serviceInfoSchedule;
            String labelTmp = getString(2131886599);
            this.serviceInfoEntries.put("tag-service-information-2-schedule", new ServiceInfoEntry(titleTmp, valueTmp, labelTmp));
        }

        if (isNotNullOrEmpty(this.serviceInfoZone)) {
            String titleTmp = getString(2131886151);
            String valueTmp = this.serviceInfoZone;
            String labelTmp = getString(2131886737);
            this.serviceInfoEntries.put("tag-service-information-3-design", new ServiceInfoEntry(titleTmp, valueTmp, labelTmp));
        }

        if (isNotNullOrEmpty(this.serviceInfoPrice)) {
            String titleTmp = getString(2131886149);
            String valueTmp = this.serviceInfoPrice;
            String labelTmp = getString(2131886590);
            this.serviceInfoEntries.put("tag-service-information-4-ticketing", new ServiceInfoEntry(titleTmp, valueTmp, labelTmp));
        }

        if (isNotNullOrEmpty(this.serviceInfoEquipment)) {
            String titleTmp = getString(2131886147);
            String valueTmp = this.serviceInfoEquipment;
            String labelTmp = getString(2131886333);
            this.serviceInfoEntries.put("tag-service-information-5-equipment", new ServiceInfoEntry(titleTmp, valueTmp, labelTmp));
            getString(2131886147);
            getString(2131886333);
        }

        if (isNotNullOrEmpty(this.serviceInfoOnboardPayment)) {
            String titleTmp = getString(2131886148);
            String valueTmp = this.serviceInfoOnboardPayment;
            String labelTmp = getString(2131886521);
            this.serviceInfoEntries.put("tag-service-information-6-onboard-payment", new ServiceInfoEntry(titleTmp, valueTmp, labelTmp));
        }

        this.contactPhones = TerritoryManager.config.header.contacts;
        this.contactEmail = TerritoryManager.config.header.supportEmail;
        this.contactForm = TerritoryManager.config.header.getContactForm();
        // Without this clear, every resume would append the same contact rows again.
        this.contactItems.clear();

        // Contact types: 1 = e-mail, 2 = contact form, 3 = phone
        if (!this.contactPhones.isEmpty()) {
            int size = this.contactPhones.size();
            for (int index = 0; index < size; index++) {
                // An empty display name, or "default" in any letter case, gets the generic phone
                // label. Any other name, for example "Sales", is inserted into the named-phone
                // format string.
                String displayName = ((PhoneContact) this.contactPhones.get(index)).displayName.length() == 0
                        || StringExtensions.equals(((PhoneContact) this.contactPhones.get(index)).displayName, "default", true)
                        ? getString(2131886118)
                        : StringFormatter.format(
                        getString(2131886119),
                        ((PhoneContact) this.contactPhones.get(index)).displayName
                );
                // Type 3 makes the dialog row open the dialer with this number.
                this.contactItems.add(new ContactUsMode(displayName, ((PhoneContact) this.contactPhones.get(index)).phoneNumber, 3));
            }
        }

        if (isNotNullOrEmpty(this.contactEmail)) {
            String displayName = getString(2131886117);
            // String.valueOf only turns the value into a String here, since the check above
            // already excludes null.
            this.contactItems.add(new ContactUsMode(displayName, String.valueOf(this.contactEmail), 1));
        }

        if (isNotNullOrEmpty(this.contactForm)) {
            String displayName = getString(2131886127);
            this.contactItems.add(new ContactUsMode(displayName, String.valueOf(this.contactForm), 2));
        }

        this.cguUrl = TerritoryManager.config.header.getCguUrl();
        this.legalTermsUrl = TerritoryManager.config.header.getLegalTermsUrl();
        this.privacyPolicyUrl = TerritoryManager.config.header.privacyUrl;

        // Service information items, sorted by tag
        ArrayList letters = new ArrayList();
        // The TreeMap orders keys as strings. Because all keys share the same prefix followed by
        // one digit, "…-1-information" sorts before "…-2-schedule" and so on, whatever order the
        // HashMap iterates in.
        for (Object obj : new TreeMap(this.serviceInfoEntries).entrySet()) {
            Map.Entry perkDesc = (Map.Entry) obj;
            ServiceInfoEntry value = (ServiceInfoEntry) perkDesc.getValue();
            if (value != null) {
                String titleKey = (String) perkDesc.getKey();
                FragmentActivity activity = requireActivity();
                Object lock = ColorResolver.LOCK;
                // The first argument is the serviceInfoEntries key, the same string onItemClicked
                // matches against a view's tag.
                ContactItem letter = new ContactItem(
                        titleKey,
                        ContextCompatHelper.getDrawable(activity, 2131165631),
                        value.title
                );
                letters.add(letter);
            }
        }

        this.serviceInformationItems = letters;
        // Legal rows are added in a fixed order (terms of use, legal terms, privacy policy), each
        // only when its URL is non-empty. Their tags are the ones onItemClicked branches on.
        ArrayList legalLetters = new ArrayList();
        if (isNotNullOrEmpty(this.cguUrl)) {
            String label = getString(2131886481);
            legalLetters.add(new ContactLetter("tag-cgu", label));
        }
        if (isNotNullOrEmpty(this.legalTermsUrl)) {
            String label = getString(2131886412);
            legalLetters.add(new ContactLetter("tag-legal-terms", label));
        }
        if (isNotNullOrEmpty(this.privacyPolicyUrl)) {
            String label = getString(2131886455);
            legalLetters.add(new ContactLetter("tag-privacy-policy", label));
        }
        this.legalTermsItems = legalLetters;

        // The appear event is logged only when a tracker is set, and again on each resume.
        AnalyticsTracker tracker = Analytics.userProfile;
        if (tracker != null) {
            AnalyticsTracker.trackAppearEvent(tracker, this.screenName);
        }

        // 2131297766: tv_info_title, 2131297350: recyclerView_contact_item
        if (this.serviceInformationItems.isEmpty()) {
            PUITextviewTitle infoTitle = (PUITextviewTitle) findCachedViewById(2131297766);
            makeGone(infoTitle);
            RecyclerView infoRecycler = (RecyclerView) findCachedViewById(2131297350);
            makeGone(infoRecycler);
        } else {
            PUITextviewTitle infoTitle = (PUITextviewTitle) findCachedViewById(2131297766);
            makeVisible(infoTitle);
            RecyclerView infoRecycler = (RecyclerView) findCachedViewById(2131297350);
            makeVisible(infoRecycler);
            ((PUITextviewTitle) findCachedViewById(2131297766)).setText(getString(2131886536));
            RecyclerView recycler = (RecyclerView) findCachedViewById(2131297350);
            requireActivity();
            // Orientation 1 is LinearLayoutManager.VERTICAL.
            recycler.setLayoutManager(new LinearLayoutManager(requireActivity(), 1, false));
            RecyclerView adapterView = (RecyclerView) findCachedViewById(2131297350);
            FragmentActivity activity = requireActivity();
            ArrayList allItems = serviceInformationItems;
            // The cast picks which listener interface the adapter is given, so item clicks in this
            // list reach this fragment's ContactListener callback.
            adapterView.setAdapter(new MultiTypeAdapter(activity, (ContactListener) this, allItems));
        }

        // 2131297701: tv_contact_title, 2131296651: btn_contact
        if (contactItems.isEmpty()) {
            PUITextviewTitle contactTitle = (PUITextviewTitle) findCachedViewById(2131297701);
            makeGone(contactTitle);
            PUIButtonSecondaryOutlined contactButton = (PUIButtonSecondaryOutlined) findCachedViewById(2131296651);
            makeGone(contactButton);
        } else {
            PUITextviewTitle contactTitle = (PUITextviewTitle) findCachedViewById(2131297701);
            makeVisible(contactTitle);
            PUIButtonSecondaryOutlined contactButton = (PUIButtonSecondaryOutlined) findCachedViewById(2131296651);
            makeVisible(contactButton);
            ((PUITextviewTitle) findCachedViewById(2131297701)).setText(getString(2131886531));
            ((PUIButtonSecondaryOutlined) findCachedViewById(2131296651)).setText(getString(2131886152));
            ((PUIButtonSecondaryOutlined) findCachedViewById(2131296651))
                    .setOnClickListener(new com.google.android.material.textfield.a_2(16, this));
        }

        FragmentActivity dividerActivity = requireActivity();
        Object lock = ColorResolver.LOCK;
        Drawable divider = ContextCompatHelper.getDrawable(dividerActivity, 2131165373);
        DividerDecoration decoration = new DividerDecoration(divider);
        // The divider is added only when the list has no decoration yet. onResume runs repeatedly,
        // and each unconditional add would stack another divider.
        if (((RecyclerView) findCachedViewById(2131297351)).getItemDecorationCount() == 0) {
            ((RecyclerView) findCachedViewById(2131297351)).addItemDecoration(decoration);
        }
        RecyclerView legalRecycler = (RecyclerView) findCachedViewById(2131297351);
        requireActivity();
        // Orientation 0 is LinearLayoutManager.HORIZONTAL, so legal links sit side by side.
        legalRecycler.setLayoutManager(new LinearLayoutManager(requireActivity(), 0, false));
        RecyclerView legalAdapter = (RecyclerView) findCachedViewById(2131297351);
        FragmentActivity legalActivity = requireActivity();
        ArrayList legalListItems = legalTermsItems;
        legalAdapter.setAdapter(new MultiTypeAdapter(legalActivity, (ContactLetterListener) this, legalListItems));
        // The year comes from the device clock at each resume. It is formatted with appVersion,
        // which was set at the start of this method, into the footer text.
        DateTime copyright = new DateTime();
        int currentYear = copyright.getYear();
        String formatted = StringFormatter.format(
                requireContext().getString(2131886366),
                appVersion,
                Integer.valueOf(currentYear)
        );
        ((TextView) findCachedViewById(2131297693)).setText(formatted);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Enabling the options menu lets the hosting activity include this fragment's menu items.
        setHasOptionsMenu(true);
        super.onViewCreated(view, savedInstanceState);
    }
}
