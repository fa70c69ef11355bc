/*
 * Immutable action carrying one boolean, compared by value rather than identity.
 */
package ro.cyvivan.app.modules.common.settings.actions.deactivateAccount;

public final class UpdateDeletionFlag implements DeactivateAccountAction {
    public final boolean deleteAccount;

    public UpdateDeletionFlag(boolean deleteAccount) {
        this.deleteAccount = deleteAccount;
    }

    public boolean equals(Object other) {
        // For example, new UpdateDeletionFlag(true) equals another built with true, and hashCode
        // agrees because both go through Boolean.hashCode.
        return this == other || (other instanceof UpdateDeletionFlag && this.deleteAccount == ((UpdateDeletionFlag) other).deleteAccount);
    }

    public int hashCode() {
        return Boolean.hashCode(this.deleteAccount);
    }

    public String toString() {
        return "UpdateDeletionFlag(deleteAccount=" + this.deleteAccount + ")";
    }
}
