/*
 * Edit screen for an image background layer. The user picks a GIF from the album or uses the
 * bundled default. The chosen file goes through ApplyResourceUtil, and the returned path is
 * written into a BackgroundImage model and sent through addEffect. Five seek bars (alpha, left,
 * top, width, height) are registered with the controller, and the idle-adjust callback falls back
 * to the default image.
 */
package com.norbetro.floatingwindow.activity.edit;

import android.net.Uri;
import android.os.Bundle;

import butterknife.ButterKnife;

import com.norbetro.core.bean.FloatingLayerConfig;
import com.norbetro.core.constant.FloatingType;
import com.norbetro.floatingwindow.R;
import com.norbetro.floatingwindow.activity.base.BaseEditActivity;
import com.norbetro.floatingwindow.binder.PropertySeekBarBinder;
import com.norbetro.floatingwindow.util.AlbumUtil;
import com.norbetro.floatingwindow.util.ApplyResourceUtil;
import com.norbetro.floatingwindow.widget.FWSeekBar;

import java.io.File;
import java.util.List;

public class EditGifActivity extends BaseEditActivity {

    FWSeekBar adust_alpha;
    FWSeekBar adust_horizontal;
    FWSeekBar adust_vertical;
    FWSeekBar adust_width;
    FWSeekBar adust_height;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_gif);
        ButterKnife.bind(this);

        configEditController();
    }

    void onStartAlbum() {
        AlbumUtil.startGifAlbumActivity(this, new AlbumUtil.AlbumChooseListener() {
            @Override
            public void onChoose(List<AlbumUtil.AlbumModel> result) {
                // A null or empty result leaves the current image in place; when several items
                // come back, only the first is used.
                if(result == null || result.isEmpty()) return;

                // Turns the album file path into a file URI for ApplyResourceUtil.
                Uri path = Uri.fromFile(new File(result.get(0).getPath()));
                String newPath = ApplyResourceUtil.applyBackgroundFromAlbum(EditGifActivity.this, path);
                applyNewImage(newPath);
            }
        });
    }

    void onShowDefaultImage() {
        // Loads the bundled asset named default.gif.
        String defaultImagePath = ApplyResourceUtil.applyBackgroundFromAssert(this, "default.gif");
        applyNewImage(defaultImagePath);
    }

    void onSave() {
        saveEffect();
    }


    void onEditClose() {
        closeEffect();
    }

    private void configEditController() {
        initEditController(FloatingType.Group_Background);

        addAdjustBar(adust_alpha, PropertySeekBarBinder.PROPERTY_ALPHA);
        addAdjustBar(adust_horizontal, PropertySeekBarBinder.PROPERTY_LEFT);
        addAdjustBar(adust_vertical, PropertySeekBarBinder.PROPERTY_TOP);
        addAdjustBar(adust_width, PropertySeekBarBinder.PROPERTY_WIDTH);
        addAdjustBar(adust_height, PropertySeekBarBinder.PROPERTY_HEIGHT);
    }

    public void applyNewImage(String newPath) {
        FloatingLayerConfig model = getEditModel();
        model.setType(FloatingType.BackgroundImage);
        model.setSrcPath(newPath);

        addEffect(model);
    }

    @Override
    public void onIdleAdjust() {
        super.onIdleAdjust();

        // So an idle adjust shows the default GIF.
        onShowDefaultImage();
    }

}
