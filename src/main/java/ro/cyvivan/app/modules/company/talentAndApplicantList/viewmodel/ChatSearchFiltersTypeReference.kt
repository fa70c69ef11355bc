/*
 * Lets Jackson bind JSON to ChatSearchFilters by passing the type through this TypeReference
 * subclass.
 */
package ro.cyvivan.app.modules.company.talentAndApplicantList.viewmodel

import com.fasterxml.jackson.core.type.TypeReference

import ro.cyvivan.app.entity.openapi.ChatSearchFilters

class ChatSearchFiltersTypeReference : TypeReference<ChatSearchFilters>()
