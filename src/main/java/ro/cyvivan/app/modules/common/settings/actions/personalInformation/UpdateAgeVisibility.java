/*
 * Immutable action carrying a visible boolean, compared by value.
 */
package ro.cyvivan.app.modules.common.settings.actions.personalInformation;

public final class UpdateAgeVisibility implements PersonalInformationAction {
    public final boolean visible;

    public UpdateAgeVisibility(boolean visible) {
        this.visible = visible;
    }

    public boolean equals(Object other) {
        // Equality looks only at the visible flag, so UpdateAgeVisibility(true) equals every other
        // instance built with true, and hashCode agrees through Boolean.hashCode.
        return this == other || (other instanceof UpdateAgeVisibility && this.visible == ((UpdateAgeVisibility) other).visible);
    }

    public int hashCode() {
        return Boolean.hashCode(this.visible);
    }

    public String toString() {
        return "UpdateAgeVisibility(visible=" + this.visible + ")";
    }
}
