package ro.cyvivan.app.modules.candidate.jobAiInterview.compose.presentation.ui.state;

public final class JobAudioInterviewUiState {

    public final boolean isLoading;
    public final boolean inCall;
    public final boolean isSpeaking;
    public final boolean isSpeakerOn;

    /**
     * Only bit 2 is read: mask 0 gives inCall true, mask 2 gives inCall false, and every other
     * flag is false.
     */
    public JobAudioInterviewUiState(int mask) {
        this(false, (mask & 2) == 0, false, false);
    }

    // Each set bit of the mask keeps the corresponding value of the given state.
    public static JobAudioInterviewUiState copy(JobAudioInterviewUiState state, boolean z, boolean z2, boolean z3, boolean z4, int i) {
        // Bits are 1 isLoading, 2 inCall, 4 isSpeaking, 8 isSpeakerOn; mask 14 replaces only
        // isLoading.
        if ((i & 1) != 0) { z = state.isLoading; }
        if ((i & 2) != 0) { z2 = state.inCall; }
        if ((i & 4) != 0) { z3 = state.isSpeaking; }
        if ((i & 8) != 0) { z4 = state.isSpeakerOn; }
        // A null state throws here even when no mask bit is set.
        state.getClass();
        return new JobAudioInterviewUiState(z, z2, z3, z4);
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
        int result = ((Boolean.hashCode(this.isLoading) * 31 + Boolean.hashCode(this.inCall)) * 31 + Boolean.hashCode(this.isSpeaking)) * 31;
        return Boolean.hashCode(this.isSpeakerOn) + result;
    }

    public String toString() {
        return "JobAudioInterviewUiState(isLoading=" + this.isLoading + ", inCall=" + this.inCall + ", isSpeaking=" + this.isSpeaking + ", isSpeakerOn=" + this.isSpeakerOn + ")";
    }

    public JobAudioInterviewUiState(boolean z, boolean z2, boolean z3, boolean z4) {
        this.isLoading = z;
        this.inCall = z2;
        this.isSpeaking = z3;
        this.isSpeakerOn = z4;
    }
}
