/*
 * Binds the whole JSON string to clazz with this class's lazily created static mapper and stores
 * the result as response. Nothing is logged or checked, so parse errors propagate from the
 * constructor.
 */
package ro.cyvivan.app.components.network.api;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;

public class ApiResponseSaveFolder <T>{

	public static final String TAG = "API_RESPONSE_SAVE_FOLDER";
	
	/**
	 * This is null when the JSON text is a bare null.
	 */
	private T response;
	
	protected static ObjectMapper om;
	
	public ApiResponseSaveFolder(String jsonString, Class<T> clazz) throws JsonParseException, JsonMappingException, IOException{

		response = getOm().readValue(jsonString, clazz);
		
	}
	
	public static ObjectMapper getOm() {
		if(om == null){
			om = new ObjectMapper();
		}
		return om;
	}
	public static void setOm(ObjectMapper om) {
		ApiResponseSaveFolder.om = om;
	}

	public T getResponse() {
		return response;
	}

	public void setResponse(T response) {
		this.response = response;
	}

}
