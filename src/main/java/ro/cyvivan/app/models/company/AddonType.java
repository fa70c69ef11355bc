/*
 * An add-on that changes a job's credit cost, read from JSON. isEmpty, equals and hashCode all
 * rest on the id alone, so two add-ons with the same id count as one whatever their names or
 * credit values, and an id of 0 means none is chosen.
 */
package ro.cyvivan.app.models.company;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * An add-on to a job: a reactivation, which multiplies the job type's credits, or the apply
 * booster, which adds credits.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AddonType {
    private int id;
    private String name = "";
    private float creditMultiplier;
    private int additionalCredits;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public float getCreditMultiplier() { return creditMultiplier; }
    public void setCreditMultiplier(float creditMultiplier) { this.creditMultiplier = creditMultiplier; }
    public int getAdditionalCredits() { return additionalCredits; }
    public void setAdditionalCredits(int additionalCredits) { this.additionalCredits = additionalCredits; }

    /** No add-on chosen. */
    @JsonIgnore
    public boolean isEmpty() {
        // An id left at its default 0, as in a freshly built or unfilled instance, counts as no
        // add-on.
        return id == 0;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof AddonType && id == ((AddonType) o).id;
    }

    @Override
    public int hashCode() {
        // The id itself is the hash, consistent with equals comparing ids only.
        return id;
    }
}
