/*
 * Value-style stories action reporting a dislike with an undo flag. Equality, hash and text form
 * depend only on that flag, so two instances with the same flag compare equal and hash alike.
 */
package ro.cyvivan.app.modules.common.stories.presentation.ui.contract;

public final class DislikeContract implements StoriesAction {
    public final boolean undo;

    public DislikeContract(boolean undo) {
        this.undo = undo;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DislikeContract)) {
            return false;
        }
        DislikeContract dislikeContract = (DislikeContract) obj;
        // Equality is exact-class by instanceof, so a LikeContract with the same flag is never
        // equal to a DislikeContract.
        return this.undo == dislikeContract.undo;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.undo);
    }

    @Override
    public final String toString() {
        return "Dislike(undo=" + this.undo + ")";
    }
}
