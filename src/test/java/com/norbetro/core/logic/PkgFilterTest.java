/*
 * Checks which foreground apps PkgFilter lets show the floating window, under no lists, a black
 * list, a white list and lists reset to null, all applied in sequence to one filter.
 */
package com.norbetro.core.logic;

import com.blankj.utilcode.util.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PkgFilterTest {

    @Test
    public void listsAndTheDefaultPackagesDecideWhereTheWindowShows() {
        Utils.init(RuntimeEnvironment.getApplication());
        String self = RuntimeEnvironment.getApplication().getPackageName();
        PkgFilter filter = new PkgFilter();
        assertTrue(filter.shouldShowPaper("com.any.app"));
        assertTrue("no foreground app read", filter.shouldShowPaper(""));
        // The package installer is hidden even with no lists set.
        assertFalse(filter.shouldShowPaper("com.android.packageinstaller"));

        filter.setBlackPkgSet(Arrays.asList("com.black.app", self));
        assertFalse(filter.shouldShowPaper("com.black.app"));
        assertTrue(filter.shouldShowPaper("com.any.app"));
        assertTrue("the app itself always shows it", filter.shouldShowPaper(self));

        // a white list wins over the black list: only its apps show the window
        filter.setWhitePkgSet(Arrays.asList("com.white.app", "com.android.packageinstaller"));
        assertTrue(filter.shouldShowPaper("com.white.app"));
        assertFalse(filter.shouldShowPaper("com.any.app"));
        // Though named in the white list, the package installer stays hidden.
        assertFalse(filter.shouldShowPaper("com.android.packageinstaller"));

        // Setting both lists to null returns the filter to its default, so the formerly
        // black-listed app shows again.
        filter.setWhitePkgSet(null);
        filter.setBlackPkgSet(null);
        assertTrue(filter.shouldShowPaper("com.black.app"));
    }
}
