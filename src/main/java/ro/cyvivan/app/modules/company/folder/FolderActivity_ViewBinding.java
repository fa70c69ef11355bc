/*
 * Binds the three FolderActivity view fields to views found in the source by id, type-checked
 * against the class each field expects, after the base binding runs. Unbinding clears them again.
 */
package ro.cyvivan.app.modules.company.folder;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import ro.cyvivan.androidapp.R;
import ro.cyvivan.app.modules.BaseActivity_ViewBinding;

public class FolderActivity_ViewBinding<T extends FolderActivity> extends BaseActivity_ViewBinding<T> {
    @UiThread
    public FolderActivity_ViewBinding(T target, View source) {
        super(target, source);

        // findRequiredViewAsType fails when the id is absent or the view has another type. The
        // quoted field name identifies which binding failed.
        target.cvListView = Utils.findRequiredViewAsType(source, R.id.cv_list, "field 'cvListView'", RecyclerView.class);
        target.noCvsLayout = Utils.findRequiredViewAsType(source, R.id.no_cvs_layout, "field 'noCvsLayout'", LinearLayout.class);
        target.noCvsTitle = Utils.findRequiredViewAsType(source, R.id.no_cvs_title, "field 'noCvsTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        // The target is kept in a local before super.unbind() runs, so the fields can still be
        // cleared afterwards.
        T target = this.target;

        super.unbind();

        target.cvListView = null;
        target.noCvsLayout = null;
        target.noCvsTitle = null;
    }
}
