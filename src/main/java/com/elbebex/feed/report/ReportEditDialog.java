/*
 * Shows a bottom sheet with a free-text field, a done button and a back control for writing a
 * report. A text watcher enables the done button only while the field has text and cuts text that
 * is too long back to 2000 characters. The caller sets the done and back actions with the setters
 * and reads the text with getInputText. The back key is sent to the back control as a click.
 */
package com.elbebex.feed.report;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.belvodor.util.ToastUtils;
import com.elbebex.feed.FeedResources;

public class ReportEditDialog extends Dialog {
    private View view;
    private TextView doneButton;
    private EditText input;

    public ReportEditDialog(Context context) {
        super(context, FeedResources.Style.share_dialog);
        view = LayoutInflater.from(context)
                .inflate(FeedResources.LayoutIds.feed_dialog_comment_report_edit, null);
        input = view.findViewById(FeedResources.ViewIds.cmt_report_input);
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String str = input.getText().toString();
                // Spaces are removed only for the length check and, when the limit is passed, from
                // the text written back. At 2000 non-space characters or fewer, the field keeps
                // what was typed, spaces included.
                String newStr = str.replaceAll(" ", "");
                if (newStr.length() > 2000) {
                    ToastUtils.showToast(getContext(), "举报内容不可超过2000字");
                    // E.g. 2005 characters with 3 spaces and the caret at the end: 2002 characters
                    // remain after the spaces go, the first 2000 are written back, and the caret
                    // position 2005 is clamped to 2000.
                    int len = Selection.getSelectionEnd(editable);
                    newStr = newStr.substring(0, 2000);
                    // setText calls this watcher again. That pass sees at most 2000 characters, so
                    // it makes no further cut, and it sets the button state.
                    input.setText(newStr);
                    Editable newable = input.getText();
                    len = len > newable.length() ? newable.length() : len;
                    Selection.setSelection(newable, len);

                }
                // Uses the text as read before any cut, so any non-empty input, spaces alone
                // included, enables the button.
                if (TextUtils.isEmpty(str)) {
                    doneButton.setEnabled(false);
                } else {
                    doneButton.setEnabled(true);
                }

            }
        });
        // The watcher uses this field, so it must be found before any text change reaches the
        // watcher.
        doneButton = view.findViewById(FeedResources.ViewIds.cmt_report_input_done);
        setContentView(view);
        setCanceledOnTouchOutside(true);
    }

    public String getInputText() {
        return input.getText().toString();
    }

    @Override
    public void onBackPressed() {
        // The back key does not dismiss the dialog by itself. It clicks the back view, so the
        // listener from setBackListener decides what happens; without one, the dialog stays open.
        view.findViewById(FeedResources.ViewIds.cmt_report_edit_back).performClick();
    }

    public void setDoneListener(View.OnClickListener listener) {
        doneButton.setOnClickListener(listener);
    }

    public void setBackListener(View.OnClickListener listener) {
        view.findViewById(FeedResources.ViewIds.cmt_report_edit_back).setOnClickListener(listener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setGravity(Gravity.BOTTOM);
        Display display = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = display.getWidth();
        getWindow().setAttributes(params);
    }

}
