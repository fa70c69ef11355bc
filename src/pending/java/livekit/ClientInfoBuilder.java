/*
 * Builder that fills in a client info message. Each setter first calls copyOnWrite, so the builder
 * works on its own copy and messages already built from it stay unchanged. It then forwards to the
 * message's own setter. Three setters write fixed values: the Android SDK kind, the version and
 * the OS name. The other two take strings from the caller.
 */
package livekit;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class ClientInfoBuilder extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {
    public final void setSdkAndroid() {
        copyOnWrite();
        ((LivekitModels$ClientInfo) this.instance).setSdk(ClientSdk.ANDROID);
    }

    public final void setVersion2() {
        copyOnWrite();
        ((LivekitModels$ClientInfo) this.instance).setVersion("2.22.0");
    }

    public final void setOsAndroid() {
        copyOnWrite();
        ((LivekitModels$ClientInfo) this.instance).setOs("android");
    }

    /**
     * The string is passed through as given, with no check.
     */
    public final void setOsVersion2(String str) {
        copyOnWrite();
        ((LivekitModels$ClientInfo) this.instance).setOsVersion(str);
    }

    public final void setDeviceModel2(String str) {
        copyOnWrite();
        ((LivekitModels$ClientInfo) this.instance).setDeviceModel(str);
    }

    public ClientInfoBuilder(GeneratedMessageLite defaultInstance) {
        super(defaultInstance);
    }
}
