/*
 * Binds CompanyImagesActivity's upload control, its label and the gallery list by resource id when
 * the binding is built, and nulls these three fields on unbind once the base binding is released.
 */
package ro.cyvivan.app.modules.company.profile;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.internal.Utils;

import ro.cyvivan.androidapp.R;
import ro.cyvivan.app.modules.BaseActivity_ViewBinding;

public class CompanyImagesActivity_ViewBinding<T extends CompanyImagesActivity> extends BaseActivity_ViewBinding<T> {
    @UiThread
    public CompanyImagesActivity_ViewBinding(T target, View source) {
        super(target, source);

        // Each lookup is required and fails, naming the quoted field, if the view is missing or of
        // another type.
        target.uploadLayout = Utils.findRequiredViewAsType(source, R.id.upload_images_layout, "field 'uploadLayout'", LinearLayout.class);
        target.uploadImages = Utils.findRequiredViewAsType(source, R.id.upload_images, "field 'uploadImages'", TextView.class);
        target.imagesListView = Utils.findRequiredViewAsType(source, R.id.images_list_view, "field 'imagesListView'", ListView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;

        super.unbind();

        target.uploadLayout = null;
        target.uploadImages = null;
        target.imagesListView = null;
    }
}
