/*
 * Tests the gravity particle, love, rounded corner, text and vertical traverse edit screens
 * through EditScreenTestBase. Its start, click, shown and layer helpers give the config last shown
 * for a layer type and that layer's view. Each case moves a bar or picks a choice and checks that
 * the shown config or view follows, with a bar's progress mapped to a 0..1 percentage. Closing a
 * screen must remove its layer.
 */
package com.norbetro.floatingwindow.activity.edit;

import android.graphics.Color;
import android.widget.TextView;

import com.norbetro.core.bean.FloatingLayerConfig;
import com.norbetro.core.constant.DisplayResource;
import com.norbetro.floatingwindow.R;

import org.junit.Test;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class EditEffectScreensTest extends EditScreenTestBase {

    @Test
    public void gravityParticlesShowEachChoiceAndFollowTheBars() {
        EditGravityParticleActivity screen = start(EditGravityParticleActivity.class);
        int[] choices = {R.id.gravity_sakura, R.id.gravity_ice, R.id.gravity_strawberry, R.id.gravity_cloud};
        for (int i = 0; i < choices.length; i++) {
            click(screen, choices[i]);
            // The four choices map to display resources 1 to 4 in order.
            assertEquals(i + 1, shown(3001).getDisplayResource());
        }
        screen.adust_alpha.setProgress(40);
        // The alpha bar acts on the layer's view at once: progress 40 gives alpha 0.4.
        assertEquals(0.4f, layer(3001).getContentView().getAlpha(), 0.001f);
        screen.adust_speed.setProgress(70);
        screen.adust_size.setProgress(30);
        screen.adust_count.setProgress(90);
        FloatingLayerConfig shown = shown(3001);
        assertEquals(0.7f, shown.getSpeedPercent(), 0.001f);
        assertEquals(0.3f, shown.getSizePercent(), 0.001f);
        assertEquals(0.9f, shown.getCountPercent(), 0.001f);
        // Moving the bars keeps the last choice, display resource 4.
        assertEquals(4, shown.getDisplayResource());
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void loveRoundedCornerTextAndTraverseShowChangeAndClose() {
        EditLoveActivity love = start(EditLoveActivity.class);
        // the layouts' attributes reach the widgets, which read them by index
        assertEquals("爱心", love.getToolBar().getTitle().toString());
        // The bar's name label comes from its layout attribute.
        assertEquals("速度", ((TextView) love.adust_speed.findViewById(R.id.tv_name)).getText().toString());
        love.adust_speed.setProgress(20);
        // After the speed bar moves, the emission rate is still 0.65.
        assertEquals(0.65f, shown(4001).getEmissionRatePercent(), 0.001f);
        love.adust_emission.setProgress(70);
        // The emission bar is inverted: progress 70 gives a rate of 0.3.
        assertEquals(0.3f, shown(4001).getEmissionRatePercent(), 0.001f);
        click(love, R.id.edit_close);
        assertNull(layer(4001));

        EditRoundedCornerActivity corner = start(EditRoundedCornerActivity.class);
        corner.adust_alpha.setProgress(80);
        // A new rounded corner is black, with a radius of 0.15 until the radius bar is moved.
        assertEquals(Color.BLACK, shown(7001).getColor());
        assertEquals(0.15f, shown(7001).getRadiusPercent(), 0.001f);
        corner.adust_radius.setProgress(50);
        assertEquals(0.5f, shown(7001).getRadiusPercent(), 0.001f);
        click(corner, R.id.edit_close);
        assertNull(layer(7001));

        EditTextActivity text = start(EditTextActivity.class);
        text.adust_alpha.setProgress(60);
        TextView textView = (TextView) layer(2001).getContentView();
        // A new text layer shows this default text in white.
        assertEquals("前景壁纸", textView.getText().toString());
        assertEquals(Color.WHITE, textView.getCurrentTextColor());
        float min = app.getResources().getDimension(R.dimen.text_min_size), size = shown(2001).getSizePercent();
        // Text size grows with the square of the size percentage: at 0.5 it adds a quarter of the
        // range between the minimum and maximum sizes.
        assertEquals(min + (app.getResources().getDimension(R.dimen.text_max_size) - min) * size * size, textView.getTextSize(), 0.01f);
        text.adust_horizontal.setProgress(50);
        assertEquals(0.5f, shown(2001).getLeftPercent(), 0.001f);
        click(text, R.id.edit_close);
        assertNull(layer(2001));

        EditVerticalTraverseActivity traverse = start(EditVerticalTraverseActivity.class);
        traverse.adust_speed.setProgress(80);
        // A new traverse layer starts on display resource 1.
        assertEquals(1, shown(5001).getDisplayResource());
        click(traverse, R.id.traverse_star);
        assertEquals(DisplayResource.Star, shown(5001).getDisplayResource());
        click(traverse, R.id.traverse_girl);
        // The girl choice is display resource 4.
        assertEquals(4, shown(5001).getDisplayResource());
        traverse.adust_alpha.setProgress(30);
        assertEquals(0.3f, layer(5001).getContentView().getAlpha(), 0.001f);
        click(traverse, R.id.edit_close);
        assertNull(layer(5001));
    }
}
