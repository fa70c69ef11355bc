/*
 * A named list type for reverse-geocoding results, which lets Jackson read a JSON array into it
 * without separate generic type information.
 */
package ro.cyvivan.app.models.common.google;

import java.util.ArrayList;

public class ReverseGeocodingList extends ArrayList<ReverseGeocoding> {
}
