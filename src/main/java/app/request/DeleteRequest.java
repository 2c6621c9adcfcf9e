package app.request;

/**
 * Names what to delete: a notification by id or a backup by its file name.
 */
public final class DeleteRequest {
    private Integer id;
    private String fileName;

    public DeleteRequest(int id) {
        this.id = id;
    }

    public DeleteRequest(String fileName) {
        this.fileName = fileName;
    }

    public Integer getId() {
        return id;
    }

    public String getFileName() {
        return fileName;
    }
}
