/*
 * Holds chat state in static fields shared across the process: a state flow of messages that
 * starts as an empty list, a second name for that same flow, and a current message that anyone can
 * set.
 */
package ro.cyvivan.app.modules.common.bia.dataSource;

import java.util.List;

import kotlin.collections.CollectionsKt;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import ro.cyvivan.app.entity.openapi.BiaMessage;

public abstract class BiaDataStore {
    public static final String emptyText = "";
    public static final MutableStateFlow<List<BiaMessage>> messages = StateFlowKt.MutableStateFlow(CollectionsKt.emptyList());
    public static final MutableStateFlow<List<BiaMessage>> messagesFlow = messages;
    /**
     * Null until some code assigns it, so readers must handle the unset case.
     */
    public static BiaMessage currentMessage;
}
