/*
 * A test screen with one button per floating layer type. onCreate registers the activity as the
 * click listener for all eleven buttons, and onClick dispatches by view id. Each handler builds
 * that type's default config from DefaultConfigFactory and hands it to FloatingServiceUtil.show
 * with this activity as context. Some handlers override a few fields first.
 */
package com.norbetro.floatingwindow.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.norbetro.core.bean.FloatingLayerConfig;
import com.norbetro.core.constant.FloatingType;
import com.norbetro.floatingwindow.R;
import com.norbetro.floatingwindow.factory.DefaultConfigFactory;
import com.norbetro.floatingwindow.util.FloatingServiceUtil;

public class TestActivity extends Activity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);

        findViewById(R.id.BackgroundImageLayer).setOnClickListener(this);
        findViewById(R.id.BackgroundVideoLayer).setOnClickListener(this);
        findViewById(R.id.CountdownClockLayer).setOnClickListener(this);
        findViewById(R.id.NormalClockLayer).setOnClickListener(this);
        findViewById(R.id.ColorLayer).setOnClickListener(this);
        findViewById(R.id.RoundedCornerLayer).setOnClickListener(this);
        findViewById(R.id.TextLayer).setOnClickListener(this);
        findViewById(R.id.VerticalTraverseLayer).setOnClickListener(this);
        findViewById(R.id.WXThemeLayer).setOnClickListener(this);
        findViewById(R.id.ParticleGravityImageLayer).setOnClickListener(this);
        findViewById(R.id.ParticleLoveLayer).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Ids are compared in an if-chain; a view whose id matches none of the eleven does
        // nothing.
        int id = v.getId();
        if (R.id.BackgroundImageLayer == id){
            showBackgroundImage();
        } else if (R.id.BackgroundVideoLayer == id){
            showBackgroundVideo();
        } else if (R.id.CountdownClockLayer == id){
            showCountDownClock();
        } else if (R.id.NormalClockLayer == id){
            showNormalClock();
        } else if (R.id.ColorLayer == id){
            showColor();
        } else if (R.id.RoundedCornerLayer == id){
            showRoundedCorner();
        } else if (R.id.TextLayer == id){
            showText();
        } else if (R.id.VerticalTraverseLayer == id){
            showVerticalTraverse();
        } else if (R.id.WXThemeLayer == id){
            showWXTheme();
        } else if (R.id.ParticleGravityImageLayer == id){
            showParticleGravityImage();
        } else if (R.id.ParticleLoveLayer == id){
            showParticleLove();
        }
    }

    private void showBackgroundImage() {
        FloatingServiceUtil.show(this,DefaultConfigFactory.defaultConfig(FloatingType.BackgroundImage));
    }

    private void showBackgroundVideo() {
        FloatingServiceUtil.show(this,DefaultConfigFactory.defaultConfig(FloatingType.BackgroundVideo));
    }

    private void showCountDownClock() {
        FloatingLayerConfig floatingLayerConfig = DefaultConfigFactory.defaultConfig(FloatingType.Clock_Countdown);
        // The target is 5 * 100 * 1000 = 500,000 ms from now, which is 8 minutes 20 seconds ahead.
        floatingLayerConfig.setClockTargetTime(System.currentTimeMillis() + 5 * 100 * 1000);
        FloatingServiceUtil.show(this,floatingLayerConfig);
    }

    private void showNormalClock() {
        FloatingServiceUtil.show(this,DefaultConfigFactory.defaultConfig(FloatingType.Clock_Normal));
    }

    private void showColor(){
        FloatingLayerConfig floatingLayerConfig = DefaultConfigFactory.defaultConfig(FloatingType.ColorMask);
        // Only the color is overridden; every other field keeps the factory default for ColorMask.
        floatingLayerConfig.setColor(Color.RED);
        FloatingServiceUtil.show(this,floatingLayerConfig);
    }

    private void showRoundedCorner() {
        FloatingLayerConfig floatingLayerConfig = DefaultConfigFactory.defaultConfig(FloatingType.RoundeCorner);
        // Color and radius percent are set on top of the defaults before showing; the radius
        // percent is given as 1.
        floatingLayerConfig.setColor(Color.GRAY);
        floatingLayerConfig.setRadiusPercent(1);
        FloatingServiceUtil.show(this,floatingLayerConfig);
    }

    private void showText(){
        FloatingLayerConfig floatingLayerConfig = DefaultConfigFactory.defaultConfig(FloatingType.Text);
        // Text and color are applied to the default Text config before it is shown.
        floatingLayerConfig.setText("测试测试");
        floatingLayerConfig.setColor(Color.BLUE);
        FloatingServiceUtil.show(this,floatingLayerConfig);
    }

    private void showVerticalTraverse() {
        FloatingServiceUtil.show(this,DefaultConfigFactory.defaultConfig(FloatingType.VerticalTraverse));
    }

    private void showWXTheme() {
        FloatingServiceUtil.show(this,DefaultConfigFactory.defaultConfig(FloatingType.WechatTheme));
    }

    private void showParticleGravityImage() {
        FloatingServiceUtil.show(this,DefaultConfigFactory.defaultConfig(FloatingType.GravityParticleImage));
    }

    private void showParticleLove() {
        FloatingServiceUtil.show(this,DefaultConfigFactory.defaultConfig(FloatingType.ParticleLove));
    }
}
