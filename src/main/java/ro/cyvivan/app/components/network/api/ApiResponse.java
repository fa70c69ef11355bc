/*
 * Parses a JSON string into a tree with a lazily created static mapper and keeps the text of its
 * top-level "response" field.
 */
package ro.cyvivan.app.components.network.api;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ApiResponse <T>{

	public static final String TAG = "API_RESPONSE";
	
	private JsonNode jsonTree;
	private String response;

	/**
	 * This mapper is shared only by ApiResponse instances; the other response classes each declare
	 * their own. setOm replaces it for later constructions.
	 */
	protected static ObjectMapper om;
	
	public ApiResponse(String jsonString, Class<T> clazz) throws JsonParseException, JsonMappingException, IOException{

		jsonTree = getOm().readTree(jsonString);
		// If there is no "response" key, get returns null and this line throws
		// NullPointerException. A number value is kept as its text.
		response = jsonTree.get("response").asText();
				
	}
	
	public static ObjectMapper getOm() {
		if(om == null){
			om = new ObjectMapper();
		}
		return om;
	}
	public static void setOm(ObjectMapper om) {
		ApiResponse.om = om;
	}

	public String getResponse() {
		return response;
	}

	public void setResponse(String response) {
		this.response = response;
	}
	
}
