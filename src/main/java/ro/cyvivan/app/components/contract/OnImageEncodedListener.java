/*
 * Callback that receives an image after it has been encoded as a string.
 */
package ro.cyvivan.app.components.contract;

public interface OnImageEncodedListener {
	void onImageEncoded(String encodedImage);
}
