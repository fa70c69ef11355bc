/*
 * Parses a paged list response. The JSON is read once as a tree to take the integer counters
 * current, page, pages and total, and each counter is logged. Only when current is non-zero is the
 * whole string parsed a second time and bound to clazz. Both parses use this class's lazily
 * created static mapper. Getters expose the counters, the tree and the bound object, and setters
 * can overwrite them.
 */
package ro.cyvivan.app.components.network.api;

import android.util.Log;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ApiResponseCandidates <T>{

	public static final String TAG = "API_RESPONSE_CANDIDATES";   
	
	protected T responseObject;
	protected JsonNode jsonTree;

	/**
	 * The counters start at 0 and are overwritten in the constructor.
	 */
	protected int current = 0;
	protected int page = 0;
	protected int pages = 0;
	protected int total = 0;

	protected static ObjectMapper om;
	
	public ApiResponseCandidates(String jsonString, Class<T> clazz) throws JsonParseException, JsonMappingException, IOException{

		jsonTree = getOm().readTree(jsonString);
		
		// A missing key makes get return null, which throws NullPointerException. Text that does
		// not parse as an integer gives 0.
		current = jsonTree.get("current").asInt();
		Log.d("CURRENT", String.valueOf(current));
		page = jsonTree.get("page").asInt();
		Log.d("PAGE", String.valueOf(page));
		pages = jsonTree.get("pages").asInt();
		Log.d("PAGES", String.valueOf(pages));
		total = jsonTree.get("total").asInt();
		Log.d("TOTAL", String.valueOf(total));
		// A current of 0 counts as failure and responseObject stays null. For example, current 0
		// with total 5 still gives getResponseObject() == null and toString
		// "[responseObject=null]".
		if(current == 0){
			Log.e(TAG, "FAIL");
		}else{
			Log.i(TAG, "SUCCESS");
			// The whole document is bound, not a sub-node, so clazz must model the top-level
			// fields. The ignoreUnknown annotation here applies to this wrapper, not to clazz.
			responseObject = getOm().readValue(jsonString, clazz);
			Log.d("RESPONSE_OBJ", responseObject.toString());
		}
		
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
		ApiResponseCandidates.om = om;
	}

	public T getResponseObject() {
		return responseObject;
	}

	public void setResponseObject(T responseObject) {
		this.responseObject = responseObject;
	}

	public JsonNode getJsonTree() {
		return jsonTree;
	}

	public void setJsonTree(JsonNode jsonTree) {
		this.jsonTree = jsonTree;
	}

	public int getCurrent() {
		return current;
	}

	public void setCurrent(int current) {
		this.current = current;
	}

	public int getPage() {
		return page;
	}

	public void setPage(int page) {
		this.page = page;
	}

	public int getPages() {
		return pages;
	}

	public void setPages(int pages) {
		this.pages = pages;
	}

	public int getTotal() {
		return total;
	}

	public void setTotal(int total) {
		this.total = total;
	}
	
}
