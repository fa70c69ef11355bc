// Stand-in for the audio routing library that LiveKit's AudioSwitchHandler calls, which no
// registry here serves: the kinds of audio device a call can be routed to.
package com.twilio.audioswitch;

public abstract class AudioDevice {
    private final String name;

    AudioDevice(String name) { this.name = name; }

    public String getName() { return name; }

    @Override public String toString() { return getClass().getSimpleName() + "(" + name + ")"; }

    public static final class BluetoothHeadset extends AudioDevice { public BluetoothHeadset(String name) { super(name); } }

    public static final class WiredHeadset extends AudioDevice { public WiredHeadset(String name) { super(name); } }

    public static final class Earpiece extends AudioDevice { public Earpiece() { super("Earpiece"); } }

    public static final class Speakerphone extends AudioDevice { public Speakerphone() { super("Speakerphone"); } }
}
