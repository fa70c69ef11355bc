/*
 * A job-list repository that adds nothing to BaseRepository.
 */
package ro.cyvivan.app.modules.candidate.jobList.compose.data.repository;

import ro.cyvivan.app.components.compose.network.BaseRepository;

public final class JobListRepository extends BaseRepository {
}
