/*
 * Value-style stories action reporting a like with an undo flag. Equality, hash and text form
 * depend only on that flag, so two instances with the same flag compare equal and hash alike.
 */
package ro.cyvivan.app.modules.common.stories.presentation.ui.contract;

public final class LikeContract implements StoriesAction {
    public final boolean undo;

    public LikeContract(boolean undo) {
        this.undo = undo;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LikeContract)) {
            return false;
        }
        LikeContract likeContract = (LikeContract) obj;
        // A DislikeContract with the same flag is never equal, because the instanceof check fails
        // first.
        return this.undo == likeContract.undo;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.undo);
    }

    @Override
    public final String toString() {
        return "Like(undo=" + this.undo + ")";
    }
}
