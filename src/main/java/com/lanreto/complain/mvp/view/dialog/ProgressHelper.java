/*
 * Shows and hides a single app-wide spinner dialog held in a static field. Each show first
 * dismisses any dialog still open, so only the latest one stays referenced. dismiss is safe to
 * call when nothing is showing.
 */
package com.lanreto.complain.mvp.view.dialog;

import android.app.Activity;
import android.app.ProgressDialog;
import android.text.TextUtils;

public class ProgressHelper {
    private static ProgressDialog progressDialog;

    public static void show(final Activity activity) {
        showWithMessage(activity, "");
    }

    public static void showWithMessage(final Activity activity, String msg) {
        // Returns without showing anything for a null or finishing activity, and the previous
        // dialog is left as it was.
        if (activity == null) return ;
        if (activity.isFinishing()) return;
        // The old dialog is closed before the field is overwritten. Otherwise it would stay on
        // screen with no reference left to dismiss it.
        dismiss();

        progressDialog = new ProgressDialog(activity);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(false);
        // Both null and "" fall back to the default loading text.
        if (TextUtils.isEmpty(msg)) {
            progressDialog.setMessage("加载中...");
        } else {
            progressDialog.setMessage(msg);
        }
        progressDialog.show();
    }

    public static void dismiss() {
        // Exceptions thrown by dismiss, such as one from a window that is already gone, are
        // caught. The finally block clears the reference in every case.
        try {
            if (progressDialog != null) progressDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            progressDialog = null;
        }
    }

}
