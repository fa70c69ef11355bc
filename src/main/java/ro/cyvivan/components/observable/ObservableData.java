package ro.cyvivan.components.observable;

/**
 * What an Observable hands its observers: a type ("ERROR", "HEADERS", "ADDED", "REMOVED",
 * "MODIFIED") and the data that goes with it.
 */
public class ObservableData {
    private final String type;
    private final Object data;

    public ObservableData(String type, Object data) {
        this.type = type;
        this.data = data;
    }

    public String getType() {
        return type;
    }

    public Object getData() {
        return data;
    }
}
