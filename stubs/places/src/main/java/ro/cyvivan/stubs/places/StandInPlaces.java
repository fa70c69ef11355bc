// Stand-in for Google's Places service, which can't be had: a PlacesClient that answers
// findAutocompletePredictions (the one member the app calls) from the places of places.tsv, by
// prefix matching on the place's name words, with each place's straight-line distance from the
// request's origin. The app takes it when its manifest's meta-data "ro.cyvivan.stubs.places" is
// true, and Places' own client otherwise.
package ro.cyvivan.stubs.places;

import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.Tasks;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse;
import com.google.android.libraries.places.api.net.PlacesClient;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public final class StandInPlaces {
    private record Entry(String id, String name, String region, double lat, double lng) {}

    private StandInPlaces() {}

    /** The stand-in when the manifest asks for it, else Places' own client. */
    public static PlacesClient createClient(Context context) {
        Bundle meta;
        try {
            meta = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
        } catch (PackageManager.NameNotFoundException e) {
            meta = null;
        }
        if (meta == null || !meta.getBoolean("ro.cyvivan.stubs.places")) return Places.createClient(context);
        List<Entry> places = load();
        return (PlacesClient) Proxy.newProxyInstance(PlacesClient.class.getClassLoader(),
                new Class<?>[] {PlacesClient.class}, (proxy, method, args) -> {
                    if (method.getName().equals("findAutocompletePredictions") && args != null && args.length == 1) {
                        return Tasks.forResult(find(places, (FindAutocompletePredictionsRequest) args[0]));
                    }
                    if (method.getDeclaringClass() == Object.class) {
                        return method.getName().equals("equals") ? proxy == args[0]
                                : method.getName().equals("hashCode") ? System.identityHashCode(proxy) : "StandInPlaces";
                    }
                    // Any other PlacesClient call throws here, where Places' own client would
                    // answer it, for example with place details or photos.
                    throw new UnsupportedOperationException("Places stand-in: " + method.getName());
                });
    }

    /**
     * Only the query and the origin are read. The request's location bias or restriction and its
     * country and type filters are ignored, though Places applies them to its answers.
     */
    private static FindAutocompletePredictionsResponse find(List<Entry> places, FindAutocompletePredictionsRequest request) {
        String query = norm(request.getQuery() == null ? "" : request.getQuery()).trim();
        LatLng origin = request.getOrigin();
        List<AutocompletePrediction> found = new ArrayList<>();
        if (query.isEmpty()) return FindAutocompletePredictionsResponse.newInstance(found);
        List<Entry> matches = new ArrayList<>();
        for (Entry place : places) {
            String name = norm(place.name());
            boolean match = name.startsWith(query);
            for (String word : name.split("[ -]")) match |= word.startsWith(query);
            if (match) matches.add(place);
        }
        // Matches come in the natural string order of their names, not ranked by relevance as
        // Places ranks its predictions.
        matches.sort(Comparator.comparing(Entry::name));
        for (Entry place : matches) {
            Integer distance = null;
            if (origin != null) {
                float[] meters = new float[1];
                Location.distanceBetween(origin.latitude, origin.longitude, place.lat(), place.lng(), meters);
                distance = Math.round(meters[0]);
            }
            found.add(AutocompletePrediction.builder(place.id())
                    .setPrimaryText(place.name())
                    .setSecondaryText(place.region())
                    .setFullText(place.name() + ", " + place.region())
                    .setDistanceMeters(distance)
                    .build());
        }
        return FindAutocompletePredictionsResponse.newInstance(found);
    }

    private static String norm(String text) {
        return Normalizer.normalize(text, Normalizer.Form.NFD).replaceAll("\\p{M}", "").toLowerCase(Locale.ROOT);
    }

    private static List<Entry> load() {
        List<Entry> places = new ArrayList<>();
        try (BufferedReader in = new BufferedReader(new InputStreamReader(
                StandInPlaces.class.getResourceAsStream("places.tsv"), StandardCharsets.UTF_8))) {
            for (String line; (line = in.readLine()) != null; ) {
                if (line.isBlank() || line.startsWith("#")) continue;
                String[] f = line.split("\t");
                places.add(new Entry(f[0], f[1], f[2], Double.parseDouble(f[3]), Double.parseDouble(f[4])));
            }
        } catch (IOException e) {
            throw new IllegalStateException("places.tsv", e);
        }
        return places;
    }
}
