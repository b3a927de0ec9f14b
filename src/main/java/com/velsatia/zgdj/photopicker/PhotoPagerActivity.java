/*
 * Previews a list of photo paths in a ViewPager, starting at the page passed in the intent, and
 * can delete the shown photo. The adapter reads the same photos list that onClick edits, so each
 * delete removes the entry, sets the shortened list as the result, and makes the pager rebuild its
 * pages. The title shows the 1-based page number and the count, and is refreshed on every page
 * change and delete.
 */
package com.velsatia.zgdj.photopicker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velsatia.zgdj.R;
import com.velsatia.zgdj.api.imageload.ImageLoad;

import java.util.ArrayList;

/**
 * Shows photos one by one, swiping between them; with the delete button the shown one can be taken
 * out of the list, and the list left is the result.
 */
public class PhotoPagerActivity extends Activity implements View.OnClickListener {

    private ArrayList<String> photos;
    private ViewPager viewPager;
    private TextView titleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.__picker_activity_photo_pager);
        // A missing extra gives an empty list, so the pager has no pages and the title shows 0 of
        // 0.
        photos = getIntent().getStringArrayListExtra(PhotoPreview.EXTRA_PHOTOS);
        if (photos == null) {
            photos = new ArrayList<>();
        }
        titleView = (TextView) findViewById(R.id.__picker_title);
        findViewById(R.id.__picker_back).setOnClickListener(this);
        View delete = findViewById(R.id.__picker_delete);
        if (getIntent().getBooleanExtra(PhotoPreview.EXTRA_SHOW_DELETE, true)) {
            delete.setVisibility(View.VISIBLE);
            delete.setOnClickListener(this);
            // Sets RESULT_OK with the unchanged list at once, so leaving with back before any
            // delete still returns the full list; with delete hidden no result data is set.
            deliverResult();
        }
        viewPager = (ViewPager) findViewById(R.id.__picker_vp_photos);
        viewPager.setAdapter(new PhotoAdapter());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateTitle();
            }
        });
        viewPager.setCurrentItem(getIntent().getIntExtra(PhotoPreview.EXTRA_CURRENT_ITEM, 0));
        // Sets the title for the starting page directly instead of waiting for the page-change
        // listener.
        updateTitle();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.__picker_delete) {
            if (photos.isEmpty()) {
                return;
            }
            // Removes the shown page's path; for example, deleting the third of three photos
            // leaves two, the pager moves to the second, and the title becomes 2 of 2.
            photos.remove(viewPager.getCurrentItem());
            deliverResult();
            viewPager.getAdapter().notifyDataSetChanged();
            // When the last photo is deleted, the result already holds the empty list before
            // finishing.
            if (photos.isEmpty()) {
                finish();
                return;
            }
            updateTitle();
        } else {
            finish();
        }
    }

    private void deliverResult() {
        Intent data = new Intent();
        data.putStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS, photos);
        setResult(RESULT_OK, data);
    }

    private void updateTitle() {
        // The title's arguments are the 1-based current position, or 0 when the list is empty, and
        // the list size.
        titleView.setText(getString(R.string.__picker_preview_title,
                photos.isEmpty() ? 0 : viewPager.getCurrentItem() + 1, photos.size()));
    }

    private class PhotoAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return photos.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Each page gets a new ImageView that fills the container, and destroyItem removes it
            // again.
            ImageView imageView = new ImageView(container.getContext());
            ImageLoad.getInstance().displayImage(container.getContext(), imageView, photos.get(position), 0, 0);
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        /**
         * Reporting every page as gone makes notifyDataSetChanged drop and re-create the visible
         * pages, so none keeps showing a deleted photo.
         */
        @Override
        public int getItemPosition(Object object) {
            // pages are rebuilt after a delete
            return POSITION_NONE;
        }
    }
}
