/*
 * Builds a GeneralObject from a JSON object by reading known keys into local defaults and then
 * constructing the result once at the end. The whole object is read as a tree, and its fields are
 * walked in document order. Any extra key that starts with an underscore is a vendor field: its
 * key replaces the name and forces the id to 0. The childList array is converted element by
 * element through the same codec.
 */
package ro.cyvivan.app.entity.candidate

import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.ObjectCodec
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.deser.std.StdDeserializer

class GeneralObjectDeserializer : StdDeserializer<GeneralObject>(GeneralObject::class.java) {

    companion object {
        /**
         * None of these keys starts with an underscore, so every underscore-prefixed key counts as
         * a vendor field.
         */
        private val STANDARD_FIELDS = setOf("id", "name", "status", "message", "parentId", "label", "selected", "childList")
    }

    override fun deserialize(p: JsonParser, ctxt: DeserializationContext): GeneralObject {
        val codec: ObjectCodec = p.codec
        // Reading the full tree first lets the keys arrive in any order and lets children be
        // converted from their subtrees.
        val node: JsonNode = codec.readTree(p)

        var id = 0
        var name: String = ""
        var status = 0
        var message: String = ""
        var parentId: Int? = null
        var label: String = ""
        var selected = false
        var childList: MutableList<GeneralObject> = ArrayList<GeneralObject>()

        // check if there is a vendor specific name
        var hasVendorField = false
        var vendorName: String? = null

        val fieldNames: Iterator<String> = node.fieldNames()
        while (fieldNames.hasNext()) {
            val fieldName = fieldNames.next()
            val fieldValue: JsonNode? = node.get(fieldName)

            // check if vendor specific value exists
            if (fieldName.startsWith("_") && !STANDARD_FIELDS.contains(fieldName)) {
                // Only the first underscore key in document order is kept. Later ones, and the
                // values of all of them, are ignored.
                if (!hasVendorField) {
                    // get the first vendor field
                    hasVendorField = true
                    vendorName = fieldName
                }

                continue
            }

            // Keys that are not listed here and do not start with an underscore fall through and
            // are skipped.
            when (fieldName) {
                "id" -> id = if (hasVendorField) {
                    // hasVendorSpecific field so, this value is not longer id
                    0
                } else {
                    // asInt also parses numeric text, so "12" gives 12, while any other non-number
                    // gives 0.
                    fieldValue?.asInt(0) ?: 0
                }
                "name" -> if (vendorName == null) {
                    // textValue is null for non-text nodes, so a number here becomes "".
                    name = fieldValue?.textValue() ?: ""
                }
                "status" -> status = fieldValue?.asInt(0) ?: 0
                "message" -> message = fieldValue?.textValue() ?: ""
                "parentId" -> parentId = if (fieldValue != null && fieldValue.isInt) {
                    fieldValue.asInt()
                } else {
                    null
                }
                "label" -> label = fieldValue?.textValue() ?: ""
                "selected" -> selected = fieldValue?.asBoolean(false) ?: false
                "childList" -> {
                    if (fieldValue != null && fieldValue.isArray) {
                        childList = ArrayList()
                        for (childNode in fieldValue) {
                            // If the value is empty or not an array, childList stays empty.
                            childList.add(codec.treeToValue(childNode, GeneralObject::class.java))
                        }
                    }
                }
            }
        }

        // The vendor check is repeated here because a vendor key that follows "id" is found only
        // after the id was read. For example, {"id":7,"_abc":1,"name":"x"} yields id 0 and name
        // "_abc".
        return GeneralObject(
            if (hasVendorField) 0 else id,
            vendorName ?: name,
            status,
            message,
            parentId,
            label,
            selected,
            childList
        )
    }
}
