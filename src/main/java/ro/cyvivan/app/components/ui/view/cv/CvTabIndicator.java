/*
 * A horizontally scrolling strip of icon tabs kept in sync with a ViewPager. prepare builds the
 * inner LinearLayout with a fixed contact icon at index 0, and addLanguage appends flag images
 * loaded with Glide. Each child's tag is its index, and clicking a child selects that page.
 * setViewPager must be called before any click, since the click handlers use the pager. On page
 * changes, every other child is dimmed to 0.2 alpha, the selected one is shown at full alpha, and
 * the strip scrolls.
 */
package ro.cyvivan.app.components.ui.view.cv;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;

import ro.cyvivan.androidapp.R;
import ro.cyvivan.app.modules.common.util.Utils;

public class CvTabIndicator extends HorizontalScrollView {

    private LinearLayout mTabsContainer;
    private ViewPager viewPager;
    /**
     * -1 means nothing is selected yet, so the first onPageSelected always applies, even for
     * position 0.
     */
    private int currentPosition = -1;

    public CvTabIndicator(Context context) {
        super(context);
    }

    public CvTabIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CvTabIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The caller may already have called prepare before attachment; the guard avoids adding a
        // second container.
        if (mTabsContainer == null) {
            prepare();
        }
        // Replaces the listener set in prepare; both select page 0 for the contact icon.
        mTabsContainer.getChildAt(0).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(0);
            }
        });
    }

    /**
     * Must run after prepare, directly or through attachment, since it appends to mTabsContainer.
     */
    public void addLanguage(String flagLink) {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                Utils.convertPxToDp(getContext(), 28), Utils.convertPxToDp(getContext(), 28)
        );
        ImageView img = new ImageView(getContext());
        img.setLayoutParams(layoutParams);
        img.setPadding(Utils.convertPxToDp(getContext(), 2), 0, Utils.convertPxToDp(getContext(), 2), 0);
        Glide.with(getContext())
                .load(flagLink)
                .fitCenter()
                .into(img);
        // New flags start dimmed like any unselected tab.
        img.setAlpha(0.2f);
        // The tag is the child count before adding, which is this view's index: with the contact
        // icon and two flags present, the next flag gets tag 3 and selects page 3.
        img.setTag(mTabsContainer.getChildCount());
        img.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem((int) v.getTag());
            }
        });
        mTabsContainer.addView(img);
    }

    public void prepare() {
        mTabsContainer = new LinearLayout(getContext());
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        mTabsContainer.setLayoutParams(lp);
        addView(mTabsContainer);
        mTabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                Utils.convertPxToDp(getContext(), 28), Utils.convertPxToDp(getContext(), 28)
        );
        ImageView img = new ImageView(getContext());
        img.setLayoutParams(layoutParams);
        img.setPadding(Utils.convertPxToDp(getContext(), 2), 0, Utils.convertPxToDp(getContext(), 2), 0);
        img.setImageResource(R.drawable.ic_contact_phone_white_24dp);
        img.setColorFilter(ContextCompat.getColor(getContext(), R.color.disabled_grey));
        // The container is new and empty here, so this icon's tag is 0.
        img.setTag(mTabsContainer.getChildCount());
        img.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem((int) v.getTag());
            }
        });
        mTabsContainer.addView(img);
    }

    public CvTabIndicator setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Skips the update when the page is already the recorded one, for example after
                // setCurrentItem was called for it directly.
                if(position != currentPosition) {
                    setCurrentItem(position, true);
                    // The scroll offset grows linearly with position: position 3 scrolls to three
                    // times convertPxToDp(getContext(), 16).
                    smoothScrollTo(Utils.convertPxToDp(getContext(), 16) * position, 0);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        return this;
    }

    public void setCurrentItem(int position, boolean animate) {
        // Recorded even when no child exists at this position.
        currentPosition = position;
        for (int i = 0; i < mTabsContainer.getChildCount(); i++) {
            // Every unselected child goes back to 0.2 alpha and scale 1.
            if (i != position) {
                if (animate) {
                    mTabsContainer.getChildAt(i).animate().alpha(0.2f);
                    mTabsContainer.getChildAt(i).animate().scaleX(1f).scaleY(1f);
                } else {
                    mTabsContainer.getChildAt(i).setAlpha(0.2f);
                    mTabsContainer.getChildAt(i).setScaleX(1f);
                    mTabsContainer.getChildAt(i).setScaleY(1f);
                }

            }
        }
        // A position past the last child, for example when the pager has more pages than tabs,
        // leaves all tabs dimmed.
        if(position < mTabsContainer.getChildCount()) {
            if (animate) {
                mTabsContainer.getChildAt(position).animate().alpha(1f);
                mTabsContainer.getChildAt(position).animate().scaleX(1f).scaleY(1f);
            } else {
                mTabsContainer.getChildAt(position).setAlpha(1f);
                mTabsContainer.getChildAt(position).setScaleX(1f);
                mTabsContainer.getChildAt(position).setScaleY(1f);
            }
        }
    }

    public void removeLanguages() {
        // Keeps child 0, the contact icon, and removes every flag after it, so the next
        // addLanguage gets tag 1 again.
        if(mTabsContainer.getChildCount() > 1) {
            mTabsContainer.removeViewsInLayout(1, mTabsContainer.getChildCount() - 1);
        }
    }
}
