/*
 * Drives DefinitionActivity and AboutActivity under Robolectric: paging through the definitions
 * with the arrow buttons, the first page's number, meaning and image, the stop at the first page,
 * and the buttons that open About or go back to MainActivity.
 */
package com.ralteza;

import static com.ralteza.AppDriver.launch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DefinitionActivityTest {
    @Test
    public void pagesThroughTheDefinitions() {
        DefinitionActivity definition = launch(DefinitionActivity.class);
        // Idling the main looper lets the pager lay out and build its first page; the height and
        // page views checked below exist only after that.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(definition.pager.getHeight() > 0);
        // The label counts from 1 out of 37 pages.
        assertEquals("1/37", definition.positionView.getText().toString());
        TextView number = definition.pager.findViewById(IdResources.tv_num);
        assertEquals("1", number.getText().toString());
        assertEquals("Maksud nombor 1", ((TextView) definition.pager.findViewById(IdResources.tv_mean)).getText().toString());
        // getCreatedFromResId gives the resource Robolectric loaded the drawable from, so the
        // image is checked by its id rather than its pixels.
        assertEquals(DrawableResources.c1o01,
                shadowOf(((ImageView) definition.pager.findViewById(IdResources.iv_img)).getDrawable()).getCreatedFromResId());

        // Two right clicks from page 1 reach 3/37, and one left click comes back to 2/37.
        definition.findViewById(IdResources.ib_right).performClick();
        definition.findViewById(IdResources.ib_right).performClick();
        assertEquals("3/37", definition.positionView.getText().toString());
        definition.findViewById(IdResources.ib_left).performClick();
        assertEquals("2/37", definition.positionView.getText().toString());
        // At index 0 a left click must leave the pager at 0, neither wrapping nor going below.
        definition.pager.setCurrentItem(0);
        definition.findViewById(IdResources.ib_left).performClick();
        assertEquals(0, definition.pager.getCurrentItem());

        // About is checked only as the next started activity; Back must both finish this screen
        // and start MainActivity.
        definition.findViewById(IdResources.bt_about).performClick();
        assertEquals(AboutActivity.class.getName(), shadowOf(definition).getNextStartedActivity().getComponent().getClassName());
        definition.findViewById(IdResources.bt_back).performClick();
        assertTrue(definition.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(definition).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aboutShowsTheTextAndVersion() {
        AboutActivity about = launch(AboutActivity.class);
        assertTrue(((TextView) about.findViewById(IdResources.tv_about_description)).getText().toString().startsWith("Number Guess"));
        assertEquals("Version 1.0", ((TextView) about.findViewById(IdResources.tv_version)).getText().toString());
        // About's back button only has to finish the screen; no next activity is checked.
        about.findViewById(IdResources.bt_back).performClick();
        assertTrue(about.isFinishing());
    }
}
