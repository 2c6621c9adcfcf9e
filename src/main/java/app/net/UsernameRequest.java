/*
 * Request body carrying the new name for HttpApi.updateUsername.
 */
package app.net;

public final class UsernameRequest {
    private final String username;

    public UsernameRequest(String username) {
        this.username = username;
    }

    public String getUsername() {
        return username;
    }
}
