/*
 * Wraps a ChatAPI so that each call and each listener change is logged on the chat API topic
 * before being forwarded unchanged to the wrapped instance. Each method first writes an info line
 * of the form "name() params: ..." and then calls the same method on api. The caller's callback is
 * passed through callbackLogger1 or callbackLogger2, depending on whether it takes one or two
 * arguments, together with the topic logger and the method name. A listener set on this object is
 * likewise wrapped in ChatAPIListenerLogger before it is stored on api.
 */
package com.solvidor.clientcore.core.logging

import com.solvidor.clientcore.core.api.ChatAPI
import com.solvidor.clientcore.core.api.ChatClientListener
import com.solvidor.clientcore.core.api.models.Conversation
import com.solvidor.clientcore.core.api.models.ConversationsPage
import com.solvidor.clientcore.core.api.models.CreateConversationParameters
import com.solvidor.clientcore.core.api.models.EventsPage
import com.solvidor.clientcore.core.api.models.GetConversationEventsParameters
import com.solvidor.clientcore.core.api.models.GetConversationMembersParameters
import com.solvidor.clientcore.core.api.models.GetConversationsParameters
import com.solvidor.clientcore.core.api.models.Member
import com.solvidor.clientcore.core.api.models.MembersPage
import com.solvidor.clientcore.core.api.models.MessageLocationEvent
import com.solvidor.clientcore.core.api.models.MessageTemplateEvent
import com.solvidor.clientcore.core.api.models.UpdateConversationParameters

/**
 * A decorator: it implements ChatAPI by delegating to api, so it can stand wherever the wrapped
 * instance would, and it adds logging around each call.
 */
internal class ChatAPILogger(private val api: ChatAPI, logger: LoggerAdapter) : ChatAPI {

    /**
     * Shadows the constructor parameter, so every log line in this class, and the logger given to
     * the callback and listener wrappers, uses the Topic.Api.Chat topic.
     */
    private val logger = logger.withTopic(Topic.Api.Chat)

    /**
     * The getter reads straight from api, so after a set it yields whatever api holds, which is
     * the ChatAPIListenerLogger wrapper and not the value that was passed in.
     */
    override var chatListener: ChatClientListener?
        get() = api.chatListener
        set(value) {
            // The message is passed as a lambda, so the string is built only if the logger invokes
            // it.
            logger.i { "setChatListener() params: $value" }
            // A null value stays null, so clearing the listener here also clears it on api instead
            // of leaving a wrapper around nothing.
            api.chatListener = value?.let { ChatAPIListenerLogger(it, this.logger) }
        }

    override fun getConversations(
        parameters: GetConversationsParameters?,
        callback: (Exception?, ConversationsPage?) -> Unit
    ) {
        // A callable reference's name is the bare function name, so this logs, for example,
        // "getConversations() params: null" when no parameters are given.
        logger.i { "${::getConversations.name}() params: $parameters" }
        // The wrapper from callbackLogger2 receives the same topic logger and method name, and it
        // is the callback that api actually invokes; the caller's callback is reached only through
        // it.
        api.getConversations(parameters, callbackLogger2(callback, logger, ::getConversations.name))
    }

    override fun getConversationMembers(
        cid: String,
        parameters: GetConversationMembersParameters?,
        callback: (Exception?, MembersPage?) -> Unit
    ) {
        logger.i { "${::getConversationMembers.name}() params: $cid, $parameters" }
        api.getConversationMembers(
            cid,
            parameters,
            callbackLogger2(callback, logger, ::getConversationMembers.name)
        )
    }

    override fun getConversationMember(
        cid: String,
        mid: String,
        callback: (Exception?, Member?) -> Unit
    ) {
        logger.i { "${::getConversationMember.name}() params: $cid, $mid" }
        api.getConversationMember(
            cid,
            mid,
            callbackLogger2(callback, logger, ::getConversationMember.name)
        )
    }

    override fun createConversation(
        parameters: CreateConversationParameters?,
        callback: (Exception?, conversation: String?) -> Unit
    ) {
        logger.i { "${::createConversation.name}() params: $parameters" }
        api.createConversation(
            parameters,
            callbackLogger2(callback, logger, ::createConversation.name)
        )
    }

    override fun joinConversation(cid: String, callback: (Exception?, memberId: String?) -> Unit) {
        logger.i { "${::joinConversation.name}() params: $cid" }
        api.joinConversation(cid, callbackLogger2(callback, logger, ::joinConversation.name))
    }

    override fun inviteToConversation(
        cid: String,
        username: String,
        callback: (Exception?, memberId: String?) -> Unit
    ) {
        logger.i { "${::inviteToConversation.name}() params: $cid, $username" }
        api.inviteToConversation(
            cid,
            username,
            callbackLogger2(callback, logger, ::inviteToConversation.name)
        )
    }

    /**
     * Callbacks that carry only an error go through callbackLogger1; those that also carry a
     * result go through callbackLogger2.
     */
    override fun leaveConversation(cid: String, callback: (Exception?) -> Unit) {
        logger.i { "${::leaveConversation.name}() params: $cid" }
        api.leaveConversation(cid, callbackLogger1(callback, logger, ::leaveConversation.name))
    }

    override fun updateConversation(
        conversationId: String,
        parameters: UpdateConversationParameters,
        callback: (Exception?, Conversation?) -> Unit
    ) {
        logger.i { "${::updateConversation.name}() params: $conversationId, $parameters" }
        api.updateConversation(
            conversationId,
            parameters,
            callbackLogger2(callback, logger, ::updateConversation.name)
        )
    }

    override fun deleteConversation(cid: String, callback: (Exception?) -> Unit) {
        logger.i { "${::deleteConversation.name}() params: $cid" }
        api.deleteConversation(
            cid,
            callbackLogger1(callback, logger, ::deleteConversation.name)
        )
    }

    override fun getConversationEvents(
        cid: String,
        parameters: GetConversationEventsParameters?,
        filterGroup: String,
        filterGroupVersion: Int,
        callback: (Exception?, EventsPage?) -> Unit
    ) {
        // All four arguments are logged in call order, so a call with cid "c1", null parameters,
        // group "g" and version 2 logs "getConversationEvents() params: c1, null, g, 2".
        logger.i { "${::getConversationEvents.name}() params: $cid, $parameters, $filterGroup, $filterGroupVersion" }
        api.getConversationEvents(
            cid,
            parameters,
            filterGroup,
            filterGroupVersion,
            callbackLogger2(callback, logger, ::getConversationEvents.name)
        )
    }

    override fun deleteEvent(id: Int, cid: String, callback: (Exception?) -> Unit) {
        logger.i { "${::deleteEvent.name}() params: $id, $cid" }
        api.deleteEvent(id, cid, callbackLogger1(callback, logger, ::deleteEvent.name))
    }

    override fun sendMessageSeenEvent(
        id: Int,
        cid: String,
        callback: (Exception?, eventId: String?) -> Unit
    ) {
        logger.i { "${::sendMessageSeenEvent.name}() params: $id, $cid" }
        // The event id comes before the conversation id here and in the log line above, matching
        // deleteEvent's argument order.
        api.sendMessageSeenEvent(
            id, cid,
            callbackLogger2(callback, logger, ::sendMessageSeenEvent.name)
        )
    }

    override fun sendMessageEvent(
        cid: String,
        text: String?,
        imageUrl: String?,
        videoUrl: String?,
        audioUrl: String?,
        fileUrl: String?,
        vCardUrl: String?,
        customBody: String?,
        location: MessageLocationEvent.Location?,
        template: Pair<MessageTemplateEvent.TemplateObject, MessageTemplateEvent.WhatsappObject>?,
        callback: (Exception?, eventId: String?) -> Unit
    ) {
        // Every payload field is logged, including those left null, which string templates render
        // as "null". This keeps the position of each field fixed in the line.
        logger.i {
            "${::sendMessageEvent.name}() params: $cid, $text, $imageUrl, $videoUrl, " +
                "$audioUrl, $fileUrl, $vCardUrl, $customBody, $location, $template"
        }
        api.sendMessageEvent(
            cid,
            text,
            imageUrl,
            videoUrl,
            audioUrl,
            fileUrl,
            vCardUrl,
            customBody,
            location,
            template,
            callbackLogger2(callback, logger, ::sendMessageEvent.name)
        )
    }

    override fun sendCustomEvent(
        cid: String,
        eventType: String,
        customData: String,
        callback: (Exception?, eventId: String?) -> Unit
    ) {
        // customData is logged before eventType with only a space between them, which is the
        // reverse of their order in the call below.
        logger.i { "${::sendCustomEvent.name}() params: $cid, $customData ${eventType}" }
        api.sendCustomEvent(
            cid,
            eventType,
            customData,
            callbackLogger2(callback, logger, ::sendCustomEvent.name)
        )
    }

    /**
     * Uses the same pattern as sendCustomEvent, but with no event type; the log shows only the
     * conversation id and customData.
     */
    override fun sendEphemeralEvent(
        cid: String,
        customData: String,
        callback: (Exception?, eventId: String?) -> Unit
    ) {
        logger.i { "${::sendEphemeralEvent.name}() params: $cid, $customData" }
        api.sendEphemeralEvent(
            cid,
            customData,
            callbackLogger2(callback, logger, ::sendEphemeralEvent.name)
        )
    }
}
