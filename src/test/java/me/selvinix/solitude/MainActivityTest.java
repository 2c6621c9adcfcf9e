/*
 * Opens MainActivity and checks that it has four bottom-bar entries, that the first starts
 * selected with its page visible, and that tapping the third selects it, hides the first page and
 * shows its own.
 */
package me.selvinix.solitude;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

import me.selvinix.solitude.widget.MainNavBar;

/** The main shell shows the first tab's page and switches pages with the bottom bar. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void bottomBarSwitchesBetweenPages() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idling lets posted work from startup finish before the bars are read.
        ShadowLooper.idleMainLooper();
        List<MainNavBar> bars = activity.getNavBars();
        assertEquals(4, bars.size());
        assertTrue(bars.get(0).selected);
        assertEquals(View.VISIBLE, bars.get(0).view.getVisibility());

        // Each bar's selected flag and its page's visibility change together.
        bars.get(2).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(bars.get(2).selected);
        assertFalse(bars.get(0).selected);
        assertEquals(View.VISIBLE, bars.get(2).view.getVisibility());
        assertEquals(View.GONE, bars.get(0).view.getVisibility());
    }
}
