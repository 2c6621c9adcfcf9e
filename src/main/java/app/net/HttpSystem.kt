package app.net

import app.event2.Logger2
import app.manager.UserManager
import app.model.HttpResponse
import app.model.Message
import app.model.UnreadInfo
import app.model.VersionLogItem
import app.request.DeleteRequest
import app.request.ListRequest
import app.scene.Scene

/**
 * Every call here reads the token from the current user; with no user logged in, the !! throws and
 * each method falls back to its empty or null result.
 */
object HttpSystem {
    private val api = Scene.createApi() as HttpApi

    suspend fun announcementList(): List<VersionLogItem> {
        try {
            val token = UserManager.getInstance().user!!.token
            val v = api.announcementList(ListRequest(), token)
            Logger2 .handleResponse(v)
            // Any failure, including a body that is not a list, yields an empty list, so callers
            // cannot tell an error from no announcements.
            return v.body as List<VersionLogItem>
        }catch (e: Exception) {
            return arrayListOf()
        }
    }

    /**
     * 获取消息列表
     */
    suspend fun notification(): List<Message> {
        try {
            val token = UserManager.getInstance().user!!.token
            val v = api.notificationList(ListRequest(), token)
            Logger2 .handleResponse(v)
            // The list is read before notificationReadAll runs, so the caller still gets the
            // messages as they were, but fetching the list always marks every notification read.
            val list = v.body as List<Message>?
            notificationReadAll()
            // A null body throws here and is caught, so the caller gets an empty list rather than
            // null.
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
    suspend fun notificationDelete(id: Int): HttpResponse<*>? {
        try {
            val token = UserManager.getInstance().user!!.token
            val v = api.notificationDelete(DeleteRequest(id), token)
            Logger2 .handleResponse(v)
            return v
        }catch (e: Exception) {
            return null
        }
    }

    /**
     * 标记所有通知为已读
     */
    suspend fun notificationReadAll(){
        // Errors are swallowed; a failed mark-read leaves the unread count unchanged with no
        // signal to the caller.
        try {
            val token = UserManager.getInstance().user!!.token
            val v = api.notificationReadAll(token)
            Logger2 .handleResponse(v)
        }catch (e: Exception) {
        }
    }

    /**
     * 获取未读通知
     * @return UnreadInfo?
     */
    suspend fun notificationUnreadCount(): UnreadInfo? {
        try {
            val token = UserManager.getInstance().user!!.token
            val v = api.notificationUnreadCount(ListRequest(), token)
            Logger2.handleResponse(v)
            return v.body as UnreadInfo?
        } catch (e: Exception) {
            return null
        }
    }
}
