/*
 * Jackson maps a response into this class, holding one CompanyLocationList under the locations
 * key. Unknown JSON fields are skipped instead of causing a failure.
 */
package ro.cyvivan.app.modules.company.addjob.api;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import ro.cyvivan.app.models.company.CompanyLocationList;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CompanyLocationsResponse {

    private CompanyLocationList locations;

    public CompanyLocationList getLocations() {
        return locations;
    }

    public void setLocations(CompanyLocationList locations) {
        this.locations = locations;
    }
}
