/*
 * A concrete ArrayList type whose elements are DifferentInfo entries.
 */
package ro.cyvivan.app.models.candidate;

import java.util.ArrayList;

public class DifferentInfoCollection extends ArrayList<DifferentInfo> {
    private static final long serialVersionUID = 4597341522522329481L;
}
