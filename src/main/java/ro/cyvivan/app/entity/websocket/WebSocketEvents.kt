/*
 * Event names used over the websocket, kept as compile-time string constants so every use site
 * shares one spelling. The comments group the names by purpose. Each value is the exact string
 * passed around, so renaming a constant changes nothing at runtime, while editing a value changes
 * the event string at every use site.
 */
package ro.cyvivan.app.entity.websocket

object WebSocketEvents {

    // Base
    const val CONNECT = "connect"
    const val DISCONNECT = "disconnect"

    // Interview setup related events
    const val ONLINE = "online"
    const val AVAILABLE = "available"
    const val READY = "ready"
    const val SET_DOMAIN = "setDomain"
    const val SET_FILTER_DOMAIN = "setFilterDomain"
    const val SET_LOCATION = "setLocation"
    const val SET_FILTER_LOCATION = "setFilterLocation"
    const val SHOW_NOTIFICATION = "showNotification"


    // Interview actions related events
    const val INTERVIEW_START = "interviewStart"
    const val INTERVIEW_RESTART = "interviewRestart"
    const val INTERVIEW_NEXT = "interviewNext"
    const val INTERVIEW_CONNECTION_CLOSE = "interviewConnectionClose"
    /**
     * The constant's name differs from its value, and only the value "report" is the event string.
     */
    const val REPORT_ACTION = "report"
    const val REPORTED = "reported"
    const val SHARE_CONTACT_DATA = "shareContactData"
    const val REQUEST_CONTACT_DATA = "requestContactData"
    const val GRANT_CONTACT_DATA = "grantContactData"

    const val SOMETHING_IS_WRONG = "somethingIsWrong"

    // Interview status updates related events
    const val INTERVIEW_CONNECTED_WITH = "interviewConnectedWith"
    const val GRANT_CONTACT_DATA_NOTIFICATION = "grantContactDataNotification"
    const val REQUEST_CONTACT_DATA_NOTIFICATION = "requestContactDataNotification"
    const val JOINED_INTERVIEW_NOTIFICATION = "joinedInterviewNotification"

    /**
     * Unlike the camelCase values above, this value is hyphenated and must stay exactly as
     * written.
     */
    const val NOTIFICATION_LIVE_SESSION_STARTS = "live-session-starts"

    // Interview invites
    const val INTERVIEW_INVITE = "interviewInvite"
    const val INTERVIEW_INVITE_FAIL = "interviewInviteFail"
    const val INTERVIEW_INVITE_SUCCESS = "interviewInviteSuccess"

    // Video call invites
    const val VIDEO_CALL_INVITE_ACCEPTED = "videoCallInviteAccepted"
    const val VIDEO_CALL_INVITE_DECLINED = "videoCallInviteDeclined"
    const val VIDEO_CALL_START = "videoCallStart"
    const val VIDEO_CALL_END = "videoCallEnd"
    const val VIDEO_CALL_CONNECTION_CREATED = "videoCallConnectionCreated"
    const val INTERVIEW_CONNECTION_CREATED = "interviewConnectionCreated"

}
