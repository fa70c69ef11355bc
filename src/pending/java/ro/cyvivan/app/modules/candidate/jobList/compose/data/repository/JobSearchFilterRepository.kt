package ro.cyvivan.app.modules.candidate.jobList.compose.data.repository

import ro.cyvivan.app.components.compose.network.BaseRepository
import ro.cyvivan.app.entity.candidate.JobSearch

class JobSearchFilterRepository : BaseRepository() {
    
    /**
     * Only benefits marked selected are sent, and their ids are turned into strings.
     */
    fun getSelectedBenefitIds(jobSearch: JobSearch): List<String> =
        jobSearch.benefits.filter { it.selected }.map { it.id.toString() }
    
    /**
     * A null careerLevels list counts as no filter, and entries without an id are dropped.
     */
    fun getCareerLevelIds(jobSearch: JobSearch): List<String> =
        (jobSearch.careerLevels ?: arrayListOf()).mapNotNull { it.id }
    
    fun getDomainIds(jobSearch: JobSearch): List<String> =
        (jobSearch.domain ?: arrayListOf()).map { it.id.toString() }
    
    fun getEmploymentTypeIds(jobSearch: JobSearch): List<String> =
        (jobSearch.employmentType ?: arrayListOf()).mapNotNull { it.id }
    
    fun getSpokenLanguageIds(jobSearch: JobSearch): List<String> =
        jobSearch.spokenLanguages.mapNotNull { it.id }
}
