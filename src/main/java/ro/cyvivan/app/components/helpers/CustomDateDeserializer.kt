package ro.cyvivan.app.components.helpers

import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonProcessingException
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.JsonDeserializer
import java.io.IOException
import java.text.ParseException
import java.util.Date

/**
 * This class is used by Jackson library to parse the API response.
 * To make it work, we only need to change the default `Date` deserializer so that it works with our date format.
 *
 * */

class CustomDateDeserializer : JsonDeserializer<Date>()
{
    @Throws(IOException::class, JsonProcessingException::class)
    override fun deserialize(jsonParser: JsonParser, ctxt: DeserializationContext?): Date
    {
        // Reads the token text, which must match API_FULL_DATE_TIME_FORMAT, with a zone offset
        // such as +02:00.
        val timeStampString = jsonParser.text
        return try
        {
            DateFormatHelper.dateTimeFormatter.parse(timeStampString) ?: Date()
        }
        catch (pe: ParseException) {
            // A malformed date is rethrown unchecked and aborts the whole parse instead of leaving
            // the field null.
            throw RuntimeException(pe)
        }
    }
}
