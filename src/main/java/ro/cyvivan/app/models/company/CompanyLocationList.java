/*
 * A concrete list type: its fixed element type lets Jackson read a JSON array of locations by
 * class alone.
 */
package ro.cyvivan.app.models.company;

import java.util.ArrayList;

public class CompanyLocationList extends ArrayList<CompanyLocation> {
}
