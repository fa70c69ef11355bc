package ro.cyvivan.app.models.company;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/** An option in the order-history filter list: its name, the kind of row it is, and whether it is checked. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ExpListChildObject {
    private String name = "";
    private int type;
    private boolean checked;

    public String getName() { return name; }
    public int getType() { return type; }
    public boolean isChecked() { return checked; }
}
