/*
 * Shows one full-window popup at a time over an activity: a confirm box, a remark input box, a
 * camera/album chooser, or a view the caller supplies. Most show methods inflate their own layout
 * and wire its buttons. show() then closes any popup still open and displays the new one centered
 * over the decor view. A single listener field serves every kind: confirm and remark boxes route
 * cancel and sure to onCancelClick and onSureClick, while the chooser routes camera to
 * onCancelClick and album to onSureClick. Set the listener before showing, except for
 * showCameraPopup, which installs its own.
 */
package com.velsatia.zgdj.base.app;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.velsatia.zgdj.R;
import com.velsatia.zgdj.utils.SelectPicUtil;

/**
 * 应用弹框: 确认框、备注输入框、拍照/相册选择框.
 * Every button closes the popup first and then calls the listener.
 */
public class AppPopupWindow {
    /**
     * Holds only the latest popup, so showing another replaces it and dismiss only closes that
     * one.
     */
    private PopupWindow mPopupWindow;
    /**
     * Shared by every kind of popup this instance shows, and left in place after each one closes.
     */
    private OnClickPopupListener mListener;

    public interface OnClickPopupListener {
        void onCancelClick(View view);

        /**
         * @param args 备注框传入输入的内容, 其他框为空
         */
        void onSureClick(View view, String... args);
    }

    public void setListener(OnClickPopupListener listener) {
        mListener = listener;
    }

    public void dismiss() {
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    /**
     * 确认框: 标题和内容
     */
    public void showJudgePopupContent(Window window, int titleRes, int contentRes) {
        Context context = window.getContext();
        // Passing false shows the content text and hides the remark field.
        showJudge(window, context.getString(titleRes), context.getString(contentRes), false);
    }

    /**
     * 文字确认框, 同 showJudgePopupContent
     */
    public void showJudgeTextPopupContent(Window window, int titleRes, int contentRes) {
        // Produces the same box as showJudgePopupContent.
        showJudgePopupContent(window, titleRes, contentRes);
    }

    /**
     * 删除商品确认框
     */
    public void showDeleteGoodsPopup(Window window) {
        Context context = window.getContext();
        showJudge(window, context.getString(R.string.popup_delete_title),
                context.getString(R.string.popup_delete_goods), false);
    }

    /**
     * 备注输入框, 确定时回传输入的备注
     */
    public void showJudgePopupRemark(Window window) {
        // There is no content text; true swaps the text view for the remark input.
        showJudge(window, window.getContext().getString(R.string.popup_remark_title), null, true);
    }

    /**
     * 选择框: 拍照 (onCancelClick) 或 从相册选择 (onSureClick)
     */
    public void showSelectPopup(Activity activity) {
        // Uses whatever listener was set earlier, unlike showCameraPopup.
        showSelect(activity);
    }

    /**
     * 拍照或从相册选择图片, 结果由 SelectPicUtil.onActivityResult 处理
     */
    public void showCameraPopup(final Activity activity) {
        // Overwrites any listener set before, so a later popup on this instance still triggers
        // camera or album unless setListener is called again.
        mListener = new OnClickPopupListener() {
            @Override
            public void onCancelClick(View view) {
                // The request codes let SelectPicUtil.onActivityResult tell a camera result from
                // an album result.
                SelectPicUtil.getByCamera(activity, SelectPicUtil.GET_BY_CAMERA);
            }

            @Override
            public void onSureClick(View view, String... args) {
                SelectPicUtil.getByAlbum(activity, SelectPicUtil.GET_BY_ALBUM);
            }
        };
        showSelect(activity);
    }

    /**
     * 菜单框: the caller's menu layout (its entries wired by the caller) over the dimmed page
     */
    public void showMenuPopup(Window window, View content) {
        // The caller wires the menu's own entries; only the outside-tap close comes from show().
        show(window.getDecorView(), content);
    }

    private void showJudge(Window window, String title, String content, final boolean isRemark) {
        // Inflated without a parent, because the PopupWindow in show() sizes it to match the
        // window.
        View view = LayoutInflater.from(window.getContext()).inflate(R.layout.app_popup_judge, null);
        ((TextView) view.findViewById(R.id.tv_title_popup)).setText(title);
        TextView tvContent = (TextView) view.findViewById(R.id.tv_content_popup);
        final EditText etRemark = (EditText) view.findViewById(R.id.et_remark_popup);
        tvContent.setText(content);
        // Exactly one of the content text and the remark field is visible.
        tvContent.setVisibility(isRemark ? View.GONE : View.VISIBLE);
        etRemark.setVisibility(isRemark ? View.VISIBLE : View.GONE);
        view.findViewById(R.id.tv_cancel_popup).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing before calling the listener matters: if the listener opens another popup
                // on this instance, a later dismiss would close that new one instead.
                dismiss();
                if (mListener != null) {
                    mListener.onCancelClick(v);
                }
            }
        });
        view.findViewById(R.id.tv_sure_popup).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mListener != null) {
                    if (isRemark) {
                        // The typed remark arrives as args[0] and may be an empty string; confirm
                        // boxes pass no args.
                        mListener.onSureClick(v, etRemark.getText().toString());
                    } else {
                        mListener.onSureClick(v);
                    }
                }
            }
        });
        show(window.getDecorView(), view);
    }

    private void showSelect(Activity activity) {
        View view = LayoutInflater.from(activity).inflate(R.layout.app_popup_select, null);
        view.findViewById(R.id.tv_camera_popup).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mListener != null) {
                    // Camera is reported as cancel and album as sure, the mapping showCameraPopup
                    // relies on.
                    mListener.onCancelClick(v);
                }
            }
        });
        view.findViewById(R.id.tv_album_popup).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mListener != null) {
                    mListener.onSureClick(v);
                }
            }
        });
        // Closes without notifying the listener.
        view.findViewById(R.id.tv_cancel_popup).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        show(activity.getWindow().getDecorView(), view);
    }

    /**
     * The popup fills the window; its layout dims the page and places the box.
     */
    private void show(View parent, View content) {
        // Keeps at most one popup open by closing the previous one first.
        dismiss();
        // Focusable so that the remark can be typed and back closes the popup.
        mPopupWindow = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        // The transparent drawable makes the popup itself draw nothing, so the dimming seen comes
        // from the content layout.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0));
        // A tap on the dimmed area closes it; the box itself is clickable and keeps its taps.
        content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Centered with no offset, and since it is MATCH_PARENT it covers the whole window.
        mPopupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
    }
}
