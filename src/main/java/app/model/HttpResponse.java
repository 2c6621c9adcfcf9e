package app.model;

/**
 * The envelope of every reply from the app's server: a status code (200 means done), a message
 * for the user and the body. Flomo answers with "code" and "message" instead.
 */
public final class HttpResponse<T> {
    public static final int OK = 200;

    private int code;
    /**
     * Text from the app's server. Flomo's text arrives in message instead.
     */
    private String msg;
    private String message;
    private T body;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getMessage() {
        return message;
    }

    public T getBody() {
        return body;
    }

    /**
     * Only code 200 counts as success. A reply with no code is read as 0 and fails.
     */
    public boolean isOk() {
        return code == OK;
    }

    @Override
    public String toString() {
        return "HttpResponse{code=" + code + ", msg=" + msg + ", body=" + body + "}";
    }
}
