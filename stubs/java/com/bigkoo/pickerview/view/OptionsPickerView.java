/*
 * Shows the options as a plain Dialog: a title, two NumberPicker wheels and a tagged submit text.
 * setPicker must run before show, since it fills both wheels; a user change on the first wheel
 * refills the second. Submit dismisses the dialog and reports the first position, the second
 * clamped to its list, and always 0 as third.
 */
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.List;

/**
 * Stand-in for PickerView's OptionsPickerView (com.bigkoo.pickerview, not served): a dialog with a
 * title, one wheel per level (tagged "options1", "options2") and a "确定" button (tagged
 * "btnSubmit") that hands the chosen positions to the listener.
 */
public class OptionsPickerView<T> {
    private final Dialog dialog;
    private final NumberPicker options1;
    private final NumberPicker options2;
    private List<T> items1;
    private List<? extends List<T>> items2;

    public OptionsPickerView(Context context, final OnOptionsSelectListener listener, String title,
                             int textColor, int textSize) {
        dialog = new Dialog(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setTextColor(textColor);
        titleView.setTextSize(textSize);
        root.addView(titleView);
        LinearLayout wheels = new LinearLayout(context);
        options1 = wheel(context, wheels, "options1");
        options2 = wheel(context, wheels, "options2");
        root.addView(wheels);
        final TextView submit = new TextView(context);
        submit.setText("确定");
        submit.setTextSize(textSize);
        submit.setPadding(24, 24, 24, 24);
        submit.setTag("btnSubmit");
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                int city = Math.min(options2.getValue(), items2.get(options1.getValue()).size() - 1);
                listener.onOptionsSelect(options1.getValue(), city, 0, submit);
            }
        });
        root.addView(submit);
        dialog.setContentView(root);
        options1.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fill(options2, items2.get(newVal));
            }
        });
    }

    private static NumberPicker wheel(Context context, LinearLayout parent, String tag) {
        NumberPicker wheel = new NumberPicker(context);
        wheel.setTag(tag);
        parent.addView(wheel);
        return wheel;
    }

    private void fill(NumberPicker wheel, List<T> items) {
        String[] names = new String[items.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = String.valueOf(items.get(i));
        }
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(Math.max(0, names.length - 1));
        wheel.setDisplayedValues(names.length == 0 ? null : names);
        wheel.setValue(0);
    }

    public void setPicker(List<T> options1Items, List<? extends List<T>> options2Items) {
        items1 = options1Items;
        items2 = options2Items;
        fill(options1, items1);
        fill(options2, items2.get(0));
    }

    public void show() {
        dialog.show();
    }
}
