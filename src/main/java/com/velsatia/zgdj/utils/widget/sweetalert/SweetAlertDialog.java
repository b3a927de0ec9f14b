package com.velsatia.zgdj.utils.widget.sweetalert;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.velsatia.zgdj.R;

/**
 * One dialog that changes between progress, error, success and warning: an icon or spinner, a
 * message, a confirm button and an optional cancel button. Confirm calls its listener if one is
 * set, else closes the dialog; cancel cancels it.
 */
public class SweetAlertDialog extends Dialog implements View.OnClickListener {

    public static final int PROGRESS_TYPE = 0;
    public static final int ERROR_TYPE = 1;
    public static final int SUCCESS_TYPE = 2;
    public static final int WARNING_TYPE = 3;

    public interface OnSweetClickListener {
        void onClick(SweetAlertDialog sweetAlertDialog);
    }

    private boolean mShowCancel;
    private OnSweetClickListener mConfirmClickListener;
    private final ProgressBar mProgressBar;
    private final TextView mIconView;
    private final TextView mContentView;
    private final Button mConfirmButton;
    private final Button mCancelButton;

    public SweetAlertDialog(Context context, int alertType) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        float density = context.getResources().getDisplayMetrics().density;
        int pad = (int) (20 * density);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setPadding(pad, pad, pad, pad);
        root.setMinimumWidth((int) (260 * density));
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(8 * density);
        root.setBackground(background);

        mProgressBar = new ProgressBar(context);
        mIconView = new TextView(context);
        mIconView.setTextSize(40);
        mIconView.setGravity(Gravity.CENTER);
        mContentView = new TextView(context);
        mContentView.setTextColor(Color.DKGRAY);
        mContentView.setTextSize(16);
        mContentView.setGravity(Gravity.CENTER);
        mContentView.setPadding(0, pad / 2, 0, pad / 2);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.CENTER);
        mCancelButton = new Button(context);
        mCancelButton.setText(R.string.wg_sweet_cancel);
        mCancelButton.setTextColor(Color.WHITE);
        mCancelButton.setBackgroundColor(0xFFAAAAAA);
        mCancelButton.setOnClickListener(this);
        mConfirmButton = new Button(context);
        mConfirmButton.setTextColor(Color.WHITE);
        mConfirmButton.setBackgroundColor(0xFF3B82D6);
        mConfirmButton.setOnClickListener(this);
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        buttonParams.setMargins(pad / 4, 0, pad / 4, 0);
        buttons.addView(mCancelButton, buttonParams);
        buttons.addView(mConfirmButton, new LinearLayout.LayoutParams(buttonParams));

        root.addView(mProgressBar);
        root.addView(mIconView);
        root.addView(mContentView);
        root.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        changeAlertType(alertType);
    }

    /** Progress shows the spinner and no buttons; the other types show their icon and confirm. */
    public SweetAlertDialog changeAlertType(int alertType) {
        boolean progress = alertType == PROGRESS_TYPE;
        mProgressBar.setVisibility(progress ? View.VISIBLE : View.GONE);
        mIconView.setVisibility(progress ? View.GONE : View.VISIBLE);
        if (alertType == ERROR_TYPE) {
            mIconView.setText("\u2715");
            mIconView.setTextColor(0xFFF27474);
        } else if (alertType == SUCCESS_TYPE) {
            mIconView.setText("\u2713");
            mIconView.setTextColor(0xFF5CB85C);
        } else if (alertType == WARNING_TYPE) {
            mIconView.setText("!");
            mIconView.setTextColor(0xFFF0AD4E);
        }
        mConfirmButton.setVisibility(progress ? View.GONE : View.VISIBLE);
        mCancelButton.setVisibility(mShowCancel ? View.VISIBLE : View.GONE);
        return this;
    }

    public SweetAlertDialog setProgressColor(int color) {
        mProgressBar.setIndeterminateTintList(ColorStateList.valueOf(color));
        return this;
    }

    public SweetAlertDialog setContentText(String text) {
        mContentView.setText(text);
        mContentView.setVisibility(text == null || text.length() == 0 ? View.GONE : View.VISIBLE);
        return this;
    }

    public SweetAlertDialog setConfirmText(String text) {
        mConfirmButton.setText(text);
        return this;
    }

    public SweetAlertDialog showCancelButton(boolean isShow) {
        mShowCancel = isShow;
        mCancelButton.setVisibility(isShow ? View.VISIBLE : View.GONE);
        return this;
    }

    public SweetAlertDialog setConfirmClickListener(OnSweetClickListener listener) {
        mConfirmClickListener = listener;
        return this;
    }

    @Override
    public void onClick(View v) {
        if (v == mCancelButton) {
            cancel();
        } else if (mConfirmClickListener != null) {
            mConfirmClickListener.onClick(this);
        } else {
            dismiss();
        }
    }
}
