/*
 * Defines layer type codes that carry their group in the thousands place, together with the group
 * codes and the IntDef annotations for both. getGroup recovers the group by integer division, so
 * every type in a group maps to the same group number. The controller uses this to pick out clock
 * and app-theme layers: both 8001 and 8002 fall in group 8. When adding a type, take the next
 * index inside its group's thousand so that getGroup still maps it correctly.
 */
package com.norbetro.core.constant;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class FloatingType {

    public static final int Group_Background = 1;
    public static final int Group_Text = 2;
    public static final int Group_Gravity_Particle = 3;
    public static final int Group_Love = 4;
    public static final int Group_VerticalTraverse = 5;
    public static final int Group_ColorMask = 6;
    public static final int Group_RoundedCorner = 7;
    public static final int Group_Clock = 8;
    public static final int Group_AppTheme = 9;

    /**
     * This is the divisor getGroup uses. It is private and not final, but nothing in the class
     * assigns to it.
     */
    private static int GroupRegion = 1000;

    // type = group * GroupRegion + index
    public static final int BackgroundImage = 1001;
    public static final int BackgroundVideo = 1002;

    public static final int Text = 2001;

    public static final int GravityParticleImage = 3001;

    public static final int ParticleLove = 4001;

    public static final int VerticalTraverse = 5001;

    public static final int ColorMask = 6001;

    public static final int RoundeCorner = 7001;

    /**
     * Both clock types divide to group 8, so the controller gives each of them the separate,
     * draggable clock window.
     */
    public static final int Clock_Normal = 8001;
    public static final int Clock_Countdown = 8002;

    public static final int WechatTheme = 9001;

    @IntDef({BackgroundImage,BackgroundVideo,Text,GravityParticleImage,ParticleLove,VerticalTraverse,
            ColorMask,RoundeCorner,Clock_Normal,Clock_Countdown,WechatTheme})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Type{}

    @IntDef({Group_Background,Group_Text,Group_Gravity_Particle,Group_Love,Group_VerticalTraverse,Group_ColorMask,
            Group_RoundedCorner,Group_Clock,Group_AppTheme})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Group{}

    /**
     * Integer division drops the index: 8002 / 1000 = 8 (Group_Clock) and 1001 / 1000 = 1. Any
     * value from -999 to 999 gives 0, which is not a group code.
     */
    public static int getGroup(int type){
        return type/GroupRegion;
    }

}
