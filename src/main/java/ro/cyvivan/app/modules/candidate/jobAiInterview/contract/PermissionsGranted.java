/*
 * Carries a single granted flag as a ContractEvent, with equality, hashing and string form all
 * based on that flag.
 */
package ro.cyvivan.app.modules.candidate.jobAiInterview.contract;

public final class PermissionsGranted implements ContractEvent {

    public final boolean granted;

    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof PermissionsGranted)) return false;
        PermissionsGranted that = (PermissionsGranted) other;
        return this.granted == that.granted;
    }

    public int hashCode() {
        // Hashes the only field that equals compares, so equal events share a hash.
        return Boolean.hashCode(this.granted);
    }

    public String toString() {
        return "PermissionsGranted(granted=" + this.granted + ")";
    }

    public PermissionsGranted(boolean granted) {
        this.granted = granted;
    }
}
