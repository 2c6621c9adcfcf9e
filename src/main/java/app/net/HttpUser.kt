/*
 * Wraps the account endpoints of the API built by PermissionUtils.createApi in suspend functions
 * that return null instead of throwing. Each call sends its request and passes the response to
 * checkResponse. Only if that returns normally does it update the current user held by
 * UserManager.chartManager's instance. Calls that need a token read it from that instance's
 * current user, so someone must be logged in first; login, register and resetEmailPwd supply that
 * user from the response body. Passwords are hashed with AppUtils.md5 before being put in a
 * request.
 */
package app.net

import app.log.Logger2
import app.manager.UserManager
import app.model.HttpResponse
import app.model.UserInfo
import permission.PermissionUtils
import common.AppUtils

object HttpUser {

    /**
     * Created once, when the object is first used, and shared by every method below.
     */
    private val api = PermissionUtils.createApi()

    //获取用户
    suspend fun getUser(): UserInfo? {
        try {
            // With no logged-in user the request is skipped and null is returned, without logging.
            val token = UserManager.chartManager.getInstance().currentUser?.token
                ?: return null
            // The body is returned and also passed to login, so the stored user is refreshed; this
            // runs only when checkResponse did not throw.
            return api.getUser(token).also { checkResponse(it) }.body.apply {
                //更新用户
                UserManager.chartManager.getInstance().login(this)
            }
        } catch (e: Exception) {
            // Unlike most methods here, this failure is not logged.
            return null
        }
    }

    /**
     * 修改用户名
     */
    suspend fun updateUsername(newUsername: String): HttpResponse<*>? {
        try {
            // The !! throws when no user is logged in; the catch below logs that and returns null.
            val token = UserManager.chartManager.getInstance().currentUser!!.token
            return api.updateUsername(UsernameRequest(newUsername), token)
                .also { checkResponse(it) }
                .apply {
                    //更新用户
                    val user = UserManager.chartManager.getInstance().currentUser
                    // The name is changed locally only after the response passed checkResponse,
                    // and login then stores the changed user again; with no current user this step
                    // is skipped.
                    user?.run {
                        username = newUsername
                        UserManager.chartManager.getInstance().login(this)
                    }
                }

        } catch (e: Exception) {
            Logger2.logError(e)
            return null
        }
    }

    /**
     * 删除用户
     */
    suspend fun userCancel(): HttpResponse<*>? {
        try {
            val token = UserManager.chartManager.getInstance().currentUser?.token
                ?: return null
            return api.userCancel(token).also { checkResponse(it) }
        } catch (e: Exception) {
            Logger2.logError(e)
        }
        // Reached only after an exception was logged.
        return null
    }

    /**
     * 玩家登陆
     * @param mobile 账号
     * @param password 密码
     * @return 返回数据体
     */
    suspend fun login(mobile: String, password: String): HttpResponse<UserInfo>? {
        try {
            // Only the MD5 hash of the password goes into the request, never the plain text.
            val encodedPwd = AppUtils.md5(password)
            return api.login(AccountRequest(1, mobile, encodedPwd))
                .also { checkResponse(it) }
                .apply {
                    //更新用户
                    UserManager.chartManager.getInstance().login(body)
                }
        } catch (e: Exception) {
            Logger2.logError(e)
            return null
        }
    }


    /**
     * 玩家注册
     * @param account 账号
     * @param password  密码
     */
    suspend fun register(account: String, password: String): HttpResponse<UserInfo>? {
        try {
            val encodedPwd = AppUtils.md5(password)
            return api.register(AccountRequest(1, account, encodedPwd))
                .also { checkResponse(it) }
                .apply {
                    //更新用户
                    UserManager.chartManager.getInstance().login(body)
                }
        } catch (e: Exception) {
            Logger2.logError(e)
            return null
        }
    }



    /**
     * 忘记密码
     * @param account 账号
     * @param code 验证码
     * @param password 密码
     */
    suspend fun resetEmailPwd(
        account: String,
        code: String,
        password: String
    ): HttpResponse<UserInfo>? {
        try {
            val encodedPwd = AppUtils.md5(password)
            // A successful reset also logs the returned user in, the same way login does.
            return api.resetEmailPwd(ResetEmailPwdRequest(account, code, encodedPwd))
                .also { checkResponse(it) }
                .apply {
                    //更新用户
                    UserManager.chartManager.getInstance().login(body)
                }

        } catch (e: Exception) {
            Logger2.logError(e)
            return null
        }
    }

    /**
     * 发送邮件
     * @param email 邮箱
     * @return HttpResponse 返回数据体
     */
    suspend fun sendEmail(
        email: String,
        emailContent: String,
        emailTitle: String,
    ): HttpResponse<*>? {
        try {
            return api.sendEmail(SendEmailRequest(email, emailContent, emailTitle))
                .also { checkResponse(it) }
        } catch (e: Exception) {
            // Errors are swallowed here without logging, as in sendEmailCode.
            return null
        }
    }

    suspend fun sendEmailCode(
        email: String
    ):HttpResponse<*>? {
        try {
            return api.sendEmailCode(SendEmailCodeRequest(email))
                .also { checkResponse(it) }
        } catch (e: Exception) {
            return null
        }
    }
}
