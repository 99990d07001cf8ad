/*
 * Opens the credit shop screen. On creation it registers itself with the shared PaymentManager,
 * shows a loading dialog and sends a GET request for the credit purchase conditions. Two
 * PurchaseConditionsCallback objects handle the reply, and both share that dialog and this
 * activity. Views are looked up through a per-activity cache keyed by id.
 */
package io.ralbetia.padamvx.wallet.credits.buy;

import app.ui.adapter.MultiTypeAdapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import app.booking.ApiClient;

import app.screen.BaseActivity;

import api.response.ResponseHandler;

import credits.CreditPurchaseConditions;

import app.runtime.BaseDialog;

import io.ralbetia.padamvx.App;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import manager.PaymentManager;

import app.booking.ErrorCallback;
import app.booking.HttpMethod;
import app.account3.Analytics;

import shop.CreditsShopListener;
import shop.PurchaseConditionsCallback;

import app.resources.AppUtils;


public final class CreditsShopActivity extends BaseActivity implements CreditsShopListener {
	public static final int $stable;
	public CreditPurchaseConditions purchaseConditions;
	public MultiTypeAdapter creditsAdapter;
	public app.credits.Credit selectedPack;
	public final LinkedHashMap viewCache;
	public final String name;
	public final ArrayList credits;

	static {
		$stable = 0;
	}

	public CreditsShopActivity() {
		super(false, 3);
		viewCache = new LinkedHashMap<>();
		name = "Activity_SHOP_CREDITS";
		credits = new ArrayList<>();
	}

	@Override
	public final String getName() {
		return name;
	}

	// Looks a view up by id once and caches it
	public final View findCachedViewById(int i) {
		LinkedHashMap map = viewCache;
		View view = (View) map.get(i);
		// Only views that are found get cached, so an id missing from the layout is searched again
		// on each call and keeps returning null.
		if (view == null) {
			view = findViewById(i);
			if (view != null) {
				map.put(i, view);
			} else {
				view = null;
			}
		}
		return view;
	}

	@Override
	public final void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(2131492924);
		Context context = App.context;
		PaymentManager.getInstance().setActivity(this);
		BaseDialog loadingDialog = AppUtils.Companion.showLoadingDialog(this);
		ApiClient apiClient = Analytics.getApi();
		// The same callback class is built twice and differs only by the final 0 or 1; the first
		// is wrapped in the ResponseHandler, the second in the ErrorCallback.
		PurchaseConditionsCallback onSuccess = new PurchaseConditionsCallback(loadingDialog, this, 0);
		PurchaseConditionsCallback onError = new PurchaseConditionsCallback(loadingDialog, this, 1);
		apiClient.request(HttpMethod.GET, "get-credit-purchase-conditions", null, null, true, true,
				new ResponseHandler(onSuccess, 5), new ErrorCallback(onError, 18));
	}
}
