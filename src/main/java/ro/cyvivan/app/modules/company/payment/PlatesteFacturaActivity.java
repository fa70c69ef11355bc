/*
 * Runs a payment flow in a WebView that has JavaScript enabled, starting from the "url" extra.
 * WebViewController shows ProgressOverlay when each page starts and hides it when each page
 * finishes. When a finished page's URL contains "/order/finish.php", it shows a confirmation toast
 * and, 3000 ms later, opens HistoryActivity and finishes this screen.
 */
package ro.cyvivan.app.modules.company.payment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import butterknife.BindView;

import ro.cyvivan.androidapp.R;
import ro.cyvivan.app.components.ui.view.ProgressOverlay;
import ro.cyvivan.app.modules.BaseActivity;
import ro.cyvivan.app.modules.common.util.zLog;
import ro.cyvivan.app.modules.company.offer.HistoryActivity;

/**
 * JavaScript is turned on at the line that enables it below, and this annotation silences the lint
 * warning for that call.
 */
@SuppressLint("SetJavaScriptEnabled")
public class PlatesteFacturaActivity extends BaseActivity {

    private static final String TAG = PlatesteFacturaActivity.class.getSimpleName();

    @BindView(R.id.webview_plata_facturi)
    WebView platesteFacturaWebView;

    protected String paymentUrl;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        zLog.i(TAG,"onCreate");

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plateste_factura);
        if(getIntent().hasExtra("url")){
            paymentUrl=getIntent().getStringExtra("url");
            zLog.d("URL LINK", paymentUrl);
        }


        platesteFacturaWebView.setWebViewClient(new WebViewController());
        platesteFacturaWebView.getSettings().setLoadWithOverviewMode(true);
        platesteFacturaWebView.getSettings().setUseWideViewPort(true);
        platesteFacturaWebView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        platesteFacturaWebView.getSettings().setBuiltInZoomControls(true);
        platesteFacturaWebView.setClickable(true);
        platesteFacturaWebView.getSettings().setJavaScriptEnabled(true);

        platesteFacturaWebView.loadUrl(paymentUrl);
    }

    protected class WebViewController extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // The overlay is shown only when it is not already showing, so redirects that fire
            // several onPageStarted calls do not show it twice.
            if(!ProgressOverlay.getInstance(PlatesteFacturaActivity.this).isShown()) {
                ProgressOverlay.getInstance(PlatesteFacturaActivity.this).show();
            }
            zLog.d("CURRENT URL STARTED: ", url);
        }
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            zLog.d("CURRENT URL: ", url);
            // Returning false lets the WebView load each navigation itself, so redirects stay
            // inside the payment page.
            return false;
        }
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view,url);
            zLog.d("CURRENT URL FINISHED: ", url);
            // hide is called again and again until getNumRequestValue reports 0, so the overlay is
            // cleared however many times it was shown.
            while(ProgressOverlay.getInstance(PlatesteFacturaActivity.this).getNumRequestValue() != 0){
                ProgressOverlay.getInstance(PlatesteFacturaActivity.this).hide();
            }
            // The match is on a substring, so any URL containing that path counts as completion,
            // query strings included.
            if(url.contains("/order/finish.php")){
                Toast.makeText(PlatesteFacturaActivity.this, "Plata Dvs. a fost receptionata. Pe adresa Dvs. a fost trimis un e-mail de confirmare a comenzii.", Toast.LENGTH_LONG).show();
                // WebViewClient callbacks run on the UI thread, so this Handler posts the delayed
                // Runnable back to that thread.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Intent startIstoric = new Intent(PlatesteFacturaActivity.this, HistoryActivity.class);
                        startActivity(startIstoric);
                        // Finishing removes the payment screen, so going back from HistoryActivity
                        // does not return to it.
                        finish();
                    }
                }, 3000); // 3000 is the delay time in miliseconds.

            }
        }
    }
}
