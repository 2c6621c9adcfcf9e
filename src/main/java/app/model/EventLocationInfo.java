package app.model;

/**
 * Extra info of an event, stored as Gson JSON in Event.location; taskId names the linked task
 * (several ids may be joined by "#").
 */
public final class EventLocationInfo {
    /**
     * Several ids share this one string, joined by "#", so a single id can't contain "#".
     */
    private String taskId;

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }
}
