/*
 * Reads JSON bodies in the server's form into the API models with a Jackson ObjectMapper, checks
 * chosen fields, then turns each model back into a tree and compares it with the sent body.
 * assertWrittenBack walks the sent tree recursively, so every field sent must come back under its
 * own name with an equal value, while fields only the model writes are allowed.
 */
package ro.cyvivan.app.entity

import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.ObjectMapper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import ro.cyvivan.app.entity.candidate.GeneralObject
import ro.cyvivan.app.entity.openapi.JobDetail
import ro.cyvivan.app.entity.openapi.LoggedUserRead

/**
 * Bodies in the form the server sends are read into the models ApiService returns, with the
 * ObjectMapper the app's Retrofit client uses, and written back with the same field names.
 */
class DataModelJsonTest {

    /**
     * A default ObjectMapper fails on unknown properties, so reading "unknownField" below succeeds
     * only if the model itself ignores unknown fields.
     */
    private val mapper = ObjectMapper()

    /** Every field of [sent] comes back under the same name with the same value. */
    private fun assertWrittenBack(sent: JsonNode, written: JsonNode, path: String = "") {
        // Recurses only through what was sent: a missing field fails with its path, such as
        // /headerInfo/role, while extra written fields pass.
        if (sent.isObject) {
            sent.fieldNames().forEach { name ->
                assertTrue("$path/$name is not written back", written.has(name))
                assertWrittenBack(sent.get(name), written.get(name), "$path/$name")
            }
        } else if (sent.isArray) {
            // Arrays must match in size and then item by item, with paths such as /locations[0].
            assertEquals("$path size", sent.size(), written.size())
            for (i in 0 until sent.size()) assertWrittenBack(sent.get(i), written.get(i), "$path[$i]")
        } else if (sent.isNumber) {
            // Numbers are compared as doubles within 1e-9, so 15 read into a Long, or 4.5 into a
            // double, still matches the sent number.
            assertEquals(path, sent.asDouble(), written.asDouble(), 1e-9)
        } else {
            // Text, boolean and null nodes must be equal nodes.
            assertEquals(path, sent, written)
        }
    }

    @Test
    fun signInAnswerIsReadAndWrittenBack() {
        val body = """{"apiKey":"k-42","unknownField":1,"headerInfo":{"userId":7,"name":"Ana Pop",
            "email":"ana@example.org","role":"USER","nrUnseenNotifications":3,"walletCredits":12.5,
            "hasSubscription":true}}"""
        val user = mapper.readValue(body, LoggedUserRead::class.java)
        assertEquals("k-42", user.apiKey)
        assertEquals(7, user.headerInfo.userId)
        assertEquals("USER", user.headerInfo.role)
        // walletCredits is nullable, so it is unwrapped before the exact comparison.
        assertEquals(12.5, user.headerInfo.walletCredits!!, 0.0)

        val sent = mapper.readTree(body) as com.fasterxml.jackson.databind.node.ObjectNode
        // The model drops the unknown field, so it is taken out of the expected tree before the
        // comparison.
        sent.remove("unknownField")
        assertWrittenBack(sent, mapper.valueToTree(user))
    }

    @Test
    fun jobDetailWithNestedObjectsIsReadAndWrittenBack() {
        val body = """{"jobId":11,"title":"Android developer","slug":"android-developer-11",
            "locations":[{"name":"Cluj","slug":"cluj"}],"employmentTypes":["full-time"],"remote":true,
            "employer":{"employerName":"Acme","employerId":3,"rating":4.5,"premium":false},
            "benefits":[{"type":2}],"careerLevels":[{"name":"Middle"}],"vacancies":2,
            "timeSpentOn":15,"workplaceJob":true,"state":"open"}"""
        val job = mapper.readValue(body, JobDetail::class.java)
        assertEquals("Android developer", job.title)
        assertEquals("Cluj", job.locations!![0].name)
        assertEquals("Acme", job.employer!!.employerName)
        // timeSpentOn is read as a Long.
        assertEquals(15L, job.timeSpentOn)
        assertWrittenBack(mapper.readTree(body), mapper.valueToTree(job))
    }

    @Test
    fun generalObjectTakesTheVendorFieldAsItsName() {
        // A vendor-specific "_" field replaces name and clears id, wherever it stands.
        val list = mapper.readValue(
            """[{"id":5,"name":"Java","childList":[{"id":6,"name":"Kotlin"}]},{"id":5,"name":"a","_x":1}]""",
            Array<GeneralObject>::class.java
        )
        // An item with no "_" field keeps its name, and so does its nested child.
        assertEquals("Java", list[0].name)
        assertEquals("Kotlin", list[0].childList[0].name)
        assertEquals(0, list[1].id)
        assertEquals("_x", list[1].name)
    }
}
