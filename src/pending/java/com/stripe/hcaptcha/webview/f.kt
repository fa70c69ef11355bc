package com.stripe.hcaptcha.webview

import android.webkit.ConsoleMessage
import android.webkit.WebChromeClient
import android.webkit.WebView

class f : WebChromeClient() {
    override fun onProgressChanged(view: WebView, newProgress: Int) {
        // Progress updates are not used.
    }

    override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
        // The message is read but not shown anywhere.
        consoleMessage.message()
        // Returning true marks the message as handled, so WebView does not log it itself.
        return true
    }
}
