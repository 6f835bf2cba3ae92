/*
 * Reads today's stored day from the app's data, formats its points into one RemoteViews, and
 * pushes that same view to every widget instance of WidgetProvider.
 */
package com.htc.sample.getsmobile.widget;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.widget.RemoteViews;

import com.htc.sample.getsmobile.HigherHealthApp;
import com.htc.sample.getsmobile.R;
import com.htc.sample.getsmobile.db.Day;
import com.htc.sample.getsmobile.db.dao.support.DateUtil;

import java.util.Calendar;

/**
 * Pushes today's stored points to every placed widget.
 */
public class WidgetUpdater {
    public static void update(Context aContext) {
        // The cast needs the manifest's application class to be HigherHealthApp.
        HigherHealthApp app = (HigherHealthApp) aContext.getApplicationContext();
        // Only YEAR and DAY_OF_YEAR are read, so the cleared time fields don't affect the lookup.
        Calendar today = DateUtil.getCalendarWithClearedTime();
        Day day = app.getData().days.get(today.get(Calendar.YEAR), today.get(Calendar.DAY_OF_YEAR));

        RemoteViews views = new RemoteViews(aContext.getPackageName(), R.layout.widget);
        views.setTextViewText(R.id.widget_points,
                aContext.getString(R.string.widget_points, day.getPoints()));

        AppWidgetManager manager = AppWidgetManager.getInstance(aContext);
        // These are all the ids of this provider, so a widget placed twice shows identical
        // content.
        int[] ids = manager.getAppWidgetIds(new ComponentName(aContext, WidgetProvider.class));
        manager.updateAppWidget(ids, views);
    }
}
