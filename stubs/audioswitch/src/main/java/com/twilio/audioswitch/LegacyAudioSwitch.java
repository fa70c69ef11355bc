// Stand-in for the audio routing library LiveKit calls (see AbstractAudioSwitch).
package com.twilio.audioswitch;

import android.content.Context;
import android.media.AudioManager;

import java.util.List;

public class LegacyAudioSwitch extends AbstractAudioSwitch {
    public LegacyAudioSwitch(Context context, boolean loggingEnabled, AudioManager.OnAudioFocusChangeListener focusListener, List<Class<? extends AudioDevice>> preferredDevices) {
        super(context, focusListener, preferredDevices);
    }
}
