package app.net;

/**
 * Asks the server to mail a password-reset code to this email.
 */
public final class SendEmailCodeRequest {
    /**
     * The reset code is mailed here and later sent back in ResetEmailPwdRequest.
     */
    private final String email;

    public SendEmailCodeRequest(String email) {
        this.email = email;
    }

    public String getEmail() {
        return email;
    }
}
