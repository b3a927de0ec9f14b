/*
 * getProgressDialog builds a screen's dialog once. The show methods then change its type and text
 * and show it through show(), which does nothing when the owner Activity is finishing or the
 * dialog is already visible. Every public method except getProgressDialog ignores a null dialog.
 */
package com.velsatia.zgdj.utils.util;

import android.app.Activity;
import android.content.Context;

import com.velsatia.zgdj.utils.widget.sweetalert.SweetAlertDialog;

/**
 * Shows one SweetAlertDialog per screen as progress, error, success or warning. Listeners and the
 * cancel button set on the dialog stay until changed.
 */
public class AlertUtil {

    /** Builds the screen's dialog as a progress dialog; it is not shown yet. */
    public static SweetAlertDialog getProgressDialog(Context context, int color, String msg) {
        SweetAlertDialog dialog = new SweetAlertDialog(context, SweetAlertDialog.PROGRESS_TYPE);
        dialog.setProgressColor(color);
        dialog.setContentText(msg);
        return dialog;
    }

    public static void showProgressDialog(SweetAlertDialog dialog, int color, String msg) {
        if (dialog == null) {
            return;
        }
        dialog.changeAlertType(SweetAlertDialog.PROGRESS_TYPE);
        dialog.setProgressColor(color);
        dialog.setContentText(msg);
        show(dialog);
    }

    public static void showErrorDialog(SweetAlertDialog dialog, String msg, String confirm) {
        showAlert(dialog, SweetAlertDialog.ERROR_TYPE, msg, confirm);
    }

    public static void showSuccessDialog(SweetAlertDialog dialog, String msg, String confirm) {
        showAlert(dialog, SweetAlertDialog.SUCCESS_TYPE, msg, confirm);
    }

    public static void showWarningDialog(SweetAlertDialog dialog, String msg, String confirm) {
        showAlert(dialog, SweetAlertDialog.WARNING_TYPE, msg, confirm);
    }

    public static void dismissDialog(SweetAlertDialog dialog) {
        // The isShowing check makes a call on a dialog that is already closed a no-op.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public static void cancelDialog(SweetAlertDialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            // Unlike dismiss, cancel also runs the dialog's cancel listener before closing it.
            dialog.cancel();
        }
    }

    private static void showAlert(SweetAlertDialog dialog, int type, String msg, String confirm) {
        if (dialog == null) {
            return;
        }
        dialog.changeAlertType(type);
        dialog.setContentText(msg);
        dialog.setConfirmText(confirm);
        show(dialog);
    }

    private static void show(SweetAlertDialog dialog) {
        // With no owner Activity set, the finishing check is skipped and the dialog always shows.
        Activity owner = dialog.getOwnerActivity();
        if (owner != null && owner.isFinishing()) {
            return;
        }
        // When the dialog is already open, only its type and text change in place, for example
        // when progress turns into an error.
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }
}
