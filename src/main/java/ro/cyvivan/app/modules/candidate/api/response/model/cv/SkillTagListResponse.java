/*
 * Adds a list of skill Tag objects to the shared CV info response fields, so one body carries all
 * of them.
 */
package ro.cyvivan.app.modules.candidate.api.response.model.cv;

import java.util.ArrayList;

import ro.cyvivan.app.models.common.Tag;

public class SkillTagListResponse extends CvInfoListResponse {
    private ArrayList<Tag> skillTags;

    public ArrayList<Tag> getSkillTags() {
        return skillTags;
    }

    public void setSkillTags(ArrayList<Tag> skillTags) {
        this.skillTags = skillTags;
    }
}
