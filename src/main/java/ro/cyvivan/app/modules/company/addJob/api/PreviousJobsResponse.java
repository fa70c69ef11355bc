/*
 * Jackson maps the previousJobs array into this class as Tag objects, through the getter and
 * setter pair. Unknown fields are skipped.
 */
package ro.cyvivan.app.modules.company.addjob.api;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;

import ro.cyvivan.app.models.common.Tag;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PreviousJobsResponse {

    private ArrayList<Tag> previousJobs;

    public ArrayList<Tag> getPreviousJobs() {
        return previousJobs;
    }

    public void setPreviousJobs(ArrayList<Tag> previousJob) {
        this.previousJobs = previousJob;
    }
}
