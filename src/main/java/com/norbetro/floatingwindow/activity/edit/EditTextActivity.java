/*
 * Edits a text layer: the text starts as a string resource, the color starts white, and four bars
 * set alpha, position and size. Entering text, picking a color or any idle adjustment rebuilds the
 * layer from the edit model with the current text and color and adds it as the effect, so the last
 * choice of each carries over to later adjustments.
 */
package com.norbetro.floatingwindow.activity.edit;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;

import butterknife.ButterKnife;

import com.norbetro.core.bean.FloatingLayerConfig;
import com.norbetro.core.constant.FloatingType;
import com.norbetro.floatingwindow.R;
import com.norbetro.floatingwindow.activity.base.BaseEditActivity;
import com.norbetro.floatingwindow.binder.PropertySeekBarBinder;
import com.norbetro.floatingwindow.util.DialogUtil;
import com.norbetro.floatingwindow.widget.FWSeekBar;

public class EditTextActivity extends BaseEditActivity {

    FWSeekBar adust_alpha;
    FWSeekBar adust_horizontal;
    FWSeekBar adust_vertical;
    FWSeekBar adust_size;

    /**
     * Current layer text; replaced only by non-empty input from onInputText.
     */
    private String text;

    private int color = Color.WHITE;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_text);
        ButterKnife.bind(this);

        text = getString(R.string.edit_text_default);
        configEditController();
    }

    void onInputText() {
        // The current text is shown for editing with an empty hint, and DialogUtil trims the reply
        // before this callback.
        DialogUtil.showInputDialog(this, getString(R.string.edit_text_hint), text, "", new DialogUtil.OnTextInputListener() {
            @Override
            public void onTextInput(String input) {
                // Empty input leaves the text as it was; since the reply is trimmed, one of only
                // spaces such as "   " becomes "" and is dropped too.
                if (TextUtils.isEmpty(input)) return;

                text = input;
                applyNewEffect();
            }
        });
    }

    void onSelectColor() {
        DialogUtil.pickColor(this, color, new DialogUtil.OnColorSelectListener() {
            @Override
            public void onPickColor(int color) {
                // The parameter shadows the field, hence the qualified name.
                EditTextActivity.this.color = color;
                applyNewEffect();
            }
        });
    }

    void onSave() {
        saveEffect();
    }

    void onEditClose() {
        closeEffect();
    }

    private void configEditController() {
        initEditController(FloatingType.Group_Text);

        addAdjustBar(adust_alpha, PropertySeekBarBinder.PROPERTY_ALPHA);
        addAdjustBar(adust_horizontal, PropertySeekBarBinder.PROPERTY_LEFT);
        addAdjustBar(adust_vertical, PropertySeekBarBinder.PROPERTY_TOP);
        addAdjustBar(adust_size, PropertySeekBarBinder.PROPERTY_SIZE);
    }

    private void applyNewEffect() {
        FloatingLayerConfig model = getEditModel();
        model.setType(FloatingType.Text);
        model.setText(text);
        model.setColor(color);

        addEffect(model);
    }

    @Override
    public void onIdleAdjust() {
        applyNewEffect();
    }
}
