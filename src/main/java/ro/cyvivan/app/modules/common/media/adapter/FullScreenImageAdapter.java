/*
 * A ViewPager adapter that shows each StaticObject as one full-page ImageView, with Glide loading
 * the object's name as the image source. instantiateItem adds a page to the container and
 * destroyItem removes it again.
 */
package ro.cyvivan.app.modules.common.media.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import ro.cyvivan.app.models.common.StaticObject;

/** Gallery images full screen, one page each; an image's name is its address. */
public class FullScreenImageAdapter extends PagerAdapter {
    private final Context context;
    private final ArrayList<StaticObject> images;

    public FullScreenImageAdapter(Context context, ArrayList<StaticObject> images) {
        this.context = context;
        // A null list becomes an empty one, so getCount returns 0 instead of failing.
        this.images = images == null ? new ArrayList<StaticObject>() : images;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the ImageView itself as the page's key, so comparing by identity
        // is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        Glide.with(context).load(images.get(position).getName()).into(image);
        container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return image;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
