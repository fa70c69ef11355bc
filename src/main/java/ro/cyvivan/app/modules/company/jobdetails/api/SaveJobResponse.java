package ro.cyvivan.app.modules.company.jobdetails.api;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import ro.cyvivan.app.modules.candidate.object.Job;

/** The company's job as the candidates' list shows it, after a save or an operation on it. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SaveJobResponse {
    private Job job;

    public Job getJob() {
        return job;
    }

    public void setJob(Job job) {
        this.job = job;
    }
}
