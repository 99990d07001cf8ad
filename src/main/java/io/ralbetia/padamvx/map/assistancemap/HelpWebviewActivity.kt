/*
 * Shows a help page in a WebView, using a URL and an action bar title read from the intent's map.
 * While a loading dialog is shown, links ending in .pdf are opened through the Google Docs viewer,
 * and other pages load directly with a wide viewport. The dialog and the activity are handed to
 * HelpWebViewClient. Optional map entries fill the result fields it keeps.
 */
package io.ralbetia.padamvx.map.assistancemap

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.WebView

import app.screen.BaseActivity

import app.resources.AppUtils

import io.ralbetia.padamvx.R

import java.util.HashMap

import webview.HelpWebViewClient

class HelpWebviewActivity : BaseActivity(false, 3) {
    private val screenName = "Activity_HELP_WEBVIEW"
    override fun getName(): String = screenName

    /**
     * Each of these is overwritten only when the map holds a value of the matching type; otherwise
     * the defaults stay.
     */
    var withResult = false
    var resultEndUrl: String? = null
    var resultStartUrl: String? = null
    /**
     * The target URL is encoded before it is appended, so its own query string stays within the
     * viewer's url parameter.
     */
    private val pdfViewerUrl = "https://docs.google.com/viewer?embedded=true&url="

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_help_webview)
        @Suppress("UNCHECKED_CAST")
        val b = intent.getSerializableExtra("extra-hashmap") as HashMap<String, Any>
        val url = b["extra-url"] as String
        val activityTitle = b["extra-page-title"] as String
        if ((b["with-result"] as? Boolean) != null) withResult = (b["with-result"] as Boolean)
        if ((b["result-end-url"] as? String) != null) resultEndUrl = (b["result-end-url"] as String)
        if ((b["result-start-url"] as? String) != null) resultStartUrl = (b["result-start-url"] as String)


        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.title = activityTitle


            val loadingDialog = AppUtils.showLoadingDialog(this)

            (findCachedView(R.id.webview) as WebView).apply {
                invalidate()
                settings.javaScriptEnabled = true
                settings.loadWithOverviewMode = true
                settings.builtInZoomControls = true
                settings.displayZoomControls = false

                webViewClient = HelpWebViewClient(this@HelpWebviewActivity, loadingDialog)


                // Only the suffix is checked, so a URL like .../guide.pdf?x=1 is loaded directly
                // rather than through the viewer.
                if (url.endsWith(".pdf")) {
                    loadUrl(pdfViewerUrl + Uri.encode(url))
                } else {
                    settings.useWideViewPort = true
                    loadUrl(url)
                }
            }
    }

    private val viewCache = mutableMapOf<Int, View?>()
    fun findCachedView(i: Int): View? = viewCache.getOrPut(R.id.webview) { findViewById(i) }
}
