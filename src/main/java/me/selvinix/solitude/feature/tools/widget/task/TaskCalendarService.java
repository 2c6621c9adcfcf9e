/*
 * Supplies the RemoteViewsFactory for the task calendar widget's collection view, building a
 * TaskCalendarRemoteViewsFactory from the application context and the requesting intent.
 */
package me.selvinix.solitude.feature.tools.widget.task;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViewsService;

import app.log.Logger2;

import app.event.sync.TaskCalendarRemoteViewsFactory;

public final class TaskCalendarService extends RemoteViewsService {

    @Override
    public final RemoteViewsFactory onGetViewFactory(Intent intent) {
        Intrinsics.checkNotNullParameter(intent, "intent");
        try{
            Logger2.log("------------------  onGetViewFactory type:"+intent.getType()+" data:"+intent.getData());
            // The factory receives the application context, which lives longer than this service
            // instance.
            Context applicationContext = this.getApplicationContext();
            Intrinsics.checkNotNullExpressionValue(applicationContext, "this.applicationContext");
            return new TaskCalendarRemoteViewsFactory(applicationContext, intent);
        }catch (Exception e){
            // 创建失败时返回 null
        }
        return null;
    }
}
