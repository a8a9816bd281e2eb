/*
 * Home-screen widget provider: on each update broadcast, every listed widget id gets a RemoteViews
 * built from the widget layout, whose image opens MainActivity when tapped, and the manager pushes
 * that view to the id. Enabling and disabling need no work.
 */
package com.evmevio.password;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

public class AppWidget extends AppWidgetProvider
{
    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds)
    {
	  for( int i = 0; i < appWidgetIds.length; i++ )
          updateWidget( context, appWidgetManager, appWidgetIds[ i ] );
    }

    @Override
    public void onEnabled(Context context)
    {
    }

    @Override
    public void onDisabled( Context context )
    {
    }

    /**
     * Static so code outside the provider can refresh a single id; request code 0 with the same
     * intent means every widget uses one shared PendingIntent.
     */
    static void updateWidget( Context context, AppWidgetManager appWidgetManager, int appWidgetId )
    {
        RemoteViews views = new RemoteViews(context.getPackageName(),
                R.layout.app_widget);
        views.setOnClickPendingIntent(R.id.img_widget, PendingIntent.getActivity(context, 0, new Intent(context, MainActivity.class), 0));
        appWidgetManager.updateAppWidget(appWidgetId, views);
    }
}
