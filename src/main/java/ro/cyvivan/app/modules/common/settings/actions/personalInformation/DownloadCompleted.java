/*
 * Immutable action carrying one success boolean, compared by value rather than identity.
 */
package ro.cyvivan.app.modules.common.settings.actions.personalInformation;

public final class DownloadCompleted implements PersonalInformationAction {
    public final boolean success;

    public DownloadCompleted(boolean success) {
        this.success = success;
    }

    public boolean equals(Object other) {
        // This is equal only when the other object is a DownloadCompleted with the same success
        // value. hashCode follows through Boolean.hashCode, so hashed lookups stay consistent.
        return this == other || (other instanceof DownloadCompleted && this.success == ((DownloadCompleted) other).success);
    }

    public int hashCode() {
        return Boolean.hashCode(this.success);
    }

    public String toString() {
        return "DownloadCompleted(success=" + this.success + ")";
    }
}
