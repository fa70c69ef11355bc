/*
 * Finds the eleven views of a candidate card and assigns them to a CvListViewHolder, then clears
 * them on unbind. The constructor looks up each id in source and casts it;
 * Utils.findRequiredViewAsType fails with a message naming the field if a view is missing or of
 * the wrong type. unbind sets every field to null, then drops the target, so a second call throws
 * IllegalStateException.
 */
package ro.cyvivan.app.modules.company.folder.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ro.cyvivan.androidapp.R;

public class CvListViewHolder_ViewBinding<T extends CvListViewHolder> implements Unbinder {
    /**
     * Becomes null after unbind; this marks the bindings as already cleared.
     */
    protected T target;

    @UiThread
    public CvListViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.cardLayout = Utils.findRequiredViewAsType(source, R.id.cv_card_layout, "field 'cardLayout'", LinearLayout.class);
        target.image = Utils.findRequiredViewAsType(source, R.id.cv_image, "field 'image'", ImageView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.cv_name, "field 'name'", TextView.class);
        target.nameExtra = Utils.findRequiredViewAsType(source, R.id.cv_name_extra, "field 'nameExtra'", TextView.class);
        target.cvActions =  Utils.findRequiredViewAsType(source, R.id.cv_actions, "field 'cvActions'", ImageView.class);
        target.skillsTitle = Utils.findRequiredViewAsType(source, R.id.cv_skills_title, "field 'skillsTitle'", TextView.class);
        target.skills = Utils.findRequiredViewAsType(source, R.id.cv_skills, "field 'skills'", TextView.class);
        target.lastExperienceTitle = Utils.findRequiredViewAsType(source, R.id.cv_last_experience_title, "field 'lastExperienceTitle'", TextView.class);
        target.lastExperience = Utils.findRequiredViewAsType(source, R.id.cv_last_experience, "field 'lastExperience'", TextView.class);
        target.languagesTitle = Utils.findRequiredViewAsType(source, R.id.cv_languages_title, "field 'languagesTitle'", TextView.class);
        target.languages = Utils.findRequiredViewAsType(source, R.id.cv_languages, "field 'languages'", TextView.class);
    }

    /**
     * Subclasses that override this must call super, or the holder's view fields stay assigned.
     */
    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;

        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.cardLayout = null;
        target.image = null;
        target.name = null;
        target.nameExtra = null;
        target.cvActions = null;
        target.skillsTitle = null;
        target.skills = null;
        target.lastExperienceTitle = null;
        target.lastExperience = null;
        target.languagesTitle = null;
        target.languages = null;

        // Dropping the target here makes any later unbind call fail the null check above instead
        // of clearing twice.
        this.target = null;
    }
}
