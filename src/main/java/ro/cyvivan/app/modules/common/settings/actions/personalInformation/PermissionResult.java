/*
 * Immutable action holding a granted boolean, compared by value.
 */
package ro.cyvivan.app.modules.common.settings.actions.personalInformation;

public final class PermissionResult implements PersonalInformationAction {
    public final boolean granted;

    public PermissionResult(boolean granted) {
        this.granted = granted;
    }

    public boolean equals(Object other) {
        // A PermissionResult(false) equals any other PermissionResult(false) but never one built
        // with true, and hashCode matches through Boolean.hashCode.
        return this == other || (other instanceof PermissionResult && this.granted == ((PermissionResult) other).granted);
    }

    public int hashCode() {
        return Boolean.hashCode(this.granted);
    }

    public String toString() {
        return "PermissionResult(granted=" + this.granted + ")";
    }
}
