/*
 * Refreshes the home-screen widget whenever the system asks. The given ids are ignored, because
 * WidgetUpdater looks up and updates every instance itself.
 */
package com.htc.sample.getsmobile.widget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;

/**
 * The home-screen widget: today's points.
 */
public class WidgetProvider extends AppWidgetProvider {
    @Override
    public void onUpdate(Context aContext, AppWidgetManager aManager, int[] aAppWidgetIds) {
        WidgetUpdater.update(aContext);
    }
}
