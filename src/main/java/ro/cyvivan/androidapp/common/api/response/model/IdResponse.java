/*
 * Jackson response model carrying one integer id, ignoring unknown JSON fields; setId returns this
 * for chaining.
 */
package ro.cyvivan.androidapp.common.api.response.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class IdResponse {
	private int id;

	public int getId() {
		return id;
	}

	public IdResponse setId(int id) {
		this.id = id;

		return this;
	}
}
