package ro.cyvivan.app.models.company.api;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;

import ro.cyvivan.app.models.company.Candidate;

/** One page of candidates: the items, how many there are in all and on how many pages. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CandidateListResponse {
    private ArrayList<Candidate> candidates = new ArrayList<>();
    private int total;
    private int totalPages;

    public ArrayList<Candidate> getCandidates() { return candidates; }
    public void setCandidates(ArrayList<Candidate> candidates) { this.candidates = candidates; }
    public int getTotal() { return total; }
    public void setTotal(int total) { this.total = total; }
    public int getTotalPages() { return totalPages; }
    public void setTotalPages(int totalPages) { this.totalPages = totalPages; }
}
