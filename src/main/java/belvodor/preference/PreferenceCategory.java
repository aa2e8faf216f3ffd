package belvodor.preference;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A heading row in a preference list. It holds no preferences of its own (the rows after it in
 * the XML are its section) and cannot be clicked as a row, though views inside a custom layout
 * still can.
 */
public class PreferenceCategory extends Preference {

    public PreferenceCategory(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setSelectable(false);
    }

    public PreferenceCategory(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.preferenceCategoryStyle);
    }

    public PreferenceCategory(Context context) {
        this(context, null);
    }
}
