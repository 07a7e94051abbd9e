package com.bigkoo.svprogresshud;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

/** Stand-in for SVProgressHUD (not served): a small dialog with the status text. */
public class SVProgressHUD {
    private final Context context;
    private Dialog dialog;
    private TextView statusText;

    public SVProgressHUD(Context context) {
        this.context = context;
    }

    /**
     * Shows the status text alone in a dialog, without the spinning indicator that the library's
     * HUD draws.
     */
    public void showWithStatus(String status) {
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        if (dialog == null) {
            dialog = new Dialog(context);
            statusText = new TextView(context);
            statusText.setPadding(48, 48, 48, 48);
            dialog.setContentView(statusText);
            dialog.setCancelable(false);
        }
        statusText.setText(status);
        dialog.show();
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void dismiss() {
        if (isShowing()) {
            dialog.dismiss();
        }
    }
}
