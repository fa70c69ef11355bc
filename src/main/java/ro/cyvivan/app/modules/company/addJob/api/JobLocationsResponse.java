/*
 * Jackson maps a location response into this class, with two separate JobLocation lists under the
 * google and own keys. Unknown fields are skipped, and a key missing from the JSON leaves its list
 * null.
 */
package ro.cyvivan.app.modules.company.addjob.api;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;

import ro.cyvivan.app.models.company.JobLocation;

@JsonIgnoreProperties(ignoreUnknown = true)
public class JobLocationsResponse {

    private ArrayList<JobLocation> google;
    private ArrayList<JobLocation> own;

    public ArrayList<JobLocation> getGoogle() {
        return google;
    }

    public void setGoogle(ArrayList<JobLocation> google) {
        this.google = google;
    }

    public ArrayList<JobLocation> getOwn() {
        return own;
    }

    public void setOwn(ArrayList<JobLocation> own) {
        this.own = own;
    }
}
