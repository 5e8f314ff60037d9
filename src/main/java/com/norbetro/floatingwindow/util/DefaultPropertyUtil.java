package com.norbetro.floatingwindow.util;

import com.norbetro.core.bean.FloatingLayerConfig;

public class DefaultPropertyUtil {

    public static void becomeDefault(final FloatingLayerConfig layerConfig, final int groudId) {
        switch (groudId) {
            case 1:
                defaultBackgroundConfig(layerConfig);
                break;
            case 2:
                defaultTextConfig(layerConfig);
                break;
            case 3:
                defaultGravityParticleConfig(layerConfig);
                break;
            case 4:
                defaultLoveConfig(layerConfig);
                break;
            case 5:
                defaultVerticalTraverseConfig(layerConfig);
                break;
            case 6:
                defaultColorMaskConfig(layerConfig);
                break;
            case 7:
                defaultRoundCornerConfig(layerConfig);
                break;
            case 8:
                defaultClockConfig(layerConfig);
                break;
            case 9:
                defaultWxchatThemeConfig(layerConfig);
                break;
        }
    }

    private static void defaultBackgroundConfig(FloatingLayerConfig layerConfig) {
        layerConfig.setAlphaPercent(0.2f);
        layerConfig.setTopPercent(0);
        layerConfig.setLeftPercent(0);
        layerConfig.setWidthPercent(1);
        layerConfig.setHeightPercent(1);
    }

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

    private static void defaultClockConfig(FloatingLayerConfig layerConfig) {
        layerConfig.setSizePercent(0.4f);
        layerConfig.setTopPercent(0.3f);
        layerConfig.setColor(0xffffffff);
        layerConfig.setBackgroundColor(0x88000000);
        layerConfig.setClockAccuracy(1);
    }
}
