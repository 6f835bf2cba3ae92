/*
 * Checks that saving the day screen refreshes the home screen widget: a widget placed before the
 * save shows the new points, and one placed after shows them as soon as it is created.
 */
package com.htc.sample.getsmobile.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.widget.EditText;
import android.widget.TextView;

import com.htc.sample.getsmobile.AppStart;
import com.htc.sample.getsmobile.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

@RunWith(RobolectricTestRunner.class)
public class WidgetUpdaterTest {
    @Test
    public void savingTodayShowsItsPointsOnTheWidget() throws Exception {
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication()));
        // A freshly placed widget reads today's points, which are 0 before anything is saved.
        int placed = widgets.createWidget(WidgetProvider.class, R.layout.widget);
        assertEquals("Today: 0 points", pointsOn(widgets, placed));

        android.app.Activity dayScreen = AppStart.startLauncherActivity();
        ((EditText) dayScreen.findViewById(R.id.day_view_minutes_exercised)).setText("25");
        // Pressing next saves the day; 25 minutes with nothing else scores 25 points.
        dayScreen.findViewById(R.id.day_view_next).performClick();

        assertEquals("Today: 25 points", pointsOn(widgets, placed));
        // A widget created after the save is filled from the saved day.
        assertEquals("Today: 25 points", pointsOn(widgets, widgets.createWidget(WidgetProvider.class, R.layout.widget)));
    }

    private static String pointsOn(ShadowAppWidgetManager aWidgets, int aId) {
        // Reads the points text from the views the widget manager holds for that widget id.
        return ((TextView) aWidgets.getViewFor(aId).findViewById(R.id.widget_points)).getText().toString();
    }
}
