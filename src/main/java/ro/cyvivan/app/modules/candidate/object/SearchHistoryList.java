/*
 * A typed ArrayList of SearchHistory entries that adds no behaviour of its own.
 */
package ro.cyvivan.app.modules.candidate.object;

import java.util.ArrayList;

public class SearchHistoryList extends ArrayList<SearchHistory> {
}
