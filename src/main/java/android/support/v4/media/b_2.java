/*
 * Builds a sign-up form by inflating a layout into the given parent, then wiring each text field,
 * checkbox, button and link to listener objects that receive this instance and an integer code.
 * The constructor prefills optional email and password, marks required fields with a trailing
 * asterisk, and picks several labels and links from TerritoryManager configuration. A captcha
 * request is started from the constructor, while a() separately releases a media player kept in g,
 * and b() reads the first element of a JSON array field.
 */
package android.support.v4.media;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.v_2;
import androidx.appcompat.widget.w_2;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.ride.ui.CallbackHandler;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.core4.TerritoryManager;

import app.config.CaptchaConfig;
import app.config.HandlerCallback;

import io.ralbetia.ralbetia_android_design_system_module.pui.tooltip.information.PUIToolTipInformation;
import io.ralbetia.ralbetia_android_design_system_module.pui2.puibutton.PUIButtonIconOutlined;
import io.ralbetia.ralbetia_android_design_system_module.pui2.puibutton.PUIButtonPrimary;
import io.ralbetia.ralbetia_android_design_system_module.pui2.puitextview.PUITextviewLink;
import io.ralbetia.ralbetia_android_design_system_module.pui2.puitextview.PUITextviewPageLink;
import io.ralbetia.ralbetia_android_design_system_module.puitextview.PUITextviewTitlePage;

import network.RequestDefaults;

import org.json.JSONException;
import org.json.JSONObject;

import phone.CountryCodes;

import scheduling.TaskScheduler;

import app.account3.Analytics;

import app.errors.ErrorClearingTextWatcher;
import app.errors.ErrorMessageHandler;
import app.errors.LinkClickListener;
import app.errors.SignUpClickListener;
import app.errors.SignUpNavigator;

import text.StringFormatter;

import app.util.CommonUtilsKt;

public final class b_2 {
	/**
	 * Default country code, fetched before e is built because the v_2 constructor takes it as a
	 * String.
	 */
	public final Object a;
	/**
	 * Held as Object and cast to MediaPlayer in a(), which sets it back to null once the player is
	 * released.
	 */
	public Object g;
	public final Object b;
	public final Object c;
	/**
	 * Root returned by inflate; every findViewById below searches from here.
	 */
	public final Object d;
	/**
	 * v_2 component whose view c is added into the ConstraintLayout it was given.
	 */
	public final Object e;
	public Object f;
	/**
	 * w_2 created with 8 and later used to build the custom-field rows from
	 * TerritoryManager.config.customFields.
	 */
	public final Object h;

	public b_2(Context context, LinearLayout parent, SignUpNavigator listener, String email, String password) {
		b = context;
		c = listener;

		// With attachToRoot true, inflate returns the parent itself, so d is the parent
		// LinearLayout and lookups cover everything in it, not only the inflated subtree.
		d = LayoutInflater.from(context).inflate(2131493244, parent, true);
		a = CountryCodes.getDefaultCountryCode();
		h = new w_2(8);
		// Starts the captcha request with null as the login JSON, before any view below is wired.
		c(null);

		((TextInputLayout) ((View) d).findViewById(2131297604)).setHint(String.format("%s *", context.getString(2131886575)));
		// A null or empty email leaves the field untouched rather than clearing it.
		if (email != null && email.length() != 0)
			((TextInputEditText) ((View) d).findViewById(2131297596)).setText(email);
		((TextInputEditText) ((View) d).findViewById(2131297596)).addTextChangedListener(new ErrorClearingTextWatcher(this, 0));

		((TextInputLayout) ((View) d).findViewById(2131297609)).setHint(String.format("%s *", context.getString(2131886584)));
		((TextInputLayout) ((View) d).findViewById(2131297609)).setHelperText(context.getString(2131886448));
		// A null or empty password leaves the field untouched; each field gets its own watcher
		// index (0 to 5, then 7) so one watcher class can tell the fields apart.
		if (password != null && password.length() != 0)
			((TextInputEditText) ((View) d).findViewById(2131297601)).setText(password);
		((TextInputEditText) ((View) d).findViewById(2131297601)).addTextChangedListener(new ErrorClearingTextWatcher(this, 1));

		((TextInputLayout) ((View) d).findViewById(2131297603)).setHint(String.format("%s *", context.getString(2131886570)));
		((TextInputEditText) ((View) d).findViewById(2131297595)).addTextChangedListener(new ErrorClearingTextWatcher(this, 2));

		((TextInputLayout) ((View) d).findViewById(2131297605)).setHint(String.format("%s *", TerritoryManager.config.settings.territory.isFeatureAvailable() ? context.getString(2131886566) : context.getString(2131886577)));
		((TextInputEditText) ((View) d).findViewById(2131297597)).addTextChangedListener(new ErrorClearingTextWatcher(this, 3));

		((TextInputLayout) ((View) d).findViewById(2131297607)).setHint(String.format("%s *", TerritoryManager.config.settings.territory.isFeatureAvailable() ? context.getString(2131886588) : context.getString(2131886580)));
		((TextInputEditText) ((View) d).findViewById(2131297599)).addTextChangedListener(new ErrorClearingTextWatcher(this, 4));

		// Must run after a is set; the ConstraintLayout passed in is the same one that receives
		// the component's view on the next line.
		e = new v_2(context, (ConstraintLayout) ((View) d).findViewById(2131296768), (String) a);
		((ConstraintLayout) ((View) d).findViewById(2131296768)).addView((View) ((v_2) e).c);
		((EditText) ((View) d).findViewById(2131296910)).addTextChangedListener(new ErrorClearingTextWatcher(this, 5));

		((CheckBox) ((View) d).findViewById(2131296744)).setText(String.format("%s *", CommonUtilsKt.isNotBlank(TerritoryManager.config.settings.termsText) ? TerritoryManager.config.settings.termsText : context.getString(2131886688)));
		((CheckBox) ((View) d).findViewById(2131296744)).setOnClickListener(new SignUpClickListener(this, 3));
		((CheckBox) ((View) d).findViewById(2131296743)).setText(CommonUtilsKt.isNotBlank(TerritoryManager.config.settings.privacyText) ? TerritoryManager.config.settings.privacyText : StringFormatter.format(context.getString(2131886677), "Ridewave"));
		((CheckBox) ((View) d).findViewById(2131296743)).setOnClickListener(new SignUpClickListener(this, 4));

		((w_2) h).d(context, (LinearLayout) ((View) d).findViewById(2131297171), TerritoryManager.config.customFields, null);

		((TextView) ((View) d).findViewById(2131297806)).setText(context.getString(2131886441));
		((PUITextviewTitlePage) ((View) d).findViewById(2131297875)).setText(context.getString(2131886551));
		((TextInputLayout) ((View) d).findViewById(2131297602)).setHint(String.format("%s *", context.getString(2131886567)));
		((TextInputEditText) ((View) d).findViewById(2131297594)).addTextChangedListener(new ErrorClearingTextWatcher(this, 7));
		((PUIButtonIconOutlined) ((View) d).findViewById(2131296644)).setOnClickListener(new SignUpClickListener(this, 1));
		((PUIButtonIconOutlined) ((View) d).findViewById(2131296643)).setOnClickListener(new SignUpClickListener(this, 2));
		((PUIToolTipInformation) ((View) d).findViewById(2131296437)).setText(context.getString(2131886619));

		((PUIButtonPrimary) ((View) d).findViewById(2131296708)).setText(context.getString(2131886174));
		((PUIButtonPrimary) ((View) d).findViewById(2131296708)).setOnClickListener(new SignUpClickListener(this, 0));
		((PUITextviewPageLink) ((View) d).findViewById(2131297869)).setText(context.getString(2131886195));
		((PUITextviewPageLink) ((View) d).findViewById(2131297869)).setOnClickListener(new SignUpClickListener(this, 5));

		((PUITextviewLink) ((View) d).findViewById(2131297679)).setText(context.getString(2131886188));
		((PUITextviewLink) ((View) d).findViewById(2131297679)).setOnClickListener(new LinkClickListener(this, TerritoryManager.config.links.termsLink, 1));
		((PUITextviewLink) ((View) d).findViewById(2131297827)).setText(context.getString(2131886186));
		((PUITextviewLink) ((View) d).findViewById(2131297827)).setOnClickListener(new LinkClickListener(this, TerritoryManager.config.links.privacyLink, 0));
	}

	// Returns the first entry of the array stored under the key, or null when the key is absent.
	public static String b(JSONObject json, String key) throws JSONException {
		// The has check turns a missing key into null; a value that is not an array, or an empty
		// array, still throws JSONException. Example: for {"email":["taken"]}, key "email" gives
		// "taken".
		if (json.has(key)) {
			return json.getJSONArray(key).getString(0);
		}
		return null;
	}

	/**
	 * Releases the player held in g; does nothing when g is null.
	 */
	public final void a() {
		MediaPlayer player = (MediaPlayer) g;
		if (player != null) {
			try {
				// reset runs before release; if reset throws, release is skipped.
				player.reset();
				player.release();
				// Cleared only after both calls succeed, so after a failure g still holds the
				// player and a later call tries again.
				g = null;
			} catch (Exception e) {
				// Failures are printed and swallowed, so callers never see them.
				e.printStackTrace();
			}
		}
	}

	// Requests a captcha; the result is handed back on the main looper.
	public final void c(JSONObject jsonToLogin) {
		Analytics analytics = Analytics.INSTANCE;
		// The captcha configuration supplies both the executor and the delay used when scheduling.
		CaptchaConfig captchaConfig = (CaptchaConfig) Analytics.captchaConfig.getValue();
		// jsonToLogin is stored in the response handler with code 18, so the value passed in (null
		// from the constructor) reaches the response path.
		CallbackHandler onResponse = new CallbackHandler(this, 18, jsonToLogin);
		ErrorMessageHandler onError = new ErrorMessageHandler(this, 0);
		Handler handler = new Handler(Looper.getMainLooper());
		int stable = RequestDefaults.stable;
		// Bundles the error handler, the main-looper Handler and the response handler, so either
		// outcome is posted through the same Handler.
		HandlerCallback callback = new HandlerCallback(onError, handler, onResponse, 1);
		long delay = captchaConfig.delayMillis;
		// The request runs on the configured executor after delayMillis milliseconds.
		TaskScheduler.schedule(captchaConfig.executor, delay, callback);
	}
}
