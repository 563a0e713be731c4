/*
 * Activity that shows a protocol web page in a WebView. browser() packs title, pid and ref into
 * the launch intent. onCreate builds the views, then loadPage reads those extras back, appends the
 * common query parameters to a fixed base URL and loads it. The chrome client drives the progress
 * bar and the title, and the web client filters link loads and reports SSL errors in a dialog.
 * Both the back key and the toolbar up button step back through WebView history before leaving the
 * screen.
 */
package pacs.app.galmenix.com.privacy.browser

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.Toolbar
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.URLUtil
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar

import com.orhanobut.logger.Logger

import pacs.app.galmenix.com.R
import pacs.app.galmenix.com.privacy.config.CommonParams
import pacs.app.galmenix.com.privacy.config.HHProtocolRef
import pacs.app.galmenix.com.privacy.config.HHRouteKeys
import pacs.app.galmenix.com.privacy.ClickUtilsHelper
import pacs.app.galmenix.com.privacy.StatusBarUtils

class HHBrowserAct : AppCompatActivity() {

    private var webView: WebView? = null
    private var progressBar: ProgressBar? = null
    private var pageTitle: String? = null
    private val pageUrl = "https://agreement.example/patient_web/agreement/index.html"

    companion object {

        fun browser(context: Context, title: String?, pid: String, ref: HHProtocolRef = HHProtocolRef.D2D) {
            val intent = Intent(context, HHBrowserAct::class.java).apply {
                // A null title is left out of the intent, so loadPage shows the placeholder first
                // and then the page's own title.
                title?.let { putExtra(HHRouteKeys.TITLE.key, it) }
                putExtra(HHRouteKeys.PID.key, pid)
                putExtra(HHRouteKeys.REF.key, ref.value)
            }
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.hh_privacy_browser_layout)
        // initViews must run before loadPage, because loadPage loads into the webView that
        // initViews finds.
        initViews()
        loadPage()
    }

    override fun onBackPressed() {
        if (webView?.canGoBack() == true) {
            webView?.goBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow mirrors onBackPressed but ends the screen with finish once there is no
        // history left.
        if (item.itemId == android.R.id.home) {
            if (webView?.canGoBack() == true) {
                webView?.goBack()
            } else {
                finish()
            }
            return true
        }
        return false
    }

    private fun initViews() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setupToolbar(toolbar)
        webView = findViewById(R.id.webView)
        progressBar = findViewById(R.id.hh_progress)
        ClickUtilsHelper.configWeb(webView)
        setupWebClients()
        StatusBarUtils.setStatusBarDarkMode(this)
    }

    private fun setupToolbar(toolbar: Toolbar?) {
        if (toolbar == null) return
        setSupportActionBar(toolbar)
        configureActionBar()
    }

    private fun configureActionBar() {
        if (supportActionBar == null) return
        // Elevation is set only on Lollipop and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            supportActionBar?.setElevation(0f)
        }
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    private fun setupWebClients() {
        webView?.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                progressBar?.progress = newProgress
                // At 100 the bar is hidden but keeps its space (INVISIBLE), so the layout doesn't
                // shift; any lower value shows it again.
                if (newProgress == 100) {
                    progressBar?.visibility = View.INVISIBLE
                } else {
                    progressBar?.visibility = View.VISIBLE
                }
            }

            override fun onReceivedTitle(view: WebView, title: String) {
                super.onReceivedTitle(view, title)
                // A title passed in the intent wins over the page's own title; with none, the page
                // title replaces the placeholder.
                if (TextUtils.isEmpty(pageTitle)) {
                    setTitle(title)
                } else {
                    setTitle(pageTitle)
                }
            }
        }

        webView?.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                // Returning false lets the WebView load valid URLs itself, while strings that
                // URLUtil rejects are consumed with true and nothing is loaded.
                return !URLUtil.isValidUrl(url)
            }

            override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
                // The superclass call cancels the load, as WebViewClient does by default; the
                // dialog's cancel button and back key act on the same handler.
                super.onReceivedSslError(view, handler, error)
                val dialog = AlertDialog.Builder(this@HHBrowserAct)
                dialog.setMessage("ssl证书验证失败")
                dialog.setNegativeButton("取消", SslCancelListener(handler))
                dialog.setOnKeyListener(SslKeyListener(handler))
                dialog.create().show()
            }

            override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
            }
        }
    }

    private fun loadPage() {
        pageTitle = intent.getStringExtra(HHRouteKeys.TITLE.key)
        // Until the page reports its title, the screen shows the passed title or a loading
        // placeholder.
        setTitle(if (TextUtils.isEmpty(pageTitle)) "加载中" else pageTitle)
        val pid = intent.getStringExtra(HHRouteKeys.PID.key)
        val ref = intent.getStringExtra(HHRouteKeys.REF.key)
        // ref goes into the query only when it is non-empty, while pid is handed to CommonParams
        // separately.
        val params = HashMap<String, Any>().apply {
            if (!TextUtils.isEmpty(ref)) {
                put("ref", ref)
            }
        }
        // For ref "x", the URL is the base URL, then '?', then whatever query string
        // CommonParams.commonParams builds from {ref=x} and pid.
        var url = pageUrl + "?" + CommonParams.commonParams(params, pid)
        Logger.e("url == $url")
        webView?.loadUrl(url)
    }
}
