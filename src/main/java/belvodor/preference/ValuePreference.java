/*
 * Adds a TextView to the row's widget frame when the row view is created, and fills it with
 * valueText on every bind. setValueText triggers that rebind through notifyChanged.
 */
package belvodor.preference;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvodor.resource.Resources2;

/**
 * A preference row that shows a value text (a size, a version) at its right end.
 */
public class ValuePreference extends Preference {

    private CharSequence valueText;

    public ValuePreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setValueText(String text) {
        valueText = text;
        notifyChanged();
    }

    @Override
    protected View onCreateView(ViewGroup parent) {
        View view = super.onCreateView(parent);
        ViewGroup widgetFrame = (ViewGroup) view.findViewById(android.R.id.widget_frame);
        // Layouts without a widget frame get no value view, and onBindView then finds nothing to
        // fill.
        if (widgetFrame != null) {
            TextView valueView = new TextView(getContext());
            valueView.setId(Resources2.Id.right_value);
            widgetFrame.addView(valueView);
            // Made visible here, since the frame's starting visibility is left to the layout.
            widgetFrame.setVisibility(View.VISIBLE);
        }
        return view;
    }

    @Override
    protected void onBindView(View view) {
        super.onBindView(view);
        TextView valueView = (TextView) view.findViewById(Resources2.Id.right_value);
        if (valueView != null) {
            valueView.setText(valueText);
        }
    }
}
