package ro.cyvivan.app.models.common.api;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;

import ro.cyvivan.app.modules.candidate.object.Job;

/** One page of jobs: the items, how many there are in all and on how many pages. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class JobListResponse {
    private ArrayList<Job> jobs = new ArrayList<>();
    private int total;
    private int totalPages;

    public ArrayList<Job> getJobs() { return jobs; }
    public void setJobs(ArrayList<Job> jobs) { this.jobs = jobs; }
    public int getTotal() { return total; }
    public void setTotal(int total) { this.total = total; }
    public int getTotalPages() { return totalPages; }
    public void setTotalPages(int totalPages) { this.totalPages = totalPages; }
}
