package com.solvidor.clientcore.core.actions

import com.solvidor.clientcore.core.api.models.MessageTemplateEvent
import kotlinx.serialization.Serializable

/**
 * Represents an object encapsulating a template with its parameters.
 *
 * @property name The name of the template.
 * @property parameters Optional list of parameters for the template.
 */
@Serializable
data class TemplateObject(
    val name: String,
    val parameters: List<String>? = null
) {
    /**
     * The invoke operator lets TemplateObject(apiTemplate) read like a constructor call, passing
     * name and parameters straight through from MessageTemplateEvent.TemplateObject.
     */
    internal companion object {
        operator fun invoke(template: MessageTemplateEvent.TemplateObject) =
            TemplateObject(template.name, template.parameters)
    }
}
