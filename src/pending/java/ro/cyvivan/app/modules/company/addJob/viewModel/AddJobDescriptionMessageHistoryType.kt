/*
 * A Jackson type token that keeps AIChatMessageHistory's full type for deserialization.
 */
package ro.cyvivan.app.modules.company.addJob.viewModel

import com.fasterxml.jackson.core.type.TypeReference
import ro.cyvivan.app.entity.openapi.AIChatMessageHistory

class AddJobDescriptionMessageHistoryType : TypeReference<AIChatMessageHistory>()
