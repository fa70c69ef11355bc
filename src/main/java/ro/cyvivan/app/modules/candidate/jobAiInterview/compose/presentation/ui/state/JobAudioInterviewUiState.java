/*
 * Holds the four on/off flags of an audio interview screen as an immutable value, with equality,
 * hashing and printing based on all four. Updates build a new instance through copy, whose mask
 * picks which flags come from the old state and which come from the arguments.
 */
package ro.cyvivan.app.modules.candidate.jobAiInterview.compose.presentation.ui.state;

public final class JobAudioInterviewUiState {

    public final boolean isLoading;
    public final boolean inCall;
    public final boolean isSpeaking;
    public final boolean isSpeakerOn;

    /**
     * Sets inCall to true only when bit 2 of the mask is clear, and sets every other flag to
     * false: mask 0 gives inCall true, and mask 2 gives inCall false.
     */
    public JobAudioInterviewUiState(int mask) {
        this(false, (mask & 2) == 0, false, false);
    }

    // Each set bit of the mask keeps the corresponding value of the given state.
    public static JobAudioInterviewUiState copy(JobAudioInterviewUiState state, boolean isLoading, boolean inCall, boolean isSpeaking, boolean isSpeakerOn, int mask) {
        // Mask 14 (binary 1110) keeps inCall, isSpeaking and isSpeakerOn from the state and takes
        // only isLoading from the argument.
        if ((mask & 1) != 0) { isLoading = state.isLoading; }
        if ((mask & 2) != 0) { inCall = state.inCall; }
        if ((mask & 4) != 0) { isSpeaking = state.isSpeaking; }
        if ((mask & 8) != 0) { isSpeakerOn = state.isSpeakerOn; }
        // Throws NullPointerException for a null state even when no mask bit reads its fields.
        state.getClass();
        return new JobAudioInterviewUiState(isLoading, inCall, isSpeaking, isSpeakerOn);
    }

    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof JobAudioInterviewUiState)) return false;
        JobAudioInterviewUiState that = (JobAudioInterviewUiState) other;
        if (this.isLoading != that.isLoading) return false;
        if (this.inCall != that.inCall) return false;
        if (this.isSpeaking != that.isSpeaking) return false;
        return this.isSpeakerOn == that.isSpeakerOn;
    }

    public int hashCode() {
        // Combines the fields with multiplier 31 in declaration order, so states that are equal
        // under equals also hash alike.
        int result = ((Boolean.hashCode(this.isLoading) * 31 + Boolean.hashCode(this.inCall)) * 31 + Boolean.hashCode(this.isSpeaking)) * 31;
        return Boolean.hashCode(this.isSpeakerOn) + result;
    }

    public String toString() {
        return "JobAudioInterviewUiState(isLoading=" + this.isLoading + ", inCall=" + this.inCall + ", isSpeaking=" + this.isSpeaking + ", isSpeakerOn=" + this.isSpeakerOn + ")";
    }

    public JobAudioInterviewUiState(boolean isLoading, boolean inCall, boolean isSpeaking, boolean isSpeakerOn) {
        this.isLoading = isLoading;
        this.inCall = inCall;
        this.isSpeaking = isSpeaking;
        this.isSpeakerOn = isSpeakerOn;
    }
}
