package app.net;

/**
 * Login or registration: type 1 is an email account; the password is already an md5 hex string.
 */
public final class AccountRequest {
    private final int type;
    private final String account;
    /**
     * The caller has already hashed it. This class sends it exactly as given.
     */
    private final String password;

    public AccountRequest(int type, String account, String password) {
        this.type = type;
        this.account = account;
        this.password = password;
    }

    public int getType() {
        return type;
    }

    public String getAccount() {
        return account;
    }

    public String getPassword() {
        return password;
    }
}
