/*
 * A named ArrayList of Filter entries, adding no behaviour.
 */
package ro.cyvivan.app.models.common;

import java.util.ArrayList;

public class FilterCollection extends ArrayList<Filter> {
	private static final long serialVersionUID = 1L;

	public FilterCollection() {
		super();
	}
}
