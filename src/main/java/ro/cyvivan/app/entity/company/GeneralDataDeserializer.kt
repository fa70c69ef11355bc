/*
 * Turns a JSON object into a GeneralData by reading it as a tree, walking its field names one by
 * one, collecting the known keys into locals and building the result once at the end. A field
 * whose name contains an underscore and is not one of the standard keys acts as the item's name,
 * and when one is present the id is dropped. Array children under childList are converted element
 * by element through the same codec, so nested lists keep their order.
 */
package ro.cyvivan.app.entity.company

import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.deser.std.StdDeserializer
import timber.log.Timber

class GeneralDataDeserializer : StdDeserializer<GeneralData>(GeneralData::class.java) {

    override fun deserialize(p: JsonParser, ctxt: DeserializationContext): GeneralData {
        val mapper = p.codec
        val node = mapper.readTree<JsonNode>(p)

        val fieldNames = node.fieldNames()
        var hasUnderscoreField = false
        var underscoreFieldName: String? = null
        var id: String? = null
        var name: String? = null
        var selected = false
        var identifier: String? = null
        var icon: String? = null
        var childList: ArrayList<GeneralData>? = null
        while (fieldNames.hasNext()) {
            val fieldName = fieldNames.next()
            val field = node.get(fieldName)
            // The first non-standard field containing "_" supplies the name and drops the id
            if (fieldName.contains("_") && !STANDARD_FIELDS.contains(fieldName)) {
                if (!hasUnderscoreField) {
                    Timber.d("underscore field found")
                    hasUnderscoreField = true
                    underscoreFieldName = fieldName
                } else {
                    Timber.d("additional underscore field ignored")
                }
            } else {
                when (fieldName) {
                    "id" -> if (!hasUnderscoreField) {
                        // textValue yields null for a non-text node, so a numeric id ends up null.
                        id = field?.textValue()
                    }
                    "name" -> if (underscoreFieldName == null) {
                        name = field?.textValue()
                    }
                    "selected" -> selected = field?.asBoolean(false) ?: false
                    "identifier" -> identifier = field?.textValue()
                    "icon" -> icon = field?.textValue()
                    "childList" -> if (field != null && field.isArray) {
                        // A childList that is missing or not an array leaves childList null, while
                        // an empty array gives an empty list.
                        childList = arrayListOf<GeneralData>()
                        val iterator = field.iterator()
                        while (iterator.hasNext()) {
                            childList.add(mapper.treeToValue(iterator.next(), GeneralData::class.java))
                        }
                    }
                }
            }
        }
        // Example: {"id":"7","name":"A","x_y":1} gives id null and name "x_y", even though id was
        // read before the underscore field appeared.
        return GeneralData(
            id.takeIf { underscoreFieldName == null },
            name.takeIf { underscoreFieldName == null } ?: underscoreFieldName,
            selected,
            identifier,
            icon,
            childList
        )
    }

    companion object {
        private val STANDARD_FIELDS = setOf("id", "name", "selected", "identifier", "icon", "childList")
    }
}
