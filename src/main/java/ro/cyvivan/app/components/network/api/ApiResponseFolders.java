/*
 * Takes the top-level "folders" node from a JSON response and binds only that node to clazz. The
 * tree parsed by this class's lazily created static mapper is kept and exposed through
 * getJsonTree.
 */
package ro.cyvivan.app.components.network.api;

import android.util.Log;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;

public class ApiResponseFolders <T>{

	public static final String TAG = "API_RESPONSE_FOLDERS";   
	
	protected T responseObject;
	protected JsonNode jsonTree;

	protected static ObjectMapper om;
	
	public ApiResponseFolders(String jsonString, Class<T> clazz) throws JsonParseException, JsonMappingException, IOException{

		jsonTree = getOm().readTree(jsonString);
		
		// If the response has no "folders" key, node is null and the log line below throws
		// NullPointerException before any binding.
		JsonNode node = jsonTree.get("folders");
		
		Log.d("RESPONSE_OBJ", "RESP: " + node.toString());

		
		// The subtree is turned back into JSON text and parsed again. For {"folders":[...]}, only
		// the array is bound, so clazz must fit its shape, for example an array class.
		responseObject = getOm().readValue(node.toString(), clazz);
		
	}

	public static ObjectMapper getOm() {
		if(om == null){
			om = new ObjectMapper();
		}
		return om;
	}

	public static void setOm(ObjectMapper om) {
		ApiResponseFolders.om = om;
	}

	public T getResponseObject() {
		return responseObject;
	}

	public void setResponseObject(T responseObject) {
		this.responseObject = responseObject;
	}

	@Override
	public String toString() {
		return "responseObject= " + responseObject;
	}

	public JsonNode getJsonTree() {
		return jsonTree;
	}

	public void setJsonTree(JsonNode jsonTree) {
		this.jsonTree = jsonTree;
	}

	
}
