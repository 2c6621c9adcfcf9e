package app.net;

/**
 * A new password (md5 hex) for the account of this email, proved by the code mailed to it.
 */
public final class ResetEmailPwdRequest {
    private final String email;
    private final String code;
    /**
     * The new password as md5 hex. code is the one mailed after sendEmailCode.
     */
    private final String password;

    public ResetEmailPwdRequest(String email, String code, String password) {
        this.email = email;
        this.code = code;
        this.password = password;
    }

    public String getEmail() {
        return email;
    }

    public String getCode() {
        return code;
    }

    public String getPassword() {
        return password;
    }
}
