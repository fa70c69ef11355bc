package ro.cyvivan.app.models.common;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/** One kind of notification the account can receive, and whether it is on. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class NotificationSettings {
    private String id = "";
    private String name = "";
    private boolean enabled;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public boolean isEnabled() { return enabled; }
    public void setEnabled(boolean enabled) { this.enabled = enabled; }
}
