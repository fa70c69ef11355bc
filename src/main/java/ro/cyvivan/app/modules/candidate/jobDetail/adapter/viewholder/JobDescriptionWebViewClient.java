/*
 * Scrolls a web view back to its top-left corner whenever a page finishes loading, after the
 * default handling; a null view skips the scroll.
 */
package ro.cyvivan.app.modules.candidate.jobDetail.adapter.viewholder;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class JobDescriptionWebViewClient extends WebViewClient {
    @Override
    public final void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
        if (webView != null) {
            webView.scrollTo(0, 0);
        }
    }
}
