/*
 * Lets the user choose pictures from the device, with the maximum count and the camera and preview
 * options taken from PhotoPicker's extras. After the read permission is checked or granted,
 * loadPhotos fills photos with MediaStore file paths, newest first, and the grid adapter shows
 * them behind an optional camera tile at position 0. Taps toggle paths in selected, in tap order
 * and up to maxCount, and each change refreshes the done label and the checkboxes. Done, or a
 * camera shot taken while there is room, returns selected with RESULT_OK.
 */
package com.velsatia.zgdj.photopicker;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.velsatia.zgdj.R;
import com.velsatia.zgdj.api.imageload.ImageLoad;
import com.velsatia.zgdj.utils.PermissionHelper;
import com.velsatia.zgdj.utils.SelectPicUtil;
import com.velsatia.zgdj.utils.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the device's pictures, newest first; a tap chooses or un-chooses one, up to the maximum,
 * and "done" returns the chosen paths.
 */
public class PhotoPickerActivity extends Activity implements View.OnClickListener,
        AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {

    private static final int REQUEST_CAMERA = 1;
    private static final int REQUEST_READ = 2;

    private final List<String> photos = new ArrayList<>();
    /**
     * An ArrayList because putStringArrayListExtra needs one; it keeps the order in which paths
     * were chosen.
     */
    private final ArrayList<String> selected = new ArrayList<>();
    private int maxCount;
    private boolean showCamera;
    private boolean previewEnabled;
    private TextView doneView;
    private PhotoAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.__picker_activity_photo_picker);
        // The defaults match PhotoPickerBuilder's own defaults, so a bare intent behaves like the
        // builder.
        maxCount = getIntent().getIntExtra(PhotoPicker.EXTRA_MAX_COUNT, 9);
        showCamera = getIntent().getBooleanExtra(PhotoPicker.EXTRA_SHOW_CAMERA, true);
        previewEnabled = getIntent().getBooleanExtra(PhotoPicker.EXTRA_PREVIEW_ENABLED, true);
        findViewById(R.id.__picker_back).setOnClickListener(this);
        doneView = (TextView) findViewById(R.id.__picker_done);
        doneView.setOnClickListener(this);
        GridView grid = (GridView) findViewById(R.id.__picker_grid);
        adapter = new PhotoAdapter();
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(this);
        grid.setOnItemLongClickListener(this);
        updateDone();
        // API 33 and later ask for the media-images permission, written as a string, and earlier
        // versions ask for READ_EXTERNAL_STORAGE.
        String permission = Build.VERSION.SDK_INT >= 33 ? "android.permission.READ_MEDIA_IMAGES"
                : Manifest.permission.READ_EXTERNAL_STORAGE;
        if (PermissionHelper.checkPermission(this, permission)) {
            loadPhotos();
        } else {
            // Until the user answers, the grid shows only the camera tile, if it is enabled.
            ActivityCompat.requestPermissions(this, new String[]{permission}, REQUEST_READ);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 0 is PackageManager.PERMISSION_GRANTED; if the user denies, the list stays empty and the
        // permission is not asked for again.
        if (requestCode == REQUEST_READ && grantResults.length > 0 && grantResults[0] == 0) {
            loadPhotos();
        }
    }

    private void loadPhotos() {
        // Clearing first keeps a second load from adding every path twice.
        photos.clear();
        // Only the DATA column, the file path, is read, sorted by DATE_ADDED descending; a null
        // cursor leaves the list empty.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                photos.add(cursor.getString(0));
            }
            cursor.close();
        }
        adapter.notifyDataSetChanged();
    }

    private void updateDone() {
        // With nothing chosen the label is plain; otherwise it takes the count and the maximum,
        // for example 2 and 9.
        doneView.setText(selected.isEmpty() ? getString(R.string.__picker_done)
                : getString(R.string.__picker_done_with_count, selected.size(), maxCount));
    }

    private void finishWithResult() {
        Intent data = new Intent();
        // Done with nothing chosen still returns RESULT_OK, with an empty list.
        data.putStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS, selected);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.__picker_done) {
            finishWithResult();
        } else {
            finish();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // With the camera tile shown, position 0 opens the camera instead of choosing a photo.
        if (showCamera && position == 0) {
            SelectPicUtil.getByCamera(this, REQUEST_CAMERA);
            return;
        }
        // getItem subtracts the camera offset; with the camera shown, position 3 is photos[2].
        String path = adapter.getItem(position);
        // Comparing by path toggles a photo, so the same path is never chosen twice.
        if (selected.contains(path)) {
            selected.remove(path);
        } else if (selected.size() < maxCount) {
            selected.add(path);
        } else {
            // When the selection is full, a new photo is refused with a toast and nothing is
            // redrawn.
            ToastUtil.showToast(this, getString(R.string.__picker_over_max_count, maxCount));
            return;
        }
        updateDone();
        // A full redraw refreshes every checkbox from selected.
        adapter.notifyDataSetChanged();
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Returning false leaves the long press on the camera tile, or any long press when preview
        // is off, unconsumed.
        if (!previewEnabled || (showCamera && position == 0)) {
            return false;
        }
        ArrayList<String> one = new ArrayList<>();
        one.add(adapter.getItem(position));
        // The preview gets only this one photo, with its delete button hidden.
        PhotoPreview.builder().setPhotos(one).setShowDeleteButton(false).start(this);
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // a new shot is chosen at once, when there is room
        if (requestCode == REQUEST_CAMERA && resultCode == RESULT_OK && selected.size() < maxCount) {
            // Returns at once with the shot's path added after any photos already chosen; when the
            // selection is full, the shot is not added and the picker stays open.
            selected.add(SelectPicUtil.filePath);
            finishWithResult();
        }
    }

    private class PhotoAdapter extends BaseAdapter {

        /**
         * The camera tile shifts every photo one position down when shown.
         */
        private int offset() {
            return showCamera ? 1 : 0;
        }

        @Override
        public int getCount() {
            return photos.size() + offset();
        }

        @Override
        public String getItem(int position) {
            // A null item marks the camera tile.
            return position < offset() ? null : photos.get(position - offset());
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.__picker_item_photo, parent, false);
            }
            ImageView imageView = (ImageView) convertView.findViewById(R.id.__picker_iv_photo);
            CheckBox checkBox = (CheckBox) convertView.findViewById(R.id.__picker_cb_selected);
            View camera = convertView.findViewById(R.id.__picker_camera);
            String path = getItem(position);
            // Both visibilities are set on every call because a recycled view may have been a
            // camera tile or a photo cell before.
            camera.setVisibility(path == null ? View.VISIBLE : View.GONE);
            checkBox.setVisibility(path == null ? View.GONE : View.VISIBLE);
            if (path == null) {
                // Clears the image so a recycled cell does not show an old photo under the camera
                // tile.
                imageView.setImageDrawable(null);
            } else {
                ImageLoad.getInstance().displayImageCenterCrop(PhotoPickerActivity.this, imageView, path, 0, 0);
                // The checked state is set on every bind, so recycled cells follow selected.
                checkBox.setChecked(selected.contains(path));
            }
            return convertView;
        }
    }
}
