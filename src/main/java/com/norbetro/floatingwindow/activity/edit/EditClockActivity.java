/*
 * Edit screen for the clock effect. The switch turns the clock on with a normal clock at second
 * accuracy, or removes it. Two options choose a normal clock or a countdown to a time picked in a
 * bottom picker, and two more choose second or millisecond accuracy. Each action changes the
 * controller's model, sends it through addEffect and then calls updateView, which redraws the
 * option states from that same model.
 */
package com.norbetro.floatingwindow.activity.edit;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.norbetro.core.bean.FloatingLayerConfig;
import com.norbetro.core.constant.ClockConstant;
import com.norbetro.core.constant.FloatingType;
import com.norbetro.floatingwindow.R;
import com.norbetro.floatingwindow.activity.base.BaseEditActivity;
import com.norbetro.floatingwindow.view.SettingSwitchCell;

import java.util.Date;

public class EditClockActivity extends BaseEditActivity implements SettingSwitchCell.SwitchChangeListener {

    /**
     * These view fields are assigned by ButterKnife.bind in onCreate and are null before that
     * call.
     */
    SettingSwitchCell settingSwitch;
    TextView normalClockCheck;
    TextView cdClockCheck;
    TextView secondCheck;
    TextView millisecondCheck;
    View editPannel;

    /**
     * Built once in onCreate and shown only when the countdown option is tapped.
     */
    private TimePickerView pvTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before bind, which looks the fields up in this layout; it also runs the base
        // toolbar setup.
        setContentView(R.layout.activity_edit_clock);
        ButterKnife.bind(this);


        // The controller must exist before updateView, which asks it whether an effect is being
        // edited.
        configEditController();

        settingSwitch.setListener(this);

        updateView();

        configTimePicker();
    }

    private void updateView() {
        // The model is read only while editing; otherwise it is not touched and the panel is
        // simply hidden.
        boolean editting = isEditing();
        FloatingLayerConfig currentModel = getEditModel();

        if(editting) {
            normalClockCheck.setSelected(currentModel.getType() == FloatingType.Clock_Normal);
            cdClockCheck.setSelected(currentModel.getType() == FloatingType.Clock_Countdown);
            secondCheck.setSelected(currentModel.getClockAccuracy() == ClockConstant.ClockAccuracySecond);
            millisecondCheck.setSelected(currentModel.getClockAccuracy() == ClockConstant.ClockAccuracyMillisecond);

            editPannel.setVisibility(View.VISIBLE);
        }else {
            editPannel.setVisibility(View.GONE);
        }
        // Follows the controller's editing state, not the last tap.
        settingSwitch.setSwitchSelected(editting);
    }

    private void configEditController() {
        initEditController(FloatingType.Group_Clock);
    }

    private void addDefaultClock() {
        FloatingLayerConfig model = getEditModel();
        model.setType(FloatingType.Clock_Normal);
        model.setClockAccuracy(ClockConstant.ClockAccuracySecond);

        addEffect(model);
    }

    @Override
    public void onSwitchChange(SettingSwitchCell cell) {
        // Turning the switch on starts from a normal clock at second accuracy, and turning it off
        // removes the effect. Either way the view is redrawn afterwards.
        if(cell.getSwitchSelected()) {
            addDefaultClock();
        }else {
            closeEffect();
        }

        updateView();
    }

    void onClickNormalClock() {
        FloatingLayerConfig model = getEditModel();
        // Only the type changes; the accuracy and any earlier target time stay as they are in the
        // model.
        model.setType(FloatingType.Clock_Normal);
        addEffect(model);

        updateView();
    }

    void onClickCountDownClock() {
        // The countdown type is set only after a time is confirmed in the picker, so cancelling
        // leaves the current clock unchanged.
        pvTime.show();
    }

    void onAccuracySecond() {
        FloatingLayerConfig model = getEditModel();
        model.setClockAccuracy(ClockConstant.ClockAccuracySecond);

        addEffect(model);

        updateView();
    }

    void onAccuracyMillisecond() {
        FloatingLayerConfig model = getEditModel();
        model.setClockAccuracy(ClockConstant.ClockAccuracyMillisecond);

        addEffect(model);

        updateView();
    }

    private void configTimePicker() {
        // One color is used for both the confirm and cancel labels of the picker.
        int color = getResources().getColor(R.color.black_1);

        //时间选择器
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener()  {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                onSelectTimePoint(date);
            }
        })
                .setType(new boolean[]{true, true, true, true, true, true})// 默认全部显示
                .isDialog(true)
                .setSubmitColor(color)
                .setCancelColor(color)
                .build();
        // A dialog exists only in dialog mode. Its container is stretched to full width and pinned
        // to the bottom, so the picker opens as a bottom sheet.
        Dialog mDialog = pvTime.getDialog();
        if (mDialog != null) {

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            // Zero side margins make the picker span the whole screen width.
            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTime.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
            }
        }
    }

    private void onSelectTimePoint(Date date) {
        FloatingLayerConfig model = getEditModel();
        model.setType(FloatingType.Clock_Countdown);
        // Stored as epoch milliseconds. For example, an instant one minute after the epoch is
        // stored as 60000.
        model.setClockTargetTime(date.getTime());

        addEffect(model);

        updateView();
    }

}
