/*
 * Parses a paged history response. Integer counters current, page and pages are read from the JSON
 * tree and logged, and total is kept as JSON text. Then the whole string is bound to clazz. Unlike
 * ApiResponseCandidates, the binding is not conditional on current, so a response with current 0
 * is still bound and logged as SUCCESS. All parsing goes through this class's lazily created
 * static mapper.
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
public class ApiResponseIstoric <T>{

	public static final String TAG = "API_RESPONSE_ISTORIC";   
	
	protected T responseObject;
	protected JsonNode jsonTree;

	protected int current = 0;
	protected int page = 0;
	protected int pages = 0;
	/**
	 * Holds "" only until the constructor replaces it with the node's JSON text.
	 */
	protected String total = "";

	protected static ObjectMapper om;
	
	public ApiResponseIstoric(String jsonString, Class<T> clazz) throws JsonParseException, JsonMappingException, IOException{

		jsonTree = getOm().readTree(jsonString);
		
		// A missing counter key makes get return null and throws NullPointerException. Text that
		// does not parse as an integer becomes 0.
		current = jsonTree.get("current").asInt();
		Log.d("CURRENT", String.valueOf(current));
		page = jsonTree.get("page").asInt();
		Log.d("PAGE", String.valueOf(page));
		pages = jsonTree.get("pages").asInt();
		Log.d("PAGES", String.valueOf(pages));
		// toString gives JSON text, not asText. A number 12 becomes "12", but a string "12" keeps
		// its quotes, and a JSON null becomes "null". A missing key throws NullPointerException.
		total = jsonTree.get("total").toString();
		Log.d("TOTAL", String.valueOf(total));

		Log.i(TAG, "SUCCESS");
		// The whole document is bound, so clazz must describe the top-level fields, including the
		// counters if it maps them.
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
		ApiResponseIstoric.om = om;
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

	public String getTotal() {
		return total;
	}

	public void setTotal(String total) {
		this.total = total;
	}

	
	
}
