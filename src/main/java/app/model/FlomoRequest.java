package app.model;

/**
 * A memo sent to the user's own flomo URL.
 */
public final class FlomoRequest {
    /**
     * The memo text, which is the only field in the request body.
     */
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
