/*
 * Lazy supplier that turns the given OkHttpClient into a call factory through ImageLoaderProvider.
 * Id 0 asks for the preview factory, and every other id asks for the regular one.
 */
package ro.cyvivan.app.components.util.image;

import kotlin.jvm.functions.Function0;

import okhttp3.OkHttpClient;

public final class ImageLoaderSupplier implements Function0 {
    public final int $id;
    public final OkHttpClient client;

    public ImageLoaderSupplier(OkHttpClient client, int i) {
        this.$id = i;
        this.client = client;
    }

    @Override
    public final Object invoke() {
        switch (this.$id) {
            case 0:
                return ImageLoaderProvider.asPreviewCallFactory(this.client);
            default:
                return ImageLoaderProvider.asCallFactory(this.client);
        }
    }
}
