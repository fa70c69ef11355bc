/*
 * A BaseRepository subclass with no added fields or methods.
 */
package ro.cyvivan.app.modules.common.keywordSearch.data.repository;

import ro.cyvivan.app.components.compose.network.BaseRepository;

public final class KeywordSearchRepository extends BaseRepository {
}
