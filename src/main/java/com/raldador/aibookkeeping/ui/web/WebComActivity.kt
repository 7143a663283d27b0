/*
 * Shows a web page in a WebView under a title bar, taking the title and URL from intent extras
 * written by start. initCreate reads the extras, wires the back button and calls
 * initSettingAndData. That method configures the settings and both clients before it loads the
 * URL. The page's own title replaces the bar text only when no title extra was given, and a
 * progress bar tracks loading until it reaches 100.
 */
package com.raldador.aibookkeeping.ui.web

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.net.http.SslError
import android.text.TextUtils
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.raldador.aibookkeeping.base.BaseActivity
import com.raldador.aibookkeeping.databinding.ActivityWebComBinding
import java.lang.reflect.Method

class WebComActivity :BaseActivity(){

    private lateinit var binding: ActivityWebComBinding
    /**
     * Null when the intent carries no such extra. An empty or null value lets the page's title
     * fill the bar.
     */
    private var title:String? = null
    private var url:String? = null

    override fun getContentView(): View {
        binding = ActivityWebComBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initCreate() {
        title = intent.getStringExtra("title")
        url = intent.getStringExtra("url")
        binding.layoutTitle.ivBack.setOnClickListener {
            clickOperate()
            finish()
        }

        binding.layoutTitle.titleText.visibility = View.VISIBLE
        binding.layoutTitle.titleText.text = title
        binding.progressBar.max = 100
        initSettingAndData()
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initSettingAndData() {
        val webSettings: WebSettings = binding.webView.settings
        webSettings.javaScriptEnabled = true
        webSettings.domStorageEnabled = true
        webSettings.defaultTextEncodingName = "utf-8"

        binding.webView.webViewClient = object :WebViewClient(){

            // Every branch returns true, so the WebView never follows a navigation by itself. Http
            // and https URLs are loaded here explicitly, while other schemes go to an ACTION_VIEW
            // intent.
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                val uri = Uri.parse(request.url.toString())
                val scheme = uri.scheme
                //scheme是　http 或 https，则使用页面自身加载
                if(scheme == "https"||scheme == "http"){
                    view.loadUrl(request.url.toString())
                }else{
                    try{
                        this@WebComActivity.startActivity(Intent(Intent.ACTION_VIEW, uri))
                    }catch(e:Exception){
                        url?.let {
                            view.loadUrl(it)
                        }
                    }
                }
                return true
            }

            override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
                showSnackBar(0,"网络异常，请稍后再试",null)
            }

            override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
                // Runs the default handling first, then shows the same snackbar message used for
                // load errors.
                super.onReceivedSslError(view, handler, error)
                showSnackBar(0,"网络异常，请稍后再试",null)
            }
        }

        binding.webView.webChromeClient = object :WebChromeClient(){
            override fun onReceivedTitle(view: WebView, title: String) {
                super.onReceivedTitle(view, title)
                // Checks the activity's title field, not the parameter of the same name, so a
                // title supplied as an extra is never overwritten.
                if(TextUtils.isEmpty(this@WebComActivity.title)&&!TextUtils.isEmpty(title)){
                    binding.layoutTitle.titleText.text = title
                }
            }

            override fun onProgressChanged(view: WebView, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                // Progress runs from 0 to 100, matching the max set in initCreate. For example, 40
                // shows the bar at 40, and 100 hides it.
                if(newProgress>=100){
                    binding.progressBar.visibility = View.GONE
                }else{
                    binding.progressBar.visibility = View.VISIBLE
                    binding.progressBar.progress = newProgress
                }
            }
        }

        // The setting is applied through reflection. Any failure is only printed, and loading
        // still goes ahead.
        try {
            val clazz = webSettings.javaClass
            val method: Method = clazz.getMethod("setAllowUniversalAccessFromFileURLs", Boolean::class.javaPrimitiveType)
            method.invoke(webSettings, false)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Loading comes after both clients are attached, so the first navigation already goes
        // through them.
        url?.let { binding.webView.loadUrl(it) }
    }

    companion object{
        /**
         * A null context makes this a no-op. Otherwise title and url become the extras that
         * initCreate reads.
         */
        fun start(context: Context?,title:String,url:String){
            if(context == null){
                return
            }
            val intent = Intent(context,WebComActivity::class.java)
            intent.putExtra("title",title)
            intent.putExtra("url",url)
            context.startActivity(intent)
        }
    }
}
