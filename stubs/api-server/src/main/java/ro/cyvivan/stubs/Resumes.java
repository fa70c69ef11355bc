// Stand-in for the app's backend, which can't be had: the data of the candidates' own résumés on
// the stand-in server (P07), one object per server (Store.part), kept by user id.
package ro.cyvivan.stubs;

import java.util.LinkedHashMap;
import java.util.Map;

public final class Resumes {
    /** The stand-in's outbox of verification texts: number -> the last code sent to it. */
    public final Map<String, String> sentCodes = new LinkedHashMap<>();
    /** The number each user asked to verify (user id -> number). */
    final Map<Integer, String> pendingNumber = new LinkedHashMap<>();
}
