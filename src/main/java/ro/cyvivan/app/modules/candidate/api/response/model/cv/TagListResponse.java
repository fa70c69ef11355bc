/*
 * Jackson maps a list of Tag objects into this response and ignores unknown fields. A body without
 * tags leaves the list empty rather than null.
 */
package ro.cyvivan.app.modules.candidate.api.response.model.cv;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;

import ro.cyvivan.app.models.common.Tag;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TagListResponse {
    private ArrayList<Tag> tags = new ArrayList<>();

    public ArrayList<Tag> getTags() {
        return tags;
    }

    public void setTags(ArrayList<Tag> tags) {
        this.tags = tags;
    }
}
