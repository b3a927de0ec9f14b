/*
 * Shows an emoji panel in place of the soft keyboard and switches back, while keeping the chat
 * content from jumping. The constructor runs init(), which installs slide-in/slide-out animators
 * on contentLay's LayoutTransition and adds the emoji fragment into mEMoJiIconLayout.
 * showEmotionView() hides the keyboard, sizes the panel to the keyboard height and pins
 * mEMoJiIconContainer to a fixed height. hideEmotionView() removes the panel and later restores
 * the container's weight so it fills the space again. The container must sit in a LinearLayout,
 * because its layout params are cast to LinearLayout.LayoutParams.
 */
package com.velsatia.zgdj.emoji.utils;

import android.animation.LayoutTransition;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.velsatia.zgdj.emoji.EMoJiIcon;
import com.velsatia.zgdj.emoji.EMoJiIconEditText;
import com.velsatia.zgdj.emoji.EMoJiIconFragment;

public class EMoJiController {
    /**
     * Guards init() so the animators and the emoji fragment are only set up once per controller.
     */
    private boolean isInit;
    private ViewGroup mEMoJiIconContainer;
    private EMoJiIconEditText mEMoJiIconEditText;
    private RelativeLayout mEMoJiIconLayout;
    private AppCompatActivity mActivity;
    private ViewGroup contentLay;
    private RelativeLayout actionBar;
    /**
     * Last measured keyboard height in pixels; it stays 0 until showEmotionView() first assigns
     * it.
     */
    private int emotionHeight;
    private final LayoutTransition transitioner = new LayoutTransition();

    public EMoJiController(EMoJiIconEditText mEMoJiIconEditText, ViewGroup mEMoJiIconContainer,
                           RelativeLayout mEMoJiIconLayout, ViewGroup contentLay, RelativeLayout actionBar, AppCompatActivity mActivity) {
        this.mEMoJiIconEditText = mEMoJiIconEditText;
        this.mEMoJiIconContainer = mEMoJiIconContainer;
        this.mEMoJiIconLayout = mEMoJiIconLayout;
        this.contentLay = contentLay;
        this.mActivity = mActivity;
        this.actionBar = actionBar;
        init();
    }

    /**
     * Builds the panel animations and attaches the emoji fragment; the fragment is added under the
     * tag "EmotionFragemnt" into the view whose id mEMoJiIconLayout has.
     */
    private void init() {
        if (isInit) {
            return;
        }
        isInit = true;
        // LayoutTransition type 2 is APPEARING: the panel slides up from the bottom of the screen
        // to emotionHeight, reusing the transition's own duration for that type.
        ObjectAnimator animIn = ObjectAnimator.ofFloat(null, "translationY", new float[]{SystemUtils.getScreenHeight(mActivity), emotionHeight}).setDuration(this.transitioner.getDuration(2));
        this.transitioner.setAnimator(2, animIn);
        // Type 3 is DISAPPEARING: the reverse slide, from emotionHeight back down to the screen
        // height.
        ObjectAnimator animOut = ObjectAnimator.ofFloat(null, "translationY", new float[]{emotionHeight, SystemUtils.getScreenHeight(mActivity)}).setDuration(this.transitioner.getDuration(3));
        this.transitioner.setAnimator(3, animOut);
        this.contentLay.setLayoutTransition(this.transitioner);
        EMoJiIconFragment eMoJiIconFragment = EMoJiIconFragment.newInstance(false);
        mActivity.getSupportFragmentManager().beginTransaction().add(mEMoJiIconLayout.getId(), eMoJiIconFragment, "EmotionFragemnt").commit();
    }

    public void hideEmotionView(boolean showKeyboard) {
        // Nothing to do when the panel is not on screen, so repeated calls are harmless.
        if (!this.mEMoJiIconLayout.isShown()) {
            return;
        }
        if (showKeyboard) {
            // Pins the container at the panel's current top so the content keeps its size while
            // the keyboard opens in the panel's place.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) this.mEMoJiIconContainer.getLayoutParams();
            layoutParams.height = this.mEMoJiIconLayout.getTop();
            layoutParams.weight = 0.0F;
            this.mEMoJiIconLayout.setVisibility(View.GONE);
            // 0x10 is SOFT_INPUT_ADJUST_RESIZE, so the window shrinks for the keyboard again once
            // the panel is gone.
            mActivity.getWindow().setSoftInputMode(0x10);
            SystemUtils.showKeyBoard(mEMoJiIconEditText);
            // Gives the keyboard 200 ms to appear before the container goes back to weight 1;
            // restoring it at once would let the content stretch and then jump.
            this.mEMoJiIconEditText.postDelayed(new Runnable() {
                public void run() {
                    unlockContainerHeightDelayed();
                }
            }, 200L);
        } else {
            this.mEMoJiIconLayout.setVisibility(View.GONE);
            mActivity.getWindow().setSoftInputMode(0x10);
            unlockContainerHeightDelayed();
        }
    }

    /**
     * The panel takes the keyboard's height and the container is locked first, so the content
     * above does not resize when the keyboard disappears.
     */
    public void showEmotionView(boolean showAnimation) {
        if (showAnimation) {
            this.transitioner.setDuration(200L);
        } else {
            this.transitioner.setDuration(0L);
        }
        SystemBarUtils.getStatusBarHeight(mActivity);
        emotionHeight = SystemUtils.getKeyboardHeight(mActivity);
        SystemUtils.hideSoftInput(this.mEMoJiIconEditText);
        mEMoJiIconLayout.getLayoutParams().height = emotionHeight;
        mEMoJiIconLayout.setVisibility(View.VISIBLE);
        // Mode 3 is SOFT_INPUT_STATE_ALWAYS_HIDDEN, which keeps the keyboard down while the panel
        // is open.
        mActivity.getWindow().setSoftInputMode(3);
        lockContainerHeight(getAppContentHeight(mActivity));
    }

    /**
     * Weight must drop to 0, otherwise the LinearLayout would still share out space by weight and
     * ignore the fixed height.
     */
    private void lockContainerHeight(int height) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) this.mEMoJiIconContainer.getLayoutParams();
        layoutParams.height = height;
        layoutParams.weight = 0.0F;
    }

    /**
     * Only the weight is restored; the height set by lockContainerHeight stays in the params.
     */
    private void unlockContainerHeightDelayed() {
        ((LinearLayout.LayoutParams) this.mEMoJiIconContainer.getLayoutParams()).weight = 1.0F;
    }

    public void onEMoJiIconClicked(EMoJiIcon icon) {
        EMoJiIconFragment.input(mEMoJiIconEditText, icon);
    }

    public void onEMoJiBackspaceClicked(View v) {
        EMoJiIconFragment.backspace(mEMoJiIconEditText);
    }

    /**
     * Height left for content when the keyboard is open, e.g. 1920 screen − 72 status bar − 800
     * keyboard − 144 action bar = 904 px; without an action bar the result is 1048.
     */
    public int getAppContentHeight(Activity activity) {
        int screenHeight = SystemUtils.getScreenHeight(activity);
        int statusBarHeight = SystemUtils.getStatusBarHeight(activity);
        int keyboardHeight = SystemUtils.getKeyboardHeight(activity);
        int contentHeight = screenHeight - statusBarHeight - keyboardHeight;
        if (actionBar != null) {
            int actionbarHeight = actionBar.getHeight();
            contentHeight -= actionbarHeight;
        }
        return contentHeight;
    }
}
