/*
 * Binds the company description screen's views to the fields of a CompanyDescriptionActivity or
 * subclass, looking each one up by resource id in the given root view when the binding is built
 * and clearing them all on unbind. The base binding sets up whatever the parent activity declares
 * before these fields are filled in. On unbind, the base is released first and then every field
 * here is nulled, so the activity stops holding these views.
 */
package ro.cyvivan.app.modules.company.profile;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import ro.cyvivan.androidapp.R;
import ro.cyvivan.app.modules.BaseActivity_ViewBinding;

public class CompanyDescriptionActivity_ViewBinding<T extends CompanyDescriptionActivity>
        extends BaseActivity_ViewBinding<T> {
    @UiThread
    public CompanyDescriptionActivity_ViewBinding(T target, View source) {
        // Base bindings run first, so inherited fields are ready before this screen's own ones.
        super(target, source);

        // Each lookup is required: ButterKnife raises an error naming the quoted field if the id
        // is absent from source or the view is not of the given class.
        target.description = Utils.findRequiredViewAsType(source, R.id.company_description, "field 'description'", EditText.class);
        target.uploadImageLayout = Utils.findRequiredViewAsType(source, R.id.upload_image_layout, "field 'uploadImageLayout'",
                LinearLayout.class);
        target.uploadImage = Utils.findRequiredViewAsType(source, R.id.upload_image, "field 'uploadImage'", TextView.class);
        target.uploadVideoLayout = Utils.findRequiredViewAsType(source, R.id.upload_video_layout, "field 'uploadVideoLayout'",
                LinearLayout.class);
        target.uploadVideo = Utils.findRequiredViewAsType(source, R.id.upload_video, "field 'uploadVideo'", TextView.class);
        target.uploadedImageLayout = Utils.findRequiredViewAsType(source, R.id.uploaded_image_layout,
                "field 'uploadedImageLayout'", LinearLayout.class);
        target.uploadedImage = Utils.findRequiredViewAsType(source, R.id.uploaded_image, "field 'uploadedImage'", ImageView.class);
        target.deleteUploadedImage = Utils.findRequiredViewAsType(source, R.id.delete_uploaded_image,
                "field 'deleteUploadedImage'", ImageView.class);
        target.uploadedVideoLayout = Utils.findRequiredViewAsType(source, R.id.uploaded_video_layout,
                "field 'uploadedVideoLayout'", LinearLayout.class);
        target.videoThumbnail = Utils.findRequiredViewAsType(source, R.id.video_thumbnail, "field 'videoThumbnail'", ImageView.class);
        target.deleteUploadedVideo = Utils.findRequiredViewAsType(source, R.id.delete_uploaded_video,
                "field 'deleteUploadedVideo'", ImageView.class);
    }

    @Override
    public void unbind() {
        // Kept in a local so the fields below can still be cleared after the base unbind has run.
        T target = this.target;

        super.unbind();

        // Nulling every bound field drops the activity's references to views of a layout it no
        // longer uses.
        target.description = null;
        target.uploadImageLayout = null;
        target.uploadImage = null;
        target.uploadVideoLayout = null;
        target.uploadVideo = null;
        target.uploadedImageLayout = null;
        target.uploadedImage = null;
        target.deleteUploadedImage = null;
        target.uploadedVideoLayout = null;
        target.videoThumbnail = null;
        target.deleteUploadedVideo = null;
    }
}
