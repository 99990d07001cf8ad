/*
 * A feedback form screen: onCreate fills the title, description, file-selection text and validate
 * button, and hands clicks on the last two to ClickListenerAdapter instances. Picking a file
 * starts the system image picker under request code 1000, and onActivityResult queries the chosen
 * item's display name and shows it in the file text view. A permission result under request code
 * 1001 opens the picker when granted and shows a toast otherwise. Every view lookup goes through
 * getCachedView, which memoizes findViewById results in viewCache by id.
 */
package io.ralbetia.padamvx.contact;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;

import io.ralbetia.ralbetia_android_design_system_module.pui2.puibutton.PUIButtonPrimary;
import io.ralbetia.ralbetia_android_design_system_module.puitextview.PUITextViewSimpleBold;
import io.ralbetia.ralbetia_android_design_system_module.puitextview.PUITextviewSimple;
import io.ralbetia.ralbetia_android_design_system_module.puitextview.PUITextviewTitlePage;

import java.util.LinkedHashMap;

import kotlin.io.CloseableKt;

import app.screen.BaseActivity;

import contact.ClickListenerAdapter;

public final class ContactFeedbackActivity extends BaseActivity {
    public static final int DEFAULT_ID = 0;
    /**
     * Maps boxed view ids to the View objects found for them, filled lazily by getCachedView.
     */
    public final LinkedHashMap viewCache;
    public final String screenName;

    public ContactFeedbackActivity() {
        super(false, 3);
        this.viewCache = new LinkedHashMap();
        this.screenName = "Activity_CONTACT_FEEDBACK";
    }

    @Override 
    public final String getName() {
        return this.screenName;
    }

    // Looks a view up once and keeps it for later calls
    public final View getCachedView(int id) {
        LinkedHashMap map = this.viewCache;
        View view = (View) map.get(id);
        // Only hits are stored, so an id missing from the layout is searched again on every call.
        if (view == null) {
            view = findViewById(id);
            if (view != null) {
                map.put(id, view);
            }
        }
        return view;
    }

    // Request code 1000 identifies the image picker result
    public final void openImagePicker() {
        Intent localIntent = new Intent("android.intent.action.PICK");
        localIntent.setType("image/*");
        startActivityForResult(localIntent, 1000);
    }

    @Override  // android.app.Activity
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // -1 is Activity.RESULT_OK; cancelled picks, other request codes and empty data skip
        // straight to super.
        if (resultCode == -1 && requestCode == 1000 && data != null) {
            Uri localUri = data.getData();
            if (localUri != null) {
                // A null projection returns all columns, so the display-name column can be looked
                // up by name.
                Cursor cursor = getContentResolver().query(localUri, null, null, null, null);
                if (cursor != null) {
                    Throwable failure = null;
                    try {
                        // "_display_name" is the OpenableColumns display-name column offered by
                        // content providers.
                        int nameIndex = cursor.getColumnIndex("_display_name");
                        cursor.moveToFirst();
                        String fileName = cursor.getString(nameIndex);
                        TextView tvSelectedFileName = (TextView)this.getCachedView(2131297697);
                        tvSelectedFileName.setText(fileName);
                    } catch (Throwable e) {
                        // Keeping the thrown error lets closeFinally close the cursor and attach
                        // any close failure to it instead of replacing it.
                        failure = e;
                        throw e;
                    } finally {
                       CloseableKt.closeFinally(cursor, failure);
                    }

                }
            }
        }

        // Runs for every result, including the picker result handled above.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override  // android.app.Activity
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 1001) {
            boolean bool = true;
            // An empty grant array counts as refusal, so grantResults[0] is read only when it has
            // an entry.
            if (grantResults.length != 0) {
                bool = false;
            }
            // 0 is PackageManager.PERMISSION_GRANTED; only the first requested permission is
            // checked.
            if (!bool && grantResults[0] == 0) {
                openImagePicker();
            } else {
                Toast.makeText(this, "Permission refusée", 0).show();
            }
        }
    }

    @Override 
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(2131492896);
        ActionBar supportActionBar = this.getSupportActionBar();
        supportActionBar.setDisplayHomeAsUpEnabled(true);
        PUITextviewTitlePage tvTitle = (PUITextviewTitlePage)this.getCachedView(2131297698);
        tvTitle.setText(this.getString(2131886539));
        PUITextViewSimpleBold tvDescriptionTitle = (PUITextViewSimpleBold)this.getCachedView(2131297696);
        tvDescriptionTitle.setText(this.getString(2131886470));
        PUITextviewSimple tvSelectFile = (PUITextviewSimple)this.getCachedView(2131297695);
        tvSelectFile.setText(this.getString(2131886108));
        // This second lookup of the same id is a cache hit returning the view configured just
        // above.
        PUITextviewSimple tvSelectFile2 = (PUITextviewSimple)this.getCachedView(2131297695);
        ClickListenerAdapter listener = new ClickListenerAdapter(this, 0);
        tvSelectFile2.setOnClickListener(listener);
        PUIButtonPrimary btnValidate = (PUIButtonPrimary)this.getCachedView(2131296652);
        btnValidate.setText(this.getString(2131886190));
        PUIButtonPrimary btnValidate2 = (PUIButtonPrimary)this.getCachedView(2131296652);
        // The integer argument tells this listener apart from the one on the file text.
        ClickListenerAdapter listener2 = new ClickListenerAdapter(this, 1);
        btnValidate2.setOnClickListener(listener2);
    }

}
