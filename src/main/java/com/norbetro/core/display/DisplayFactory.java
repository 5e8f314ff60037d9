/*
 * Builds a new display layer for a floating layer configuration by switching on the config's
 * integer type. Only the two background layers receive the parent FrameLayout. Every other layer
 * is built from the parent's Context alone. The config is read here only for its type and is not
 * passed to any constructor.
 */
package com.norbetro.core.display;

import android.content.Context;
import android.widget.FrameLayout;

import com.norbetro.core.bean.FloatingLayerConfig;
import com.norbetro.core.constant.FloatingType;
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

    /**
     * Returns null for a null config, and also for any type with no matching case. The parent must
     * be non-null whenever config is non-null, because its Context is read before the switch.
     */
    public static BaseLayer createLayer(FloatingLayerConfig config, FrameLayout parent) {
        if (config == null) {
            return null;
        }
        int type = config.getType();
        Context context = parent.getContext();
        switch (type) {
            case FloatingType.BackgroundImage:
                return new BackgroundImageLayer(context, parent);
            case FloatingType.BackgroundVideo:
                return new BackgroundVideoLayer(context, parent);
            case FloatingType.Text:
                return new TextLayer(context);
            case FloatingType.ParticleLove:
                return new ParticleLoveLayer(context);
            case FloatingType.GravityParticleImage:
                return new ParticleGravityImageLayer(context);
            case FloatingType.VerticalTraverse:
                return new VerticalTraverseLayer(context);
            case FloatingType.ColorMask:
                return new ColorLayer(context);
            case FloatingType.RoundeCorner:
                return new RoundedCornerLayer(context);
            case FloatingType.Clock_Normal:
                return new NormalClockLayer(context);
            case FloatingType.Clock_Countdown:
                return new CountdownClockLayer(context);

            case FloatingType.WechatTheme:
                return new WXThemeLayer(context);

        }
        // Reached for any unrecognised type, so callers must handle a null layer as well as the
        // null-config case above.
        return null;
    }

}
