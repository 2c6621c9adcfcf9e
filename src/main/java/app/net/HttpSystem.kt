/*
 * Wraps the notification and announcement endpoints of the API from PermissionUtils. Each call
 * reads the current user's token, calls the api, passes the response to checkResponse and casts
 * its body. Every method catches any exception and returns an empty list, null or nothing, so
 * callers cannot tell a failure from an empty result.
 */
package app.net

import app.log.Logger2
import app.manager.UserManager
import app.model.HttpResponse
import app.model.Message
import app.model.UnreadInfo
import app.model.VersionLogItem
import app.request.DeleteRequest
import app.request.ListRequest
import permission.PermissionUtils

object HttpSystem {
    /**
     * Created once, on first access to the object, and shared by all methods.
     */
    private val api = PermissionUtils.createApi()

    suspend fun getAnnouncementList(): List<VersionLogItem> {
        try {
            // A null currentUser throws here and is caught, so with no user this returns an empty
            // list.
            val token = UserManager.chartManager.getInstance().currentUser!!.token
            val v = api.announcementList(ListRequest(), token)
            checkResponse(v)
            return v.body as List<VersionLogItem>
        }catch (e: Exception) {
            return arrayListOf()
        }
    }

    /**
     * 获取消息列表
     */
    suspend fun getNotificationList(): List<Message> {
        try {
            val token = UserManager.chartManager.getInstance().currentUser!!.token
            val v = api.notificationList(ListRequest(), token)
            checkResponse(v)
            val list = v.body as List<Message>?
            notificationReadAll()
            return list!!
        }catch (e: Exception) {
            return arrayListOf()
        }
    }

    /**
     * 删除某条通知
     * @param id Int
     * @return HttpResponse<*>?
     */
    suspend fun deleteNotification(id: Int): HttpResponse<*>? {
        try {
            val token = UserManager.chartManager.getInstance().currentUser!!.token
            val v = api.notificationDelete(DeleteRequest(id), token)
            checkResponse(v)
            return v
        }catch (e: Exception) {
            return null
        }
    }

    /**
     * 标记所有通知为已读
     */
    suspend fun notificationReadAll(){
        try {
            val token = UserManager.chartManager.getInstance().currentUser!!.token
            val v = api.notificationReadAll(token)
            checkResponse(v)
        }catch (e: Exception) {
        }
    }

    /**
     * 获取未读通知
     * @return UnreadInfo?
     */
    suspend fun getUnreadNotificationCount(): UnreadInfo? {
        try {
            val token = UserManager.chartManager.getInstance().currentUser!!.token
            val v = api.notificationUnreadCount(ListRequest(), token)
            checkResponse(v)
            return v.body as UnreadInfo?
        } catch (e: Exception) {
            return null
        }
    }
}
