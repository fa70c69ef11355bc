/*
 * Binds the entire JSON string directly to clazz with this class's lazily created static mapper
 * and logs the result. No status or paging field is read first.
 */
package ro.cyvivan.app.components.network.api;

import android.util.Log;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ApiResponseCandidatesDetail <T>{

	public static final String TAG = "API_RESPONSE_CANDIDATES_DETAIL";   
	
	protected T responseObject;

	protected static ObjectMapper om;
	
	public ApiResponseCandidatesDetail(String jsonString, Class<T> clazz) throws JsonParseException, JsonMappingException, IOException{

		// Malformed or mismatched JSON throws from readValue. A bare JSON null returns null, and
		// the log call below then throws NullPointerException.
		responseObject = getOm().readValue(jsonString, clazz);
		Log.d("RESPONSE_OBJ", responseObject.toString());
	}

	@Override
    public String toString() {
        return "[responseObject=" + responseObject + "]";
    }
	
	public static ObjectMapper getOm() {
		if(om == null){
			om = new ObjectMapper();
		}
		return om;
	}

	public static void setOm(ObjectMapper om) {
		ApiResponseCandidatesDetail.om = om;
	}

	public T getResponseObject() {
		return responseObject;
	}

	public void setResponseObject(T responseObject) {
		this.responseObject = responseObject;
	}
	
	
	
}
