/*
 * Composes and sends a new schoolmate dynamic. initWidget wires a four-column picture grid: its
 * add cell opens the photo picker and its pictures open the preview. Both return through
 * onActivityResult, told apart by CODE_IMAGE and CODE_PREVIEW, and update the adapter's file list.
 * The top-right button calls publish, which uploads the text and files and, on success, builds the
 * dynamic locally for the event bus.
 */
package com.velsatia.zgdj.schoolmate;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;

import com.velsatia.zgdj.R;
import com.velsatia.zgdj.api.IApiCallbackListener;
import com.velsatia.zgdj.base.ITopClickListener;
import com.velsatia.zgdj.base.app.BaseActivityWithTop;
import com.velsatia.zgdj.core.app.AppActionImpl;
import com.velsatia.zgdj.emoji.EMoJiInputFilter;
import com.velsatia.zgdj.model.api.ShareApiResponse;
import com.velsatia.zgdj.model.app.schoolmate.SchoolmateDynamicEntity;
import com.velsatia.zgdj.organizeevent.adapter.ImageListAdapter;
import com.velsatia.zgdj.photopicker.PhotoPicker;
import com.velsatia.zgdj.photopicker.PhotoPreview;
import com.velsatia.zgdj.utils.AppConstants;
import com.velsatia.zgdj.utils.util.StrUtil;
import com.velsatia.zgdj.utils.util.StringTextWatcher;
import com.velsatia.zgdj.utils.util.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Posts a dynamic: a text and up to APP_IMAGE_NUM pictures. The new dynamic is handed to the feed
 * on the event bus and the screen closes with RESULT_OK. A post with neither text nor picture is
 * refused.
 */
public class SchoolmatePublishDynamicActivity extends BaseActivityWithTop {

    /**
     * The picker and preview request codes must differ so onActivityResult can tell an addition
     * from an edited list.
     */
    private static final int CODE_IMAGE = 1;
    private static final int CODE_PREVIEW = 2;

    private EditText mEtContent;
    private ImageListAdapter mImageAdapter;

    @Override
    protected int getTopBarId() {
        return R.layout.include_topbar_right;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.schoolmate_act_publish;
    }

    @Override
    public void initWidget() {
        mEtContent = (EditText) findViewById(R.id.et_content_publish);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv_image_publish);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        mImageAdapter = new ImageListAdapter(true);
        mImageAdapter.setOnItemClickListener(new ImageListAdapter.OnItemClickListener() {
            @Override
            public void onImageClick(String imagePath, int position) {
                // The preview gets the adapter's current file list and the tapped index, and
                // returns the pictures left after deletions.
                PhotoPreview.builder()
                        .setShowDeleteButton(true)
                        .setPhotos(mImageAdapter.getFiles())
                        .setCurrentItem(position)
                        .start(SchoolmatePublishDynamicActivity.this, CODE_PREVIEW);
            }

            @Override
            public void onAddImageClick() {
                // Only the free slots are requested: with L as APP_IMAGE_NUM and 3 pictures
                // already chosen, the picker allows at most L − 3 more.
                PhotoPicker.builder()
                        .setPhotoCount(AppConstants.APP_IMAGE_NUM - mImageAdapter.getFiles().size())
                        .setShowCamera(true)
                        .setPreviewEnabled(false)
                        .start(SchoolmatePublishDynamicActivity.this, CODE_IMAGE);
            }
        });
        recyclerView.setAdapter(mImageAdapter);
    }

    @Override
    public void initData() {
        setTopBarTitle(R.string.schoolmate_publish_title);
        setTopRight1Text(R.string.schoolmate_publish);

        // The length limit comes from the input_length_200 resource and is passed to the watcher
        // with its hint text. setFilters replaces any filters from the layout with the emoji
        // filter alone.
        StringTextWatcher watcher = new StringTextWatcher(mEtContent, getResources().getInteger(R.integer.input_length_200));
        watcher.setHint(getString(R.string.hint_comment_reply_beyond));
        mEtContent.addTextChangedListener(watcher);
        mEtContent.setFilters(new InputFilter[]{new EMoJiInputFilter(getApplicationContext())});
    }

    @Override
    protected ITopClickListener getTopRight1Listener() {
        return new ITopClickListener() {
            @Override
            public void onTopClickListener() {
                publish();
            }
        };
    }

    private void publish() {
        // The text is trimmed, so content made only of spaces counts as empty in the check below.
        final String content = mEtContent.getText().toString().trim();
        // This is a copy, so the list later attached to the posted dynamic does not change if the
        // adapter's files are edited afterwards.
        final ArrayList<String> images = new ArrayList<>(mImageAdapter.getFiles());
        if (StrUtil.isEmpty(content) && images.isEmpty()) {
            ToastUtil.showToast(getApplicationContext(), R.string.hint_include_null);
            return;
        }

        // Paths become File objects for the upload; the plain paths, not the files, go into the
        // local dynamic.
        List<File> files = new ArrayList<>();
        for (String path : images) {
            files.add(new File(path));
        }
        showProgressDialog(R.string.alert_load_ing);
        // The dialog is dismissed on success and failure alike. A non-zero response code leaves
        // the screen open with its input intact.
        new AppActionImpl(this).saveShare(content, "D", files, 0, new IApiCallbackListener<ShareApiResponse>() {
            @Override
            public void onSuccess(ShareApiResponse response) {
                dismissDialog();
                if (response.getCode() == 0) {
                    // The dynamic is assembled from the server's id and date plus the local text,
                    // pictures and logged-in user, so event bus subscribers receive a complete
                    // entry.
                    SchoolmateDynamicEntity dynamic = new SchoolmateDynamicEntity();
                    dynamic.setShareId(response.getShareId());
                    dynamic.setUserEntity(AppConstants.loginUserEntity);
                    dynamic.setContent(content);
                    dynamic.setCreateDate(response.getNewDate());
                    dynamic.setImgList(images);
                    EventBus.getDefault().post(dynamic);
                    setResult(RESULT_OK);
                    finish();
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                dismissDialog();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or preview, or a result with no data, leaves the pictures unchanged.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        ArrayList<String> photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
        if (photos == null) {
            return;
        }
        // Picker results are appended to the list the adapter returns. Preview results replace it,
        // since they are the whole list after deletions.
        if (requestCode == CODE_IMAGE) {
            mImageAdapter.getFiles().addAll(photos);
        } else if (requestCode == CODE_PREVIEW) {
            mImageAdapter.setFiles(photos);
        }
        mImageAdapter.notifyDataSetChanged();
    }

    @Override
    public void onWidgetClick(View view) {
    }
}
