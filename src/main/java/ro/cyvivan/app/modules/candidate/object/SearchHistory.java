package ro.cyvivan.app.modules.candidate.object;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/** One of the candidate's past searches: the keyword and its comma-separated locations. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SearchHistory {
    private String keyword = "";
    private String locations = "";

    public String getKeyword() { return keyword; }
    public void setKeyword(String keyword) { this.keyword = keyword; }
    public String getLocations() { return locations; }
    public void setLocations(String locations) { this.locations = locations; }

    /** The keyword is what the search field shows and filters on. */
    @Override
    public String toString() {
        return keyword;
    }
}
