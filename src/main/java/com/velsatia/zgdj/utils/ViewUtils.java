/*
 * Static helpers that tie shared view pieces to the server: avatar loading, the praise icon, a
 * tappable image grid, a background upload and opening a survey. Each network helper builds its
 * own action object per call and answers through anonymous callbacks. Failures mostly end in a
 * toast of the server's message, and only when that message is non-empty. intentJumpSurvey chains
 * two requests, starting the attempt and then loading its answer sheet, under one progress dialog
 * that each callback branch dismisses.
 */
package com.velsatia.zgdj.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velsatia.zgdj.R;
import com.velsatia.zgdj.api.IApiCallbackListener;
import com.velsatia.zgdj.api.imageload.ImageLoad;
import com.velsatia.zgdj.base.OnPraiseClickListener;
import com.velsatia.zgdj.base.app.BaseActivity;
import com.velsatia.zgdj.core.IActionCallbackListener;
import com.velsatia.zgdj.core.app.AppActionImpl;
import com.velsatia.zgdj.core.examine.ExamineActionImpl;
import com.velsatia.zgdj.core.mine.IMineActionImpl;
import com.velsatia.zgdj.examine.ExamineTestAnswerActivity;
import com.velsatia.zgdj.model.api.ExamineStartTestApiResponse;
import com.velsatia.zgdj.model.api.ExamineTestAnswerApiResponse;
import com.velsatia.zgdj.model.api.UpdateUserInfoApiResponse;
import com.velsatia.zgdj.model.api.ZanApiResponse;
import com.velsatia.zgdj.model.app.examine.ExamineStartTestEntity;
import com.velsatia.zgdj.photopicker.PhotoPreview;
import com.velsatia.zgdj.utils.util.StrUtil;
import com.velsatia.zgdj.utils.util.ToastUtil;
import com.velsatia.zgdj.utils.widget.NoScrollGridView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 公用的视图操作: 头像、点赞、图片九宫格、背景图
 */
public class ViewUtils {

    /**
     * 头像, 无地址或加载失败时显示默认头像
     */
    public static void setHeadImg(ImageView view, String url) {
        // Both drawable arguments are the default head image, so an empty address, a load still
        // running and a failed load all show the same picture.
        ImageLoad.getInstance().displayImage(view, url, R.drawable.head_img, R.drawable.head_img);
    }

    /**
     * 文字左侧的点赞图标: 已赞或未赞
     */
    public static void updateLeftPraiseUI(TextView view, boolean isPraised) {
        // Only the left slot gets a drawable; the 0 arguments clear any top, right or bottom
        // drawable the view already had.
        view.setCompoundDrawablesWithIntrinsicBounds(
                isPraised ? R.drawable.include_praise_press : R.drawable.include_praise_normal, 0, 0, 0);
        // Keeps the selected state in step with the icon, so it can be read back later with
        // isSelected().
        view.setSelected(isPraised);
    }

    /**
     * 点赞或取消点赞 (zan!saveOrUpdateZan), 成功后回调 zanSuccess(view, zanId, position)
     *
     * @param targetType 点赞对象类型, 如 C_M, I_M, T_M, T
     */
    public static void praiseOperate(final TextView view, int objectId, final int position, String targetType,
                                     final OnPraiseClickListener listener) {
        // The application context serves both the request and the toast, so the toast does not
        // need the screen to still be open.
        final Context context = view.getContext().getApplicationContext();
        // The view itself is not changed here; on success the listener gets the zanId and the row
        // position, and it must update the icon itself, for example with updateLeftPraiseUI.
        new AppActionImpl(context).zan(targetType, objectId, new IActionCallbackListener<ZanApiResponse>() {
            @Override
            public void onSuccess(ZanApiResponse result, Object... args) {
                // Without a listener, a successful praise has no visible effect.
                if (listener != null) {
                    listener.zanSuccess(view, result.getZanId(), position);
                }
            }

            @Override
            public void onFailure(String errorEvent, String message) {
                if (!StrUtil.isEmpty(message)) {
                    ToastUtil.showToast(context, message);
                }
            }
        });
    }

    /**
     * 九宫格展示图片, 每格 width 见方, 点击大图预览
     */
    public static void showImages(final Context context, NoScrollGridView gridView, final ArrayList<String> images,
                                  final int width) {
        // Each call sets a new adapter that holds the list by reference, so binding a recycled row
        // replaces the grid's contents instead of adding to them.
        gridView.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public Object getItem(int position) {
                return images.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(final int position, View convertView, ViewGroup parent) {
                // The cast expects every recycled cell to be an ImageView made below, and only new
                // cells get the size and scale type, so a reused cell keeps the width it was
                // created with.
                ImageView imageView = (ImageView) convertView;
                if (imageView == null) {
                    imageView = new ImageView(context);
                    imageView.setLayoutParams(new AbsListView.LayoutParams(width, width));
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                }
                // The image loads on every bind, reused cells included, so a cell always shows the
                // image for its current position.
                ImageLoad.getInstance().displayImageCenterCrop(imageView, images.get(position),
                        R.drawable.include_course_default, R.drawable.include_course_default);
                // The listener is set again on each bind, so a reused cell previews its new
                // position and not the one it was created for.
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Starting the preview needs an Activity; with any other context the tap
                        // does nothing.
                        if (context instanceof Activity) {
                            // The whole list and the tapped index are passed, so the preview opens
                            // on that image and can move to the others; the delete button is
                            // hidden because these images are only shown.
                            PhotoPreview.builder()
                                    .setShowDeleteButton(false)
                                    .setPhotos(images)
                                    .setCurrentItem(position)
                                    .start((Activity) context);
                        }
                    }
                });
                return imageView;
            }
        });
    }

    /**
     * 上传背景图 (user!updateBackgroundImg), 成功后显示在 view 上
     */
    public static void saveBackgroundImg(final ImageView view, String filePath, final Bitmap bitmap) {
        final Context context = view.getContext().getApplicationContext();
        List<File> files = new ArrayList<>();
        // The upload takes a list, so the single path is wrapped in one.
        files.add(new File(filePath));
        new IMineActionImpl(context).saveMineBackgroundImg(files, new IApiCallbackListener<UpdateUserInfoApiResponse>() {
            @Override
            public void onSuccess(UpdateUserInfoApiResponse response) {
                // A reply with a non-zero code neither updates the view nor shows a toast. On
                // success the bitmap passed in is shown without a reload, so the caller must pass
                // the bitmap that matches filePath.
                if (response.getCode() == 0) {
                    view.setImageBitmap(bitmap);
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                if (!StrUtil.isEmpty(errorMsg)) {
                    ToastUtil.showToast(context, errorMsg);
                }
            }
        });
    }

    /**
     * 打开问卷 (qnId = its moduleId): starts or resumes the user's attempt, loads the paper and
     * opens it in survey mode; a refusal shows its tip. position is the caller's row.
     */
    public static void intentJumpSurvey(final BaseActivity activity, int qnId, int position) {
        // One action object serves both chained requests.
        final ExamineActionImpl action = new ExamineActionImpl(activity);
        // The dialog opens before the first request, and each success or failure branch below
        // closes it.
        activity.showProgressDialog(R.string.alert_load_ing);
        action.startTest(qnId, new IApiCallbackListener<ExamineStartTestApiResponse>() {
            @Override
            public void onSuccess(ExamineStartTestApiResponse response) {
                final ExamineStartTestEntity entity = response.getExamActivityEntity();
                // There are three ways to refuse: a non-zero code, no entity, or a test that is
                // not allowed. A tip is shown only when an entity with a non-empty tip exists, so
                // a non-zero code without an entity just closes the dialog.
                if (response.getCode() != 0 || entity == null || !entity.isAllowTest()) {
                    activity.dismissDialog();
                    if (entity != null && !StrUtil.isEmpty(entity.getTip())) {
                        ToastUtil.showToast(activity, entity.getTip());
                    }
                    return;
                }
                // The module and history ids come from the start response, not from qnId, so the
                // paper that loads belongs to the attempt that was just started or resumed.
                action.getAnswerList(entity.getModuleId(), entity.getActTestHistoryId(),
                        new IApiCallbackListener<ExamineTestAnswerApiResponse>() {
                            @Override
                            public void onSuccess(ExamineTestAnswerApiResponse answer) {
                                // The dialog is closed before the code check, so it goes away even
                                // when a non-zero code keeps the screen from opening.
                                activity.dismissDialog();
                                if (answer.getCode() == 0) {
                                    Intent intent = new Intent(activity, ExamineTestAnswerActivity.class);
                                    // These extra keys must match the ones the answer screen
                                    // reads; isSurvey set to true selects survey mode there.
                                    intent.putExtra("isSurvey", true);
                                    intent.putExtra("testAnswer", answer);
                                    intent.putExtra("actTestHistoryId", entity.getActTestHistoryId());
                                    intent.putExtra(AppConstants.ACTIVITY_CONTENT, entity);
                                    activity.startActivity(intent);
                                }
                            }

                            @Override
                            public void onFailure(String errorCode, String errorMsg) {
                                activity.dismissDialog();
                            }
                        });
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                activity.dismissDialog();
            }
        });
    }
}
