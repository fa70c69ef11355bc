/*
 * Shows an invoice page for one id in a WebView, colours its paid status, and offers two actions:
 * sharing a PDF copy or opening the payment screen. onCreate reads the intent extras into fields,
 * and those fields drive the labels, both request URLs and the pay button's visibility. Tapping
 * send starts DownloadFileAsynctask, whose background thread calls downloadFile. downloadFile does
 * the blocking HTTP download into external storage and then posts a share chooser back to the UI
 * thread. The `file` field holds the last file written, and the `proforma` field becomes its name.
 */
package ro.cyvivan.app.modules.company.payment;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.HttpVersion;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.CoreProtocolPNames;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;

import ro.cyvivan.androidapp.R;
import ro.cyvivan.app.modules.BaseActivity;
import ro.cyvivan.app.modules.common.util.zLog;

public class FacturaActivity extends BaseActivity {

    private static final String TAG = FacturaActivity.class.getSimpleName();

    @BindView(R.id.text_factura)
    TextView facturaText;

    @BindView(R.id.text_factura_status)
    TextView facturaStatus;

    @BindView(R.id.factura_pdf)
    WebView factura;

    @BindView(R.id.btn_trimite_factura)
    Button trimiteFactura;

    @BindView(R.id.btn_plateste_factura)
    Button platesteFactura;

    /**
     * Defaults apply when an extra is absent: empty strings and isPaid 0, so a bare intent shows
     * "Proforma " and colours nothing, because an empty target matches nothing.
     */
    protected String idToShare="";
    protected String proforma="";
    protected String platit="";
    protected String urlLink="";
    protected String paymentUrl="";
    protected int isPaid = 0;

    protected File file;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        zLog.i(TAG,"onCreate");

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_factura);


        if(getIntent().getExtras()!=null){
            if(getIntent().hasExtra("idToShare")){
                idToShare = getIntent().getStringExtra("idToShare");
            }
            if(getIntent().hasExtra("proforma")){
                proforma = getIntent().getStringExtra("proforma");
            }
            if(getIntent().hasExtra("platit")){
                platit = getIntent().getStringExtra("platit");
            }
            if(getIntent().hasExtra("paymentUrl")){
                paymentUrl = getIntent().getStringExtra("paymentUrl");
            }
            if(getIntent().hasExtra("isPaid")){
                // The extra must be a decimal string; a non-numeric value makes Integer.valueOf
                // throw a NumberFormatException and onCreate fails.
                isPaid = Integer.valueOf(getIntent().getStringExtra("isPaid"));
            }


        }

        // A paid invoice (isPaid 1) hides the pay button; any other value leaves it visible.
        if(isPaid==1){
            platesteFactura.setVisibility(View.GONE);
        }
        facturaText.setText("Proforma "+proforma);
        facturaStatus.setText(" - "+ platit);
        // The status text is " - " followed by platit, and only the platit part is coloured: red
        // for 0 and green for 1. Any other isPaid value leaves the text uncoloured.
        if(isPaid == 0){
            changeTextinView(facturaStatus, platit, Color.RED);
        }else if(isPaid==1){
            changeTextinView(facturaStatus, platit, Color.GREEN);
        }


        // Links tapped inside the page load in this same WebView, through WebViewController, and
        // zoom and clicks on the view are turned off.
        factura.setWebViewClient(new WebViewController());
        factura.getSettings().setLoadWithOverviewMode(true);
        factura.getSettings().setUseWideViewPort(true);
        factura.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        factura.setScrollbarFadingEnabled(false);
        factura.getSettings().setBuiltInZoomControls(false);
        factura.getSettings().setSupportZoom(false);
        factura.setClickable(false);

        // The same id feeds two requests that differ only in type: "view" is shown now, and
        // "download" is kept for the send button.
        factura.loadUrl("https://api.company.example/history?id="+this.idToShare+"&type=view");
        urlLink = "https://api.company.example/history?id="+this.idToShare+"&type=download";


        trimiteFactura.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                zLog.d("proforma link",urlLink);
                // A new task is created on each tap, because an AsyncTask instance can execute
                // only once; repeated taps can run downloads at the same time into the same file.
                new FacturaActivity.DownloadFileAsynctask().execute(urlLink);
            }
        });

        platesteFactura.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent startPaymentIntent = new Intent(FacturaActivity.this, PlatesteFacturaActivity.class);
                startPaymentIntent.putExtra("url",paymentUrl);
                startActivity(startPaymentIntent);
            }
        });

    }

    /**
     * It is an inner class, so it can call the enclosing activity's downloadFile. A string that
     * URL cannot parse is logged, and no download or chooser follows.
     */
    public class DownloadFileAsynctask extends AsyncTask<String, Void, Void> {

        @Override
        protected Void doInBackground(String... params) {

            try {
                URL url = new URL(params[0]);
                String filePath = downloadFile(url.toString());
                if (filePath != null) {
                    zLog.d("FILE PATH ", filePath);
                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
            return null;
        }

    }

    /**
     * Performs blocking network I/O, so it runs on the background thread of DownloadFileAsynctask.
     * It returns the saved path, or null when nothing was saved, and in both cases it posts a
     * Runnable that opens the chooser only for a non-null path.
     */
    public String downloadFile(String url) {

        String filepath = null;
        HttpParams httpParameters = new BasicHttpParams();
        HttpProtocolParams.setContentCharset(httpParameters, "UTF-8");
        HttpProtocolParams.setHttpElementCharset(httpParameters, "UTF-8");

        HttpClient httpclient = new DefaultHttpClient();
        HttpGet httpget = new HttpGet(url);
        // The protocol version and content charset are set on the client's own parameters, which
        // are the ones execute uses.
        httpclient.getParams().setParameter(CoreProtocolPNames.PROTOCOL_VERSION, HttpVersion.HTTP_1_1);
        httpclient.getParams().setParameter(CoreProtocolPNames.HTTP_CONTENT_CHARSET, "UTF-8");
        httpParameters.setBooleanParameter(CoreProtocolPNames.USE_EXPECT_CONTINUE, false);

        try {
            HttpResponse response = httpclient.execute(httpget);

            // Saving needs both a 200 status and a positive Content-Length. A response with
            // unknown length (-1) or with 0 is skipped, which leaves filepath null, so no chooser
            // appears.
            if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK
                    && response.getEntity().getContentLength() > 0) {
                File SDCardRoot = Environment.getExternalStorageDirectory().getAbsoluteFile();
                zLog.d("root directory",SDCardRoot.getPath());
                // The name comes from proforma; for example, proforma "A12" gives "A12.pdf"
                // directly under the storage root.
                String filename = proforma+".pdf";
                zLog.i("Local filename:", "" + filename);
                File target = new File(SDCardRoot, filename);
                // The canonical path must lie inside the root. A name such as "../x" resolves
                // outside it and throws, the catch below sets filepath to null, and no file is
                // written.
                if (!target.getCanonicalPath().startsWith(SDCardRoot.getCanonicalPath() + File.separator)) {
                    throw new IOException("Invalid file name: " + filename);
                }
                file = target;
                if (file.exists() == false) {

                    file.createNewFile();

                }
                // Opening with append set to false truncates any earlier file of the same name, so
                // the content is replaced, not extended.
                FileOutputStream fileOutput = new FileOutputStream(file, false);
                try {
                    InputStream inputStream = response.getEntity().getContent();
                    try {
                        int downloadedSize = 0;
                        byte[] buffer = new byte[1024];
                        int bufferLength = 0;
                        // read returns -1 at end of stream, which ends the loop. With a 1024-byte
                        // buffer it returns 0 only if the buffer is empty, which never happens
                        // here.
                        while ((bufferLength = inputStream.read(buffer)) > 0) {
                            fileOutput.write(buffer, 0, bufferLength);
                            downloadedSize += bufferLength;
                            zLog.i("Progress:", "downloadedSize:" + downloadedSize + "totalSize:");
                        }
                    } finally {
                        inputStream.close();
                    }
                } finally {
                    fileOutput.close();
                }
                filepath = file.getPath();

            }

        } catch (MalformedURLException e) {
            e.printStackTrace();

        } catch (IOException e) {
            filepath = null;
            e.printStackTrace();
        } finally {
            // Shutting down the connection manager on every path releases the client's
            // connections, whether the download succeeded, was skipped or failed.
            httpclient.getConnectionManager().shutdown();
        }

        zLog.i("filepath:"," "+ filepath);
        // The anonymous Runnable can only capture an effectively final local, so the result is
        // copied here.
        final String finalDownloadPath = filepath;

        // The chooser is started from the UI thread because this method runs on the background
        // thread.
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                // Nothing to share when the download failed
                if (finalDownloadPath == null) {
                    return;
                }

                Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
                emailIntent.setType("application/pdf");
                emailIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(finalDownloadPath)));
                startActivity(Intent.createChooser(emailIntent, "Trimite proforma.."));

            }
        });

        return filepath;
    }

    // Colours every occurrence of target within the view's text.
    private void changeTextinView(TextView tv, String target, int colour) {
        String vString = tv.getText().toString();
        int startSpan = 0, endSpan = 0;
        Spannable spanRange = new SpannableString(vString);
        // An empty target colours nothing, since indexOf would keep returning endSpan.
        while (true) {
            // Each search resumes at the end of the previous match. For example, in " - X" with
            // target "X", the first match is at 3 and endSpan becomes 4; the next search from 4
            // returns -1 and the loop stops, with one span applied.
            startSpan = vString.indexOf(target, endSpan);
            ForegroundColorSpan foreColour = new ForegroundColorSpan(colour);
            if (startSpan < 0 || target.length() == 0) break;
            endSpan = startSpan + target.length();
            spanRange.setSpan(foreColour, startSpan, endSpan, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        tv.setText(spanRange);
    }

    /**
     * Every navigation is handled by loading the new URL into the same view and returning true, so
     * tapped links never open outside the activity.
     */
    protected class WebViewController extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }

    }
}
