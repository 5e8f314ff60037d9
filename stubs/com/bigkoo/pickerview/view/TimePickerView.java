/*
 * Stand-in for Android-PickerView (com.bigkoo.pickerview 4.x), which no registry serves:
 * a date-time picker built from NumberPickers (year, month, day, hour, minute, second; the
 * columns the type array enables), shown in a dialog.
 * "确定" hands the chosen date to OnTimeSelectListener.onTimeSelect; "取消" only closes.
 */
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final Context context;
    private final OnTimeSelectListener listener;
    private final NumberPicker[] pickers = new NumberPicker[FIELDS.length];
    private final FrameLayout rootView;
    private final LinearLayout contentContainer;
    private final Dialog dialog;
    private final boolean isDialog;

    public TimePickerView(Context context, OnTimeSelectListener listener, boolean[] type, boolean isDialog,
                          int submitColor, int cancelColor) {
        this.context = context;
        this.listener = listener;
        this.isDialog = isDialog;

        contentContainer = new LinearLayout(context);
        contentContainer.setOrientation(LinearLayout.VERTICAL);
        contentContainer.setBackgroundColor(0xffffffff);

        LinearLayout buttons = new LinearLayout(context);
        buttons.addView(button("取消", cancelColor, Gravity.START, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        }));
        buttons.addView(button("确定", submitColor, Gravity.END, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TimePickerView.this.listener != null) {
                    TimePickerView.this.listener.onTimeSelect(getSelectedDate(), v);
                }
                dismiss();
            }
        }));
        contentContainer.addView(buttons);

        LinearLayout wheels = new LinearLayout(context);
        wheels.setGravity(Gravity.CENTER);
        Calendar now = Calendar.getInstance();
        for (int i = 0; i < FIELDS.length; i++) {
            NumberPicker picker = new NumberPicker(context);
            // Years span the current year ±100 in this stub, while the library's default range is
            // 1900 to 2100.
            int min = FIELDS[i] == Calendar.YEAR ? now.get(Calendar.YEAR) - 100 : now.getActualMinimum(FIELDS[i]);
            int max = FIELDS[i] == Calendar.YEAR ? now.get(Calendar.YEAR) + 100 : now.getActualMaximum(FIELDS[i]);
            // 月份按 1-12 显示
            int offset = FIELDS[i] == Calendar.MONTH ? 1 : 0;
            picker.setMinValue(min + offset);
            picker.setMaxValue(max + offset);
            picker.setValue(now.get(FIELDS[i]) + offset);
            picker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker p, int oldVal, int newVal) {
                    updateDayRange();
                }
            });
            pickers[i] = picker;
            if (type == null || (i < type.length && type[i])) {
                wheels.addView(picker);
            }
        }
        contentContainer.addView(wheels);

        rootView = new FrameLayout(context);
        rootView.addView(contentContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        dialog = new Dialog(context);
        dialog.setContentView(rootView);
    }

    private TextView button(String text, int color, int gravity, View.OnClickListener l) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextColor(color);
        button.setGravity(gravity);
        button.setPadding(40, 30, 40, 30);
        button.setOnClickListener(l);
        button.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return button;
    }

    /** 当前月份的天数变化时，收紧“日”的范围 */
    private void updateDayRange() {
        Calendar month = Calendar.getInstance();
        month.clear();
        month.set(pickers[0].getValue(), pickers[1].getValue() - 1, 1);
        pickers[2].setMaxValue(month.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    private Date getSelectedDate() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(pickers[0].getValue(), pickers[1].getValue() - 1, pickers[2].getValue(),
                pickers[3].getValue(), pickers[4].getValue(), pickers[5].getValue());
        return calendar.getTime();
    }

    public void show() {
        // This stub always shows a Dialog, even when isDialog is false. The library instead
        // attaches its view to the activity's decor view in that case.
        dialog.show();
    }

    private void dismiss() {
        dialog.dismiss();
    }

    /** 以对话框形式构建时才有 */
    public Dialog getDialog() {
        return isDialog ? dialog : null;
    }

    public ViewGroup getDialogContainerLayout() {
        return contentContainer;
    }
}
