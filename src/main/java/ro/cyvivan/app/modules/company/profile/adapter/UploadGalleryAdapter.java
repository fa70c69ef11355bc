/*
 * An ArrayAdapter over the StaticObject images shown in CompanyImagesActivity. setItems replaces
 * the whole list, and getView loads each image's name through Glide and wires its delete button. A
 * tap on delete opens a confirmation dialog, and only its callback passes the image's id to the
 * activity, which does the removal.
 */
package ro.cyvivan.app.modules.company.profile.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import ro.cyvivan.androidapp.R;
import ro.cyvivan.app.models.common.StaticObject;
import ro.cyvivan.app.modules.common.util.DialogUtils;
import ro.cyvivan.app.modules.company.profile.CompanyImagesActivity;

/** The company's gallery images, each with a delete button that asks first. */
public class UploadGalleryAdapter extends ArrayAdapter<StaticObject> {
    private final CompanyImagesActivity activity;

    public UploadGalleryAdapter(CompanyImagesActivity activity) {
        super(activity, R.layout.item_upload_gallery);
        this.activity = activity;
    }

    /**
     * Replaces the contents rather than appending, so an empty list empties the grid.
     */
    public void setItems(ArrayList<StaticObject> items) {
        clear();
        addAll(items);
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        // Reuses the recycled row when there is one; inflating with attachToRoot false leaves
        // adding the row to the parent.
        View row = convertView != null ? convertView
                : LayoutInflater.from(activity).inflate(R.layout.item_upload_gallery, parent, false);
        // Kept final so the click listener deletes this position's image, even when the row is
        // recycled later and bound again.
        final StaticObject image = getItem(position);
        Glide.with(activity).load(image.getName()).into((ImageView) row.findViewById(R.id.gallery_image));
        row.findViewById(R.id.gallery_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is deleted here: the Runnable runs only when the dialog calls it, and it
                // hands the image's id to the activity.
                DialogUtils.buildCustomDialog(activity, null, activity.getString(R.string.msg_confirm_delete_image), null, null, new Runnable() {
                    @Override
                    public void run() {
                        activity.deleteGalleryImage(image.getId());
                    }
                }).show();
            }
        });
        return row;
    }
}
