package app.event2;

/**
 * Spacer row model of the event-type list; it carries no data and binds to the 40dp space layout.
 */
public final class BackupState {
}
