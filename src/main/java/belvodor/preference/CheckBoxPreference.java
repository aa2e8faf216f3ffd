/*
 * Keeps the checked state in a field, writes every change to storage and refreshes the row.
 * Whenever the row is bound, the field is copied into the row's check box.
 */
package belvodor.preference;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

/**
 * A preference with a check box, stored as a boolean under its key. A click flips it, if the
 * change listener accepts the new value.
 */
public class CheckBoxPreference extends Preference {

    private boolean checked;
    /**
     * False until the first setChecked, which therefore always persists and notifies, even when
     * the value matches the field's initial false.
     */
    private boolean checkedSet;

    public CheckBoxPreference(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * The platform's check box preference style supplies the check box widget.
     */
    public CheckBoxPreference(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.checkBoxPreferenceStyle);
    }

    public CheckBoxPreference(Context context) {
        this(context, null);
    }

    @Override
    protected void onBindView(View view) {
        super.onBindView(view);
        View checkbox = view.findViewById(android.R.id.checkbox);
        // Layouts without a Checkable under android.R.id.checkbox are left alone.
        if (checkbox instanceof Checkable) {
            ((Checkable) checkbox).setChecked(checked);
        }
    }

    @Override
    protected void onClick() {
        super.onClick();
        boolean newValue = !isChecked();
        if (callChangeListener(newValue)) {
            setChecked(newValue);
        }
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        if (this.checked != checked || !checkedSet) {
            this.checked = checked;
            checkedSet = true;
            persistBoolean(checked);
            notifyChanged();
        }
    }

    @Override
    protected Object onGetDefaultValue(TypedArray a, int index) {
        return a.getBoolean(index, false);
    }

    @Override
    protected void onSetInitialValue(boolean restoreValue, Object defaultValue) {
        // When restoring, the current field value is the fallback if nothing is stored; otherwise
        // the default comes from onGetDefaultValue as a Boolean.
        setChecked(restoreValue ? getPersistedBoolean(checked) : (Boolean) defaultValue);
    }
}
