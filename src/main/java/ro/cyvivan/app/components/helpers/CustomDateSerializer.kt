/*
 * Writes a Date as a JSON string with the shared API date-time formatter from DateFormatHelper,
 * the same one the deserializer parses with, so dates keep one format both ways.
 */
package ro.cyvivan.app.components.helpers

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonProcessingException
import com.fasterxml.jackson.databind.JsonSerializer
import com.fasterxml.jackson.databind.SerializerProvider
import java.io.IOException
import java.util.Date

class CustomDateSerializer : JsonSerializer<Date>()
{
    @Throws(IOException::class, JsonProcessingException::class)
    override fun serialize(date: Date, generator: JsonGenerator, provider: SerializerProvider)
    {
        generator.writeString(DateFormatHelper.dateTimeFormatter.format(date))
    }
}
