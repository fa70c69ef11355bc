// Stand-in for the audio routing library LiveKit calls (see AbstractAudioSwitch).
package com.twilio.audioswitch;

import android.content.Context;
import android.media.AudioManager;

import java.util.List;

public class AudioSwitch extends AbstractAudioSwitch {
    public AudioSwitch(Context context, boolean loggingEnabled, AudioManager.OnAudioFocusChangeListener focusListener, List<Class<? extends AudioDevice>> preferredDevices) {
        super(context, focusListener, preferredDevices);
    }
}
