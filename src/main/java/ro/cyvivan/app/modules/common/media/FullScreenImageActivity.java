/*
 * Shows a swipeable full-screen gallery of images from the launching intent, starting at a
 * requested index, with a row of dot indicators. onCreate reads the image list and the start
 * position and hands the list to FullScreenImageAdapter for the pager. It then registers a page
 * listener that rebuilds the dots through refreshDots on every page selection. refreshDots reads
 * the same images field that onCreate filled.
 */
package ro.cyvivan.app.modules.common.media;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

import ro.cyvivan.androidapp.R;
import ro.cyvivan.app.components.ui.view.FixedViewPager;
import ro.cyvivan.app.models.common.StaticObject;
import ro.cyvivan.app.modules.common.media.adapter.FullScreenImageAdapter;
import ro.cyvivan.app.modules.common.util.zLog;

public class FullScreenImageActivity extends Activity {

    public static final String TAG = FullScreenImageActivity.class.getSimpleName();

    @BindView(R.id.full_screen_image_pager) FixedViewPager viewPager;
    @BindView(R.id.full_screen_dots) LinearLayout dots;

    private ArrayList<StaticObject> images;


    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        zLog.i(TAG, "onCreate");

        // hide elements
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // The title and fullscreen window settings above must come before setContentView, because
        // requesting a window feature after the content is set throws.
        setContentView(R.layout.activity_fullscreen_image);
        ButterKnife.bind(this);

        // get parameters
        int position                       = getIntent().getIntExtra("EXTRA_POSITION", 0);
        // The position defaults to 0 when the extra is absent, and the list arrives as a
        // parcelable extra, so StaticObject has to be Parcelable.
        images                             = getIntent().getParcelableArrayListExtra("EXTRA_GALLERY_IMAGES");

        // set up viewpager
        viewPager.setBackgroundColor(Color.BLACK);
        FullScreenImageAdapter imageAdapter = new FullScreenImageAdapter(this, images);
        viewPager.setAdapter(imageAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                zLog.d(TAG, "onPageSelected: " + position);
                viewPager.setCurrentItem(position, true);
                refreshDots(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The dots are drawn for the start position before the pager is moved there.
        refreshDots(position);
        viewPager.setCurrentItem(position);

    }


    /**
     * Rebuilds the indicator row from scratch: it clears the row, then adds one ImageView per
     * image and uses the active drawable only at the given position. With three images and
     * position 1 the row becomes inactive, active, inactive. With zero or one image the row stays
     * empty, so a single image shows no indicator.
     */
    private void refreshDots(int position){

        dots.removeAllViews();
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        if(images.size() > 1) {
            for (int i=0; i<images.size(); i++){
                ImageView imageView = new ImageView(this);
                imageView.setImageResource((i == position) ? R.drawable.ic_photo_gallery_dots_active : R.drawable.ic_photo_gallery_dots_inactive);
                // Padding is in raw pixels, 10 on each side, so the gap between dots changes with
                // screen density.
                imageView.setPadding(10, 10, 10, 10);
                imageView.setLayoutParams(params);
                dots.addView(imageView);
            }
        }

    }

}
