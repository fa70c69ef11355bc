/*
 * Wraps a socket.io client behind the core SocketClient interface and turns socket and manager
 * events into connection-status and message callbacks on the delegate, each submitted to the
 * executor instead of run on the socket.io listener thread. The socket field gates the lifecycle:
 * connect acts only while it is null, disconnect clears it, and the query setters act only while
 * it is set. Token and session id are kept so the query string can be rebuilt when either changes.
 */
package com.solvidor.android_core

import com.solvidor.clientcore.core.actions.SocketConnectionFailedReason
import com.solvidor.clientcore.core.actions.SocketConnectionStatus
import com.solvidor.clientcore.core.actions.UnknownSocketEvent
import com.solvidor.clientcore.core.generateTimeStamp
import com.solvidor.clientcore.core.middlewares.ws.SocketClientDelegate
import com.solvidor.clientcore.core.middlewares.ws.SocketConfig
import io.socket.client.Ack
import io.socket.client.IO
import io.socket.client.Socket
import org.json.JSONObject
import java.net.URI
import java.net.URISyntaxException
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.ExecutorService

@InternalSolvidorAPI
class SocketClient(
    private val executor: ExecutorService,
    override var delegate: SocketClientDelegate? = null
) : com.solvidor.clientcore.core.middlewares.ws.SocketClient {
    /**
     * Non-null only between a connect whose host parsed as a URI and the next disconnect; while it
     * is set, options and token have been initialised by connect.
     */
    private var socket: Socket? = null
    private lateinit var options: IO.Options
    private lateinit var token: String
    private var sessionId: String? = null

    private fun createSocket(host: String, options: IO.Options) {
        // A host that is not a valid URI is caught here and leaves socket null, so no listeners
        // are registered and a later connect will try again.
        try {
            socket = IO.socket(URI(host), options)
            socket?.setupSubscriptions()
            socket?.connect()
        } catch (err: URISyntaxException) {
        }
    }

    private fun Socket.setupSubscriptions() {
        // socket.io passes the event name first, the payload next and an Ack last when the sender
        // asked for one; onSocketMessageEvent relies on that order.
        onAnyIncoming { os ->
            onSocketMessageEvent(os)
        }
        io().on("reconnect_failed") {
            onSocketDisconnect(it)
        }
        io().on("reconnect_attempt") {
            onReconnectAttempt(it)
        }
        on("connect") {
            onConnectEvent(it)
        }
        on("disconnect") {
            onIoDisconnectEvent(it)
        }
    }

    private fun notifyReconnecting(os: Any?) {
        delegate?.didReceiveNewSocketConnectionStatusEvent(
            status = SocketConnectionStatus.Reconnecting,
            failedReason = null,
            timestamp = generateTimeStamp(),
            reconnectionCount = (os as? Int)
        )
    }

    private fun onSocketDisconnect(os: Array<Any?>) {
        executor.submit { notifyDisconnectedStatus() }
    }

    private fun onConnectEvent(os: Array<Any?>) {
        executor.submit { notifyConnected() }
    }

    private fun onReconnectAttempt(os: Array<Any?>) {
        // The first argument is the attempt number; it is passed through as-is and becomes
        // reconnectionCount only if it is an Int, otherwise null.
        val whichAttempt = os[0]
        executor.submit { notifyReconnecting(whichAttempt) }
    }

    private fun onIoDisconnectEvent(os: Array<Any?>) {
        // Only the client-initiated and server-initiated reasons are reported; "ping timeout" and
        // any other reason fall through without a delegate call.
        when (os[0]) {
            "io client disconnect" -> {
                executor.submit { notifyClientDisconnected() }
            }

            "io server disconnect" -> {
                executor.submit { notifyServerDisconnected() }
            }

            "ping timeout" -> {
                // no status change is reported on a ping timeout
            }
        }
    }

    private fun notifyServerDisconnected() {
        delegate?.didReceiveNewSocketConnectionStatusEvent(
            status = SocketConnectionStatus.Disconnected,
            failedReason = SocketConnectionFailedReason.ServerDisconnected,
            timestamp = generateTimeStamp(),
            reconnectionCount = null
        )
    }

    private fun notifyClientDisconnected() {
        delegate?.didReceiveNewSocketConnectionStatusEvent(
            status = SocketConnectionStatus.Disconnected,
            failedReason = SocketConnectionFailedReason.ClientDisconnected,
            timestamp = generateTimeStamp(),
            reconnectionCount = null
        )
    }

    private fun onSocketMessageEvent(os: Array<Any?>) {
        // Events whose name is not a String or whose payload is not a JSONObject are dropped with
        // no ack and no delegate call.
        val eventName = os.getOrNull(0) as? String ?: return
        val evt = os.getOrNull(1) as? JSONObject ?: return
        // acknowledge the event when the sender expects an ack
        val ack = os.lastOrNull() as? Ack
        // The ack is sent with no arguments before the event is handed to the executor, so the
        // sender is acknowledged even if delegate handling is slow.
        ack?.call()
        // Mutates the received payload and overwrites any existing "type" key; e.g. event
        // "member:joined" with {"id":1} becomes {"id":1,"type":"member:joined"}, which is then
        // serialised to a string for UnknownSocketEvent.
        evt.put("type", eventName)
        executor.submit { notifySocketEvent(evt) }
    }

    private fun notifySocketEvent(event: JSONObject) {
        delegate?.didReceiveNewSocketEvent(UnknownSocketEvent(event.toString()))
    }

    private fun notifyDisconnectedStatus() {
        delegate?.didReceiveNewSocketConnectionStatusEvent(
            status = SocketConnectionStatus.Disconnected,
            failedReason = null,
            timestamp = generateTimeStamp(),
            reconnectionCount = null
        )
    }

    private fun notifyConnected() {
        delegate?.didReceiveNewSocketConnectionStatusEvent(
            status = SocketConnectionStatus.Connected,
            failedReason = null,
            timestamp = generateTimeStamp(),
            reconnectionCount = null
        )
    }

    private fun updateQuery() {
        // Replaces the whole query set in connect; e.g. token "abc" and sessionId "s1" give
        // "token=abc&session_id=s1", while a null sessionId gives just "token=abc".
        var query = "token=$token"
        if (sessionId != null) {
            query += "&session_id=$sessionId"
        }
        options.query = query
    }

    override fun connect(
        host: String,
        path: String,
        reconnectionAttempts: Number,
        reconnectionDelay: Number,
        randomizationFactor: Number,
        token: String,
        sessionId: String?,
        query: String
    ) {
        // A second connect while a socket exists is ignored, so a new host or new options take
        // effect only after disconnect.
        if (socket == null) {
            this.token = token
            this.sessionId = sessionId
            options = SocketConfig(
                query = query,
                path = path,
                reconnectionAttempts = reconnectionAttempts,
                reconnectionDelay = reconnectionDelay,
                randomizationFactor = randomizationFactor
            ).toSocketIoOptions()
            createSocket(host, options)
        }
    }

    override fun disconnect() {
        socket?.disconnect()
        // Clearing the field lets the next connect create a fresh socket and turns the query
        // setters into no-ops.
        socket = null
    }

    override fun emit(
        type: String,
        msg: Map<String, Any?>?,
        callback: (err: Exception?, info: String?) -> Unit
    ) {
        socket?.emit(type, JSONObject((msg ?: emptyMap<String, Any>()) as Map<*, *>))
    }

    override fun setConnectParamsSocketConfig(sessionId: String, token: String) {
        if (socket != null) {
            this.sessionId = sessionId
            this.token = token
            updateQuery()
        }
    }

    override fun setSocketSessionId(sessionId: String) {
        if (socket != null) {
            this.sessionId = sessionId
            updateQuery()
        }
    }

    override fun setSocketToken(token: String) {
        if (socket != null) {
            this.token = token
            updateQuery()
        }
    }

    override fun startVerifyResponseTimer(milliseconds: Number, callback: () -> Unit) {
        val startVerifyResponseTimer = "startVerifyResponseTimer"
        // Each call gets its own named, non-daemon Timer; cancelling it inside run lets that
        // timer's thread end once its single task has fired.
        val timer = Timer(startVerifyResponseTimer, false)
        val delay = milliseconds.toLong()
        val timerTask = object : TimerTask() {
            override fun run() {
                executor.submit {
                    callback()
                }
                timer.cancel()
            }
        }
        timer.schedule(timerTask, delay)
    }
}

private fun SocketConfig.toSocketIoOptions() = IO.Options().apply {
    forceNew = this@toSocketIoOptions.forceNew
    path = this@toSocketIoOptions.path
    transports = this@toSocketIoOptions.transports
    query = this@toSocketIoOptions.query
    reconnectionAttempts = this@toSocketIoOptions.reconnectionAttempts.toInt()
    // Multiplied by 1000 before being stored, so a reconnectionDelay of 2 becomes 2000 in
    // IO.Options, whose delays are in milliseconds.
    reconnectionDelay = this@toSocketIoOptions.reconnectionDelay.toLong() * 1000
    randomizationFactor = this@toSocketIoOptions.randomizationFactor.toDouble()
}
