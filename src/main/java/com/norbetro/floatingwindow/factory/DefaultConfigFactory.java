/*
 * Builds a new layer configuration with default settings for a floating-layer type. defaultConfig
 * maps the type to its group through FloatingType.getGroup and calls that group's private builder.
 * It then stamps the original type on the result. Every builder starts from newConfig and sets
 * only a few fields. Nothing is shared between calls, so each caller gets its own new object.
 */
package com.norbetro.floatingwindow.factory;

import android.graphics.Color;

import com.norbetro.core.bean.FloatingLayerConfig;
import com.norbetro.core.constant.FloatingType;

public class DefaultConfigFactory {
    /**
     * 粒子 透明度100%  速度10% 粒子大小100%  数量50%
     * 彩色眼镜 透明度默认50%
     * 文字 透明度50% 字号50%
     * 圆角 透明度100% 圆角大小50%
     * 汤匙 透明度100% 速度50% 大小50%
     * 示例 透明度100% 速度50%  发射率50%
     */
    public static FloatingLayerConfig defaultConfig(int type) {
        FloatingLayerConfig config;
        // Dispatch is by group, not by type, so every type in one group gets the same defaults and
        // differs only in the type set afterwards. A group not listed falls to the default branch,
        // where this code sets only the id and the type.
        switch (FloatingType.getGroup(type)) {
            case FloatingType.Group_Background:
                config = DefaultConfigFactory.defaultBackgroundConfig();
                break;
            case FloatingType.Group_Text:
                config = DefaultConfigFactory.defaultTextConfig();
                break;
            case FloatingType.Group_Gravity_Particle:
                config = DefaultConfigFactory.defaultDriftParticleConfig();
                break;
            case FloatingType.Group_Love:
                config = DefaultConfigFactory.defaultLoveConfig();
                break;
            case FloatingType.Group_VerticalTraverse:
                config = DefaultConfigFactory.defaultTantantanConfig();
                break;
            case FloatingType.Group_ColorMask:
                config = DefaultConfigFactory.defaultColorGlassesConfig();
                break;
            case FloatingType.Group_RoundedCorner:
                config = DefaultConfigFactory.defaultRoundCornerConfig();
                break;

            case FloatingType.Group_Clock:
                config = DefaultConfigFactory.defaultClockConfig();
                break;

            case FloatingType.Group_AppTheme:
                config = DefaultConfigFactory.defaultSubjectConfig();
                break;
            default:
                config = DefaultConfigFactory.newConfig();
                break;
        }
        // The type is set after the switch so that one builder per group can serve every type in
        // that group.
        config.setType(type);
        return config;
    }

    /**
     * Common starting point for every builder below: a new object whose id is 0.
     */
    private static FloatingLayerConfig newConfig() {
        FloatingLayerConfig config = new FloatingLayerConfig();
        config.setId(0L);
        return config;
    }

    /**
     * Full-screen placement: top and left at 0 with width and height at 1 covers the whole area,
     * here at 0.4 alpha.
     */
    private static FloatingLayerConfig defaultBackgroundConfig() {
        FloatingLayerConfig config = DefaultConfigFactory.newConfig();
        config.setAlphaPercent(0.4f);

        config.setTopPercent(0f);
        config.setLeftPercent(0f);
        config.setWidthPercent(1f);
        config.setHeightPercent(1f);
        return config;
    }

    /**
     * Same full-screen placement as the background group, but fully opaque.
     */
    private static FloatingLayerConfig defaultSubjectConfig() {
        FloatingLayerConfig config = DefaultConfigFactory.newConfig();
        config.setAlphaPercent(1f);
        config.setTopPercent(0f);
        config.setLeftPercent(0f);
        config.setWidthPercent(1f);
        config.setHeightPercent(1f);
        return config;
    }

    private static FloatingLayerConfig defaultDriftParticleConfig() {
        FloatingLayerConfig config = DefaultConfigFactory.newConfig();
        config.setAlphaPercent(1f);
        config.setSpeedPercent(0.1f);
        config.setSizePercent(1f);
        config.setCountPercent(0.5f);
        return config;
    }

    /**
     * Starts a tenth of the way in from the top and the left, with half height, half speed and
     * half size.
     */
    private static FloatingLayerConfig defaultTantantanConfig() {
        FloatingLayerConfig config = DefaultConfigFactory.newConfig();
        config.setAlphaPercent(1f);
        config.setTopPercent(0.1f);
        config.setLeftPercent(0.1f);
        config.setSpeedPercent(0.5f);
        config.setSizePercent(0.5f);
        config.setHeightPercent(0.5f);
        return config;
    }

    /**
     * Only alpha is set here; position and size stay as the new object has them.
     */
    private static FloatingLayerConfig defaultColorGlassesConfig() {
        FloatingLayerConfig config = DefaultConfigFactory.newConfig();
        config.setAlphaPercent(0.5f);
        return config;
    }

    private static FloatingLayerConfig defaultRoundCornerConfig() {
        FloatingLayerConfig config = DefaultConfigFactory.newConfig();
        config.setAlphaPercent(1f);
        config.setRadiusPercent(0.5f);
        return config;
    }

    /**
     * Places text a tenth of the way down and halfway across, at half opacity and half size.
     */
    private static FloatingLayerConfig defaultTextConfig() {
        FloatingLayerConfig config = DefaultConfigFactory.newConfig();
        config.setAlphaPercent(0.5f);
        config.setTopPercent(0.1f);
        config.setLeftPercent(0.5f);
        config.setSizePercent(0.5f);
        return config;
    }

    private static FloatingLayerConfig defaultLoveConfig() {
        FloatingLayerConfig config = DefaultConfigFactory.newConfig();
        config.setAlphaPercent(1f);
        config.setEmissionRatePercent(0.5f);
        config.setSpeedPercent(0.5f);
        return config;
    }

    /**
     * Unlike the other builders, this one sets no alpha. It draws white on a transparent
     * background, a fifth of the way down, with clock accuracy 1.
     */
    private static FloatingLayerConfig defaultClockConfig() {
        FloatingLayerConfig config = DefaultConfigFactory.newConfig();
        config.setSizePercent(0.5f);
        config.setTopPercent(0.2f);
        config.setColor(Color.WHITE);
        config.setBackgroundColor(Color.TRANSPARENT);
        config.setClockAccuracy(1);
        return config;
    }
}
