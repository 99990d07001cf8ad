package webview

import android.app.Activity
import android.graphics.Bitmap
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import app.runtime.BaseDialog
import io.ralbetia.padamvx.map.assistancemap.HelpWebviewActivity

/**
 * Shows [loadingDialog] while a page loads. When the screen was opened for a result, reaching a URL
 * that contains its result start or end URL closes it with RESULT_OK.
 */
class HelpWebViewClient(
    private val activity: HelpWebviewActivity,
    private val loadingDialog: BaseDialog
) : WebViewClient() {

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        if (!activity.isFinishing && !loadingDialog.isShowing) {
            loadingDialog.show()
        }
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        loadingDialog.dismiss()
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        val url = request?.url?.toString() ?: return false
        val end = activity.resultEndUrl
        val start = activity.resultStartUrl
        if (activity.withResult && ((end != null && url.contains(end)) || (start != null && url.contains(start)))) {
            loadingDialog.dismiss()
            activity.setResult(Activity.RESULT_OK)
            activity.finish()
            return true
        }
        return false
    }
}
