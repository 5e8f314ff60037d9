package com.norbetro.core.display;

import android.content.Context;
import android.widget.FrameLayout;

import com.norbetro.core.bean.FloatingLayerConfig;
import com.norbetro.core.display.background.BackgroundImageLayer;
import com.norbetro.core.display.background.BackgroundVideoLayer;
import com.norbetro.core.display.base.BaseLayer;
import com.norbetro.core.display.clock.CountdownClockLayer;
import com.norbetro.core.display.clock.NormalClockLayer;
import com.norbetro.core.display.other.ColorLayer;
import com.norbetro.core.display.other.RoundedCornerLayer;
import com.norbetro.core.display.other.TextLayer;
import com.norbetro.core.display.other.VerticalTraverseLayer;
import com.norbetro.core.display.other.WXThemeLayer;
import com.norbetro.core.display.particle.ParticleGravityImageLayer;
import com.norbetro.core.display.particle.ParticleLoveLayer;

public class DisplayFactory {

    private static final String TAG = "DisplayFactory";

    public static BaseLayer createLayer(FloatingLayerConfig config, FrameLayout parent) {
        if (config == null) {
            return null;
        }
        int type = config.getType();
        Context context = parent.getContext();
        switch (type) {
            case 1001:
                return new BackgroundImageLayer(context, parent);
            case 1002:
                return new BackgroundVideoLayer(context, parent);
            case 2001:
                return new TextLayer(context);
            case 4001:
                return new ParticleLoveLayer(context);
            case 3001:
                return new ParticleGravityImageLayer(context);
            case 5001:
                return new VerticalTraverseLayer(context);
            case 6001:
                return new ColorLayer(context);
            case 7001:
                return new RoundedCornerLayer(context);
            case 8001:
                return new NormalClockLayer(context);
            case 8002:
                return new CountdownClockLayer(context);

            case 9001:
                return new WXThemeLayer(context);

        }
        return null;
    }

}
