/*
 * Resets a FloatingLayerConfig to the preset for its layer group. becomeDefault picks one preset
 * by group id and applies its setters; an id without a case leaves the config unchanged. Each
 * preset sets only the properties it lists, so all others keep their previous values. The percent
 * setters take fractions from 0 to 1 in every preset, e.g. top and left 0 with width and height 1
 * cover the full layer area.
 */
package com.norbetro.floatingwindow.util;

import com.norbetro.core.bean.FloatingLayerConfig;
import com.norbetro.core.constant.FloatingType;

public class DefaultPropertyUtil {

    /**
     * The switch has no default case, so any other group id, unknown ones included, returns
     * without changes.
     */
    public static void becomeDefault(final FloatingLayerConfig layerConfig, final int groudId) {
        switch (groudId) {
            case FloatingType.Group_Background:
                defaultBackgroundConfig(layerConfig);
                break;
            case FloatingType.Group_Text:
                defaultTextConfig(layerConfig);
                break;
            case FloatingType.Group_Gravity_Particle:
                defaultGravityParticleConfig(layerConfig);
                break;
            case FloatingType.Group_Love:
                defaultLoveConfig(layerConfig);
                break;
            case FloatingType.Group_VerticalTraverse:
                defaultVerticalTraverseConfig(layerConfig);
                break;
            case FloatingType.Group_ColorMask:
                defaultColorMaskConfig(layerConfig);
                break;
            case FloatingType.Group_RoundedCorner:
                defaultRoundCornerConfig(layerConfig);
                break;
            case FloatingType.Group_Clock:
                defaultClockConfig(layerConfig);
                break;
            case FloatingType.Group_AppTheme:
                defaultWxchatThemeConfig(layerConfig);
                break;
        }
    }

    /**
     * Full-area placement at 0.2 alpha; speed, size and other properties are left as they were.
     */
    private static void defaultBackgroundConfig(FloatingLayerConfig layerConfig) {
        layerConfig.setAlphaPercent(0.2f);
        layerConfig.setTopPercent(0);
        layerConfig.setLeftPercent(0);
        layerConfig.setWidthPercent(1);
        layerConfig.setHeightPercent(1);
    }

    /**
     * Same full-area placement as the background preset, but at alpha 1.0.
     */
    private static void defaultWxchatThemeConfig(FloatingLayerConfig layerConfig) {
        layerConfig.setAlphaPercent(1.0f);
        layerConfig.setTopPercent(0);
        layerConfig.setLeftPercent(0);
        layerConfig.setWidthPercent(1);
        layerConfig.setHeightPercent(1);
    }

    private static void defaultGravityParticleConfig(FloatingLayerConfig layerConfig) {
        layerConfig.setAlphaPercent(1);
        layerConfig.setSpeedPercent(0.1f);
        layerConfig.setSizePercent(0.6f);
        layerConfig.setCountPercent(0.2f);
    }

    /**
     * Placed 0.1 in from the top and left, with size and height both 0.7 and speed 0.45.
     */
    private static void defaultVerticalTraverseConfig(FloatingLayerConfig layerConfig) {
        layerConfig.setAlphaPercent(1.0f);
        layerConfig.setTopPercent(0.1f);
        layerConfig.setLeftPercent(0.1f);
        layerConfig.setSpeedPercent(0.45f);
        layerConfig.setSizePercent(0.7f);
        layerConfig.setHeightPercent(0.7f);
    }

    private static void defaultColorMaskConfig(FloatingLayerConfig layerConfig) {
        layerConfig.setAlphaPercent(0.3f);
    }

    private static void defaultRoundCornerConfig(FloatingLayerConfig layerConfig) {
        layerConfig.setAlphaPercent(1);
        layerConfig.setRadiusPercent(0.15f);
    }

    private static void defaultTextConfig(FloatingLayerConfig layerConfig) {
        layerConfig.setAlphaPercent(0.3f);
        layerConfig.setTopPercent(0.1f);
        layerConfig.setLeftPercent(0.2f);
        layerConfig.setSizePercent(0.5f);
    }

    private static void defaultLoveConfig(FloatingLayerConfig layerConfig) {
        layerConfig.setAlphaPercent(1);
        layerConfig.setEmissionRatePercent(0.65f);
        layerConfig.setSpeedPercent(0.5f);
    }

    /**
     * Leaves alpha as it was; the colours are ARGB, opaque white for the colour and black at alpha
     * 0x88 (136 of 255, about 53%) for the background.
     */
    private static void defaultClockConfig(FloatingLayerConfig layerConfig) {
        layerConfig.setSizePercent(0.4f);
        layerConfig.setTopPercent(0.3f);
        layerConfig.setColor(0xffffffff);
        layerConfig.setBackgroundColor(0x88000000);
        layerConfig.setClockAccuracy(1);
    }
}
