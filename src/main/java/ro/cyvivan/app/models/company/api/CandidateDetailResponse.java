/*
 * Holds one candidate's detail as Jackson reads it from JSON: the CV data plus its extra data,
 * skipping unknown fields.
 */
package ro.cyvivan.app.models.company.api;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import ro.cyvivan.app.models.candidate.EditCv;
import ro.cyvivan.app.models.company.CvExtraData;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CandidateDetailResponse {
    private EditCv cvData;
    /**
     * Starts as an empty CvExtraData, so it is non-null when the JSON omits it. cvData has no
     * default and stays null then.
     */
    private CvExtraData cvExtraData = new CvExtraData();

    public EditCv getCvData() { return cvData; }
    public void setCvData(EditCv cvData) { this.cvData = cvData; }
    public CvExtraData getCvExtraData() { return cvExtraData; }
    public void setCvExtraData(CvExtraData cvExtraData) { this.cvExtraData = cvExtraData; }
}
