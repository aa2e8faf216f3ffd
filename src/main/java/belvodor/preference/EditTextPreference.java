/*
 * One EditText, built with the preference's own attributes, lives as long as the preference. On
 * each click it is placed into a new alert dialog, loaded with the stored text. Accepted values go
 * through setText, which stores them and refreshes the row.
 */
package belvodor.preference;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.EditText;

/**
 * A preference whose click opens a dialog with an edit field; OK offers the field's text to the
 * change listener and, if accepted, stores it as a string under the key. The field takes the
 * EditText attributes (inputType, hint, ...) given in the preference's XML.
 */
public class EditTextPreference extends Preference {

    private final EditText editText;
    private String text;

    public EditTextPreference(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        editText = new EditText(context, attrs);
        editText.setId(android.R.id.edit);
        editText.setEnabled(true);
    }

    public EditTextPreference(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextPreferenceStyle);
    }

    public EditTextPreference(Context context) {
        this(context, null);
    }

    public EditText getEditText() {
        return editText;
    }

    public void setText(String text) {
        this.text = text;
        // Stores and refreshes on every call, even when the text is unchanged.
        persistString(text);
        notifyChanged();
    }

    @Override
    protected void onClick() {
        super.onClick();
        // The same field was the previous dialog's view, so it must be detached first; a view with
        // a parent cannot be set into another dialog.
        ViewParent parent = editText.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(editText);
        }
        editText.setText(text);
        if (text != null) {
            // Puts the cursor after the stored text; skipped for null, which leaves the field
            // empty.
            editText.setSelection(text.length());
        }
        new AlertDialog.Builder(getContext())
                .setTitle(getTitle())
                .setView(editText)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Read only when OK is pressed, so cancelled typing never reaches the
                        // listener or storage.
                        String value = editText.getText().toString();
                        if (callChangeListener(value)) {
                            setText(value);
                        }
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    @Override
    protected Object onGetDefaultValue(TypedArray a, int index) {
        return a.getString(index);
    }

    @Override
    protected void onSetInitialValue(boolean restoreValue, Object defaultValue) {
        // Restoring falls back to the current text if nothing is stored; otherwise the XML default
        // string, possibly null, is used.
        setText(restoreValue ? getPersistedString(text) : (String) defaultValue);
    }
}
