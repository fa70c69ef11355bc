/*
 * Wraps a single Job read from the response key job; the field stays null when the key is absent.
 */
package ro.cyvivan.app.models.common.api;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import ro.cyvivan.app.modules.candidate.object.Job;

@JsonIgnoreProperties(ignoreUnknown = true)
public class JobResponse {
    private Job job;

    public Job getJob() { return job; }
    public void setJob(Job job) { this.job = job; }
}
