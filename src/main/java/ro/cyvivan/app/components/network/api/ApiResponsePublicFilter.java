/*
 * Binds a JSON string to the fixed PublicFilter type with this class's lazily created static
 * mapper. Because the target type is fixed, the constructor takes no class argument.
 */
package ro.cyvivan.app.components.network.api;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;

import ro.cyvivan.app.models.company.PublicFilter;

public class ApiResponsePublicFilter {

	protected static ObjectMapper om;

	protected PublicFilter responseObject;

	public ApiResponsePublicFilter(String jsonString) throws JsonParseException, JsonMappingException, IOException{

		// Malformed JSON, or JSON that does not fit PublicFilter, throws. A bare JSON null leaves
		// responseObject null without an error, because nothing here dereferences it.
		responseObject = getOm().readValue(jsonString, PublicFilter.class);

	}

	public PublicFilter getResponseObject() {
		return responseObject;
	}

	public void setResponseObject(PublicFilter responseObject) {
		this.responseObject = responseObject;
	}

	public static ObjectMapper getOm() {
		if(om == null){
			om = new ObjectMapper();
		}
		return om;
	}

	public static void setOm(ObjectMapper om) {
		ApiResponsePublicFilter.om = om;
	}

	@Override
    public String toString() {
        return "[responseObject=" + responseObject + "]";
    }
}
