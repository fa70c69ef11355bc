package ro.cyvivan.app.models.common;

/** One option of a CV search filter: its position or id, its label and whether it is chosen. */
public class Filter {
    private int id;
    private String name;
    private boolean checked;

    public Filter(int id, String name) {
        this(id, name, false);
    }

    public Filter(int id, String name, boolean checked) {
        this.id = id;
        this.name = name;
        this.checked = checked;
    }

    public int getId() { return id; }
    public String getName() { return name; }
    public boolean isChecked() { return checked; }
    public void setChecked(boolean checked) { this.checked = checked; }

    @Override
    public String toString() {
        return name;
    }
}
