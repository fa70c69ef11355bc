/*
 * Immutable PermissionsState value holding one boolean flag, which may be false despite the class
 * name.
 */
package ro.cyvivan.app.modules.candidate.aiInterview.contract;

public final class PermissionsGranted implements PermissionsState {
    public final boolean granted;

    public PermissionsGranted(boolean granted) {
        this.granted = granted;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PermissionsGranted)) return false;
        PermissionsGranted that = (PermissionsGranted) o;
        // Equality and hash use only the flag, so new PermissionsGranted(true) equals any other
        // instance built with true, and toString gives PermissionsGranted(granted=true).
        return granted == that.granted;
    }

    @Override
    public int hashCode() {
        return Boolean.hashCode(granted);
    }

    @Override
    public String toString() {
        return "PermissionsGranted(granted=" + granted + ')';
    }
}
