package app.request;

/**
 * Asks for a whole list; it carries no filter, so it is sent as an empty object.
 */
public final class ListRequest {
}
