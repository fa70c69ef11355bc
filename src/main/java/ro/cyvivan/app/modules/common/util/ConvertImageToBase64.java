package ro.cyvivan.app.modules.common.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

import ro.cyvivan.app.components.contract.OnImageEncodedListener;

/**
 * Encodes the image at a path as base64 JPEG off the main thread, for a request body, and hands
 * the text to the listener (null when the file is no image).
 */
public class ConvertImageToBase64 extends AsyncTask<String, Void, String> {
    private final OnImageEncodedListener listener;

    public ConvertImageToBase64(OnImageEncodedListener listener) {
        this.listener = listener;
    }

    @Override
    protected String doInBackground(String... paths) {
        Bitmap bitmap = BitmapFactory.decodeFile(paths[0]);
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    @Override
    protected void onPostExecute(String encoded) {
        listener.onImageEncoded(encoded);
    }
}
