/*
 * Jackson maps a CV section's work experiences into this response and ignores unknown JSON fields.
 * The rest of the response comes from CvInfoListResponse.
 */
package ro.cyvivan.app.modules.candidate.api.response.model.cv;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;

import ro.cyvivan.app.models.candidate.Experiences;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ExperienceListResponse extends CvInfoListResponse {
    /**
     * If the body has no experiences field, the setter is never called, so the list stays empty
     * instead of null.
     */
    private ArrayList<Experiences> experiences = new ArrayList<>();

    public ArrayList<Experiences> getExperiences() {
        return experiences;
    }

    public void setExperiences(ArrayList<Experiences> experiences) {
        this.experiences = experiences;
    }
}
