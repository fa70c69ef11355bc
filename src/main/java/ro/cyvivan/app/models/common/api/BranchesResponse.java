/*
 * Reads the company's account tree from JSON: one main account plus two lists of secondary
 * accounts, each entry a Tag with an id and a name.
 */
package ro.cyvivan.app.models.common.api;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;

import ro.cyvivan.app.models.common.Tag;

/** The company's main account and its secondary accounts, approved and waiting for approval. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class BranchesResponse {
    /**
     * These defaults stand when a key is absent from the JSON, so callers get an empty Tag or
     * empty list instead of null.
     */
    private Tag main = new Tag();
    private ArrayList<Tag> approved = new ArrayList<>();
    private ArrayList<Tag> unapproved = new ArrayList<>();

    public Tag getMain() { return main; }
    public void setMain(Tag main) { this.main = main; }
    public ArrayList<Tag> getApproved() { return approved; }
    public void setApproved(ArrayList<Tag> approved) { this.approved = approved; }
    public ArrayList<Tag> getUnapproved() { return unapproved; }
    public void setUnapproved(ArrayList<Tag> unapproved) { this.unapproved = unapproved; }
}
