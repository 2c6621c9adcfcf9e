/*
 * Supplies the remote-views factory for the timing list widget's collection. Each request logs the
 * intent's type and data, then builds a TimingListFactory with the application context.
 */
package me.selvinix.solitude.feature.tools.widget.timinglist;

import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViewsService;

import app.log.Logger2;

import widget.TimingListFactory;

public final class TimingListService extends RemoteViewsService {
    @Override
    public RemoteViewsService.RemoteViewsFactory onGetViewFactory(Intent intent) {
        try {
            int logLevel = Logger2.level;
            Logger2.log("------------------  onGetViewFactory type:" + intent.getType() + " data:" + intent.getData());
            Context applicationContext = this.getApplicationContext();
            return new TimingListFactory(applicationContext, intent);
        } catch (Exception e) {
            return null;
        }
    }
}
