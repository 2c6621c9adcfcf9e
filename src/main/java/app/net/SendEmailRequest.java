package app.net;

/**
 * A mail the server sends on the user's behalf (feedback to the given address).
 */
public final class SendEmailRequest {
    /**
     * Title and content go as plain fields. The server composes and sends the mail.
     */
    private final String email;
    private final String emailContent;
    private final String emailTitle;

    public SendEmailRequest(String email, String emailContent, String emailTitle) {
        this.email = email;
        this.emailContent = emailContent;
        this.emailTitle = emailTitle;
    }

    public String getEmail() {
        return email;
    }

    public String getEmailContent() {
        return emailContent;
    }

    public String getEmailTitle() {
        return emailTitle;
    }
}
