package app.net

import app.event2.logError
import app.event2.logResponse
import app.manager.UserManager
import app.model.HttpResponse
import app.model.UserInfo
import app.utils.PermissionUtils
import app.utils.md5

object HttpUser {

    private val api = PermissionUtils.createApi()

    //获取用户
    suspend fun getUser(): UserInfo? {
        try {
            val token = UserManager.chartManager.getInstance().user?.token
                ?: return null
            return api.getUser(token).logResponse().body.apply {
                //更新用户
                UserManager.chartManager.getInstance().login(this)
            }
        } catch (e: Exception) {
            return null
        }
    }

    /**
     * 修改用户名
     */
    suspend fun updateUsername(newUsername: String): HttpResponse<*>? {
        try {
            val token = UserManager.chartManager.getInstance().user!!.token
            return api.updateUsername(UsernameRequest(newUsername), token)
                .logResponse()
                .apply {
                    //更新用户
                    val user = UserManager.chartManager.getInstance().user
                    user?.run {
                        username = newUsername
                        UserManager.chartManager.getInstance().login(this)
                    }
                }

        } catch (e: Exception) {
            e.logError()
            return null
        }
    }

    /**
     * 删除用户
     */
    suspend fun userCancel(): HttpResponse<*>? {
        try {
            val token = UserManager.chartManager.getInstance().user?.token
                ?: return null
            return api.userCancel(token).logResponse()
        } catch (e: Exception) {
            e.logError()
        }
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
            val encodedPwd = password.md5()
            return api.login(AccountRequest(1, mobile, encodedPwd))
                .logResponse()
                .apply {
                    //更新用户
                    UserManager.chartManager.getInstance().login(body)
                }
        } catch (e: Exception) {
            e.logError()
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
            val encodedPwd = password.md5()
            return api.register(AccountRequest(1, account, encodedPwd))
                .logResponse()
                .apply {
                    //更新用户
                    UserManager.chartManager.getInstance().login(body)
                }
        } catch (e: Exception) {
            e.logError()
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
            val encodedPwd = password.md5()
            return api.resetEmailPwd(ResetEmailPwdRequest(account, code, encodedPwd))
                .logResponse()
                .apply {
                    //更新用户
                    UserManager.chartManager.getInstance().login(body)
                }

        } catch (e: Exception) {
            e.logError()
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
                .logResponse()
        } catch (e: Exception) {
            return null
        }
    }

    suspend fun sendEmailCode(
        email: String
    ):HttpResponse<*>? {
        try {
            return api.sendEmailCode(SendEmailCodeRequest(email))
                .logResponse()
        } catch (e: Exception) {
            return null
        }
    }
}
