package wallet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.account3.Analytics
import app.core.AppContext
import app.credits.CreditsCallback
import app.resources.AppUtils
import app.ride.ui.CallbackHandler
import app.screen.BasePageFragment
import app.screen.Destinations
import io.ralbetia.padamvx.R
import routing.navigate

/**
 * The wallet page of the menu: the credits, the saved cards and the SEPA mandates of the current
 * territory. The wallet is fetched each time the page shows; the sections are built from it
 * (CallbackHandler kind 20).
 */
class WalletFragment : BasePageFragment(), CreditsCallback {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_wallet, container, false)
    }

    /** A view of the page by id, or null before the view exists. */
    fun findCachedView(id: Int): View? = view?.findViewById(id)

    override fun onResume() {
        super.onResume()
        val loadingDialog = AppUtils.showLoadingDialog(requireActivity())
        Analytics.getMenuService().fetchWallet(
            AppContext.getInstance().paymentProvider,
            CallbackHandler(loadingDialog, this, 20),
            { _: Any? -> loadingDialog.dismiss() }
        )
    }

    override fun onReferralClicked() {
        navigate(this, Destinations.creditsShop, null)
    }

    override fun onBuyCreditsClicked() {
        navigate(this, Destinations.creditsShop, null)
    }
}
