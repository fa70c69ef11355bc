/*
 * Adds nothing to BaseRepository; all of its behavior is inherited.
 */
package ro.cyvivan.app.modules.common.filters.repository;

import ro.cyvivan.app.components.compose.network.BaseRepository;

public final class FiltersRepository extends BaseRepository {
}
