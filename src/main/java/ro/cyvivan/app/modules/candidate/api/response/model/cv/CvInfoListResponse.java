/*
 * Base response body for CV info lists, carrying the differentInfo and commonInfo parts that
 * subclasses extend with their own list, such as skill tags.
 */
package ro.cyvivan.app.modules.candidate.api.response.model.cv;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import ro.cyvivan.app.models.candidate.CommonInfo;
import ro.cyvivan.app.models.candidate.DifferentInfoCollection;

/**
 * Unknown JSON properties are skipped rather than making Jackson fail the deserialization.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CvInfoListResponse {
    private DifferentInfoCollection differentInfo;
    private CommonInfo commonInfo;

    public DifferentInfoCollection getDifferentInfo() {
        return differentInfo;
    }

    public void setDifferentInfo(DifferentInfoCollection differentInfo) {
        this.differentInfo = differentInfo;
    }

    public CommonInfo getCommonInfo() {
        return commonInfo;
    }

    public void setCommonInfo(CommonInfo commonInfo) {
        this.commonInfo = commonInfo;
    }
}
