// Stand-in for the audio routing library that LiveKit's AudioSwitchHandler calls, which no
// registry here serves: the members LiveKit calls, routing a call's sound through the platform's
// AudioManager (the phone's earpiece and speaker; headsets are not looked for).
package com.twilio.audioswitch;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public abstract class AbstractAudioSwitch {
    private final AudioManager audioManager;
    private final AudioManager.OnAudioFocusChangeListener focusListener;
    private final List<Class<? extends AudioDevice>> preferredDevices;
    private final List<AudioDevice> devices = new ArrayList<>();
    private Function2<? super List<? extends AudioDevice>, ? super AudioDevice, Unit> listener;
    private AudioDevice selected;
    private boolean manageAudioFocus = true;
    private int focusMode = AudioManager.AUDIOFOCUS_GAIN_TRANSIENT;
    private int audioMode = AudioManager.MODE_IN_COMMUNICATION;
    private int usage = AudioAttributes.USAGE_VOICE_COMMUNICATION;
    private int contentType = AudioAttributes.CONTENT_TYPE_SPEECH;
    private AudioFocusRequest focusRequest;
    private int savedMode;
    private boolean savedSpeakerphone;

    AbstractAudioSwitch(Context context, AudioManager.OnAudioFocusChangeListener focusListener, List<Class<? extends AudioDevice>> preferredDevices) {
        this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        this.focusListener = focusListener;
        this.preferredDevices = preferredDevices;
    }

    /** Lists the devices, picks the first preferred one and tells the listener. */
    public void start(Function2<? super List<? extends AudioDevice>, ? super AudioDevice, Unit> listener) {
        this.listener = listener;
        devices.clear();
        // Each start lists the earpiece and the speaker and nothing else, and the list stays as it
        // is until the next start, so the listener is called only from start and selectDevice. The
        // library instead calls the listener again whenever the available devices change.
        devices.add(new AudioDevice.Earpiece());
        devices.add(new AudioDevice.Speakerphone());
        selected = null;
        for (Class<? extends AudioDevice> kind : preferredDevices) {
            for (AudioDevice d : devices) if (selected == null && kind.isInstance(d)) selected = d;
        }
        if (selected == null) selected = devices.get(0);
        listener.invoke(new ArrayList<>(devices), selected);
    }

    /** Takes the audio focus and mode for the call and routes the sound to the selected device. */
    public void activate() {
        savedMode = audioManager.getMode();
        savedSpeakerphone = audioManager.isSpeakerphoneOn();
        if (manageAudioFocus) {
            focusRequest = new AudioFocusRequest.Builder(focusMode)
                    .setAudioAttributes(new AudioAttributes.Builder().setUsage(usage).setContentType(contentType).build())
                    .setOnAudioFocusChangeListener(focusListener)
                    .build();
            audioManager.requestAudioFocus(focusRequest);
        }
        audioManager.setMode(audioMode);
        route();
    }

    /** Gives the focus back and puts the mode and speaker as they were. */
    public void stop() {
        if (focusRequest != null) audioManager.abandonAudioFocusRequest(focusRequest);
        focusRequest = null;
        audioManager.setMode(savedMode);
        audioManager.setSpeakerphoneOn(savedSpeakerphone);
        listener = null;
    }

    public void selectDevice(AudioDevice device) {
        selected = device;
        route();
        if (listener != null) listener.invoke(new ArrayList<>(devices), selected);
    }

    private void route() {
        audioManager.setSpeakerphoneOn(selected instanceof AudioDevice.Speakerphone);
    }

    public AudioDevice getSelectedAudioDevice() { return selected; }

    public List<AudioDevice> getAvailableAudioDevices() { return new ArrayList<>(devices); }

    public void setManageAudioFocus(boolean manage) { manageAudioFocus = manage; }

    public void setForceHandleAudioRouting(boolean force) { }

    public void setFocusMode(int mode) { focusMode = mode; }

    public void setAudioStreamType(int type) { }

    public void setAudioMode(int mode) { audioMode = mode; }

    public void setAudioAttributeUsageType(int type) { usage = type; }

    public void setAudioAttributeContentType(int type) { contentType = type; }
}
