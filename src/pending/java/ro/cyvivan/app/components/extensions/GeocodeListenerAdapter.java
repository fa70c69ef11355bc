/*
 * Bridges the asynchronous Android Geocoder callback to a Kotlin function of one Address by
 * handing each result list the platform delivers, with the stored callback, to
 * GeoCoderKt.invokeWithFirst.
 */
package ro.cyvivan.app.components.extensions;

import android.location.Address;
import android.location.Geocoder;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class GeocodeListenerAdapter implements Geocoder.GeocodeListener {
    public final Function1<? super Address, Unit> callback;

    public GeocodeListenerAdapter(Function1<? super Address, Unit> function1) {
        this.callback = function1;
    }

    @Override // android.location.Geocoder.GeocodeListener
    public final void onGeocode(List<Address> list) {
        // Whether and with what the callback runs, including for an empty list, is left to
        // invokeWithFirst.
        GeoCoderKt.invokeWithFirst(list, this.callback);
    }
}
