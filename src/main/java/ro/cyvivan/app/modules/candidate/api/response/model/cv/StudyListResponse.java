/*
 * Jackson maps a CV's studies into this response and ignores unknown JSON fields. The rest of the
 * response comes from CvInfoListResponse.
 */
package ro.cyvivan.app.modules.candidate.api.response.model.cv;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;

import ro.cyvivan.app.models.candidate.Studies;

@JsonIgnoreProperties(ignoreUnknown = true)
public class StudyListResponse extends CvInfoListResponse {
    /**
     * Starts empty, so a body without a studies field gives an empty list, never null.
     */
    private ArrayList<Studies> studies = new ArrayList<>();

    public ArrayList<Studies> getStudies() {
        return studies;
    }

    public void setStudies(ArrayList<Studies> studies) {
        this.studies = studies;
    }
}
