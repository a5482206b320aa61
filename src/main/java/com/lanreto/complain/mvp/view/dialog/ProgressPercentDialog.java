/*
 * A modal dialog that shows a label followed by a percentage, in the form label：N%. The back key
 * is consumed and the dialog cannot be cancelled, so it closes only when code calls dismiss. show
 * and dismiss both reset the text to 0%, so a reused instance starts from zero.
 */
package com.lanreto.complain.mvp.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.lanreto.complain.R;

/**
 * Progress Dialog
 */
public class ProgressPercentDialog extends Dialog {

    private String message = "处理中";
    private TextView messageView;

  /**
   * message becomes the label shown before each percentage.
   */
  public ProgressPercentDialog(Context context, String message) {
        // Uses the app's ModelDialog theme.
        super(context, R.style.ModelDialog);
        DialogInterface.OnKeyListener keylistener = new DialogInterface.OnKeyListener() {
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Only the first back press is consumed. Repeats from a held key return false and
                // are handled elsewhere.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                    return true; // let the dialog do nothing
                }
                return false;
            }
        };

        setContentView(R.layout.dialog_load_progress);
        // Together with the key listener, this keeps back presses and outside touches from closing
        // the dialog.
        setCancelable(false);
        setOnKeyListener(keylistener);

        messageView = (TextView) findViewById(R.id.txvMsg);
        messageView.setVisibility(View.VISIBLE);

        // The label is stored here, but no text is set until show or setProgress runs.
        this.message = message;

    }

    public void setProgress(int progress) {
        // With label "Uploading" and progress 42 the text is "Uploading：42%". No range check is
        // made, so 150 shows as 150%.
        messageView.setText(message + "：" + progress + "%");
    }

    @Override
    public void show() {
        // Resets to 0% each time before the dialog appears.
        messageView.setText(message + "：" + 0 + "%");

        super.show();
    }

    @Override
    public void dismiss() {
        // Sets 0% again on close, so a reused instance shows 0% when next shown.
        messageView.setText(message + "：" + 0 + "%");

        super.dismiss();
    }

}
