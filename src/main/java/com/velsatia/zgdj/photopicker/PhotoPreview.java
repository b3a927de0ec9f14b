/*
 * Starts the photo pager screen for a list of photo paths through a builder. builder() returns a
 * fresh PhotoPreviewBuilder and the setters fill it. start then packs the photos, the index to
 * open on and the delete-button flag into intent extras under the package-visible keys, and starts
 * the pager for a result.
 */
package com.velsatia.zgdj.photopicker;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;

/**
 * Opens PhotoPagerActivity on a list of photos (file paths or urls). With the delete button shown,
 * the photos left come back under PhotoPicker.KEY_SELECTED_PHOTOS with RESULT_OK.
 */
public class PhotoPreview {

    /**
     * Request code used by start(Activity); callers that need to tell results apart pass their own
     * code to start(Activity, int).
     */
    private static final int REQUEST_CODE = 666;
    static final String EXTRA_PHOTOS = "PHOTOS";
    static final String EXTRA_CURRENT_ITEM = "CURRENT_ITEM";
    static final String EXTRA_SHOW_DELETE = "SHOW_DELETE";

    public static PhotoPreviewBuilder builder() {
        return new PhotoPreviewBuilder();
    }

    public static class PhotoPreviewBuilder {

        private ArrayList<String> photos = new ArrayList<>();
        /**
         * Defaults to 0, the first photo, when setCurrentItem is never called.
         */
        private int currentItem;
        private boolean showDeleteButton = true;

        public PhotoPreviewBuilder setPhotos(ArrayList<String> photos) {
            this.photos = photos;
            return this;
        }

        public PhotoPreviewBuilder setCurrentItem(int currentItem) {
            this.currentItem = currentItem;
            return this;
        }

        public PhotoPreviewBuilder setShowDeleteButton(boolean showDeleteButton) {
            this.showDeleteButton = showDeleteButton;
            return this;
        }

        public void start(Activity activity) {
            start(activity, REQUEST_CODE);
        }

        public void start(Activity activity, int requestCode) {
            Intent intent = new Intent(activity, PhotoPagerActivity.class);
            intent.putStringArrayListExtra(EXTRA_PHOTOS, photos);
            intent.putExtra(EXTRA_CURRENT_ITEM, currentItem);
            intent.putExtra(EXTRA_SHOW_DELETE, showDeleteButton);
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
