/*
 * Declares the server calls as Retrofit suspend functions, each path resolved against the client's
 * base URL. Every call except get returns the HttpResponse envelope around a typed body. The token
 * header tells the server which user is signed in; login, register, sendEmailCode, resetEmailPwd,
 * sendEmail, get and sendFlomo send no token. get and sendFlomo take a whole URL through @Url
 * instead of a fixed path.
 */
package app.net

import app.model.FileItem
import app.model.FlomoRequest
import app.model.HttpResponse
import app.model.Message
import app.model.OrderRequest
import app.model.Product
import app.model.UnreadInfo
import app.model.UserInfo
import app.model.VersionLogItem
import app.request.DeleteRequest
import app.request.ListRequest
import okhttp3.MultipartBody
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Streaming
import retrofit2.http.Url

/**
 * The calls of the app's own server, relative to the base URL App gives the client. Calls for a
 * signed-in user send the user's token in the "token" header.
 */
interface HttpApi {
    @POST("login")
    suspend fun login(@Body request: AccountRequest): HttpResponse<UserInfo>

    @POST("register")
    suspend fun register(@Body request: AccountRequest): HttpResponse<UserInfo>

    @POST("sendEmailCode")
    suspend fun sendEmailCode(@Body request: SendEmailCodeRequest): HttpResponse<Any>

    @POST("resetEmailPwd")
    suspend fun resetEmailPwd(@Body request: ResetEmailPwdRequest): HttpResponse<UserInfo>

    /**
     * A GET with only the header: the token alone decides which user comes back.
     */
    @GET("getUser")
    suspend fun getUser(@Header("token") token: String): HttpResponse<UserInfo>

    @POST("updateUsername")
    suspend fun updateUsername(@Body request: UsernameRequest, @Header("token") token: String): HttpResponse<Any>

    @POST("userCancel")
    suspend fun userCancel(@Header("token") token: String): HttpResponse<Any>

    @POST("sendEmail")
    suspend fun sendEmail(@Body request: SendEmailRequest): HttpResponse<Any>

    @GET("getVipGoods")
    suspend fun getVipGoods(@Header("token") token: String): HttpResponse<List<Product>>

    @POST("getAliPayOrder")
    suspend fun getAliPayOrder(@Body request: OrderRequest, @Header("token") token: String): HttpResponse<String>

    /**
     * announcementList, notificationList and notificationUnreadCount all post a ListRequest body
     * along with the token.
     */
    @POST("announcementList")
    suspend fun announcementList(@Body request: ListRequest, @Header("token") token: String): HttpResponse<List<VersionLogItem>>

    @POST("notificationList")
    suspend fun notificationList(@Body request: ListRequest, @Header("token") token: String): HttpResponse<List<Message>>

    @POST("notificationReadAll")
    suspend fun notificationReadAll(@Header("token") token: String): HttpResponse<Any>

    @POST("notificationDelete")
    suspend fun notificationDelete(@Body request: DeleteRequest, @Header("token") token: String): HttpResponse<Any>

    /**
     * The reply body carries the unread count together with the ids of the user's notifications.
     */
    @POST("notificationUnreadCount")
    suspend fun notificationUnreadCount(@Body request: ListRequest, @Header("token") token: String): HttpResponse<UnreadInfo>

    /**
     * A multipart upload: the caller builds the file part, including its name and media type,
     * before calling.
     */
    @Multipart
    @POST("upload")
    suspend fun upload(@Part file: MultipartBody.Part, @Header("token") token: String): HttpResponse<Any>

    /**
     * Returns the FileItem list of the user the token belongs to.
     */
    @GET("list")
    suspend fun list(@Header("token") token: String): HttpResponse<List<FileItem>>

    /**
     * delete and notificationDelete take the same DeleteRequest body and differ only by path.
     */
    @POST("delete")
    suspend fun delete(@Body request: DeleteRequest, @Header("token") token: String): HttpResponse<Any>

    /** A file of the file host, read as it streams in. */
    @Streaming
    @GET
    suspend fun get(@Url url: String): ResponseBody

    /** A memo for the user's own flomo URL; flomo answers with code and message. */
    @POST
    suspend fun sendFlomo(@Url url: String, @Body request: FlomoRequest): HttpResponse<Any>
}
