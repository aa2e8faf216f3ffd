/*
 * Entries and values are read once from the XML, and value holds the chosen value.
 * findIndexOfValue maps that value to the position both arrays share, which getEntry, getSummary
 * and the dialog's checked row all use. A pick in the dialog closes it and goes through setValue,
 * which stores the value and refreshes the row.
 */
package belvodor.preference;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.util.AttributeSet;

/**
 * A preference whose click opens a single-choice list of android:entries; the picked item's
 * android:entryValues value is offered to the change listener and, if accepted, stored as a string
 * under the key. A summary containing %s shows the current entry there.
 */
public class ListPreference extends Preference {

    private CharSequence[] entries;
    private CharSequence[] entryValues;
    private String value;

    public ListPreference(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Attribute ids in ascending order, as obtainStyledAttributes needs.
        TypedArray a = context.obtainStyledAttributes(attrs,
                new int[] {android.R.attr.entries, android.R.attr.entryValues}, defStyle, 0);
        // Either array is null when its attribute is absent; onClick then shows no dialog and
        // getEntry returns null.
        entries = a.getTextArray(0);
        entryValues = a.getTextArray(1);
        a.recycle();
    }

    public ListPreference(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.dialogPreferenceStyle);
    }

    public ListPreference(Context context) {
        this(context, null);
    }

    public void setValue(String value) {
        this.value = value;
        persistString(value);
        notifyChanged();
    }

    public CharSequence getEntry() {
        int index = findIndexOfValue(value);
        return index >= 0 && entries != null ? entries[index] : null;
    }

    private int findIndexOfValue(String value) {
        if (value != null && entryValues != null) {
            // Scans from the end, so with duplicate values the last matching index wins. Returns
            // -1 when value is null or absent, which the dialog treats as no row checked.
            for (int i = entryValues.length - 1; i >= 0; i--) {
                if (value.equals(entryValues[i].toString())) {
                    return i;
                }
            }
        }
        return -1;
    }

    @Override
    public CharSequence getSummary() {
        CharSequence summary = super.getSummary();
        CharSequence entry = getEntry();
        if (summary == null || entry == null) {
            return summary;
        }
        // For example, summary "Sort by %s" and entry "Name" give "Sort by Name"; a summary
        // without %s comes back unchanged.
        return String.format(summary.toString(), entry);
    }

    @Override
    protected void onClick() {
        super.onClick();
        if (entries == null || entryValues == null) {
            return;
        }
        new AlertDialog.Builder(getContext())
                .setTitle(getTitle())
                .setSingleChoiceItems(entries, findIndexOfValue(value),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Picking the row that is already checked still asks the listener
                                // and stores the value again.
                                dialog.dismiss();
                                String newValue = entryValues[which].toString();
                                if (callChangeListener(newValue)) {
                                    setValue(newValue);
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
        // Restoring falls back to the current value if nothing is stored; otherwise the XML
        // default string is used.
        setValue(restoreValue ? getPersistedString(value) : (String) defaultValue);
    }
}
