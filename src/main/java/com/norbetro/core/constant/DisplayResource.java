/*
 * Defines resource codes for particle layers, with two source-only IntDef annotations. The codes
 * overlap: Sakura, Ice, Strawberry and Cloud are 1 to 4, and so are Fruit, Star, Chrismas and
 * Girl. Both annotations list all eight, so lint accepts any of 1 to 4 for either.
 */
package com.norbetro.core.constant;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class DisplayResource {
    @IntDef({Star,Ice,Strawberry,Cloud,Fruit,Sakura,Chrismas,Girl})
    @Retention(RetentionPolicy.SOURCE)
    public @interface GravityParticle{}
    public static final int Sakura = 1;
    public static final int Ice = 2;
    public static final int Strawberry = 3;
    public static final int Cloud = 4;

    /**
     * These repeat the values 1 to 4 used above, so an int cannot tell Fruit from Sakura without
     * knowing the layer type.
     */
    public static final int Fruit = 1;
    public static final int Star = 2;
    public static final int Chrismas = 3;
    public static final int Girl = 4;

    @IntDef({Star,Ice,Strawberry,Cloud,Fruit,Sakura,Chrismas,Girl})
    @Retention(RetentionPolicy.SOURCE)
    public @interface VerticalTraverse{}
}
