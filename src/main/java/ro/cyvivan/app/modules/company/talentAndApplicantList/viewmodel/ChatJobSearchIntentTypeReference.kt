/*
 * Supplies Jackson with the ChatJobSearchIntent target type through a subclassed TypeReference.
 */
package ro.cyvivan.app.modules.company.talentAndApplicantList.viewmodel

import com.fasterxml.jackson.core.type.TypeReference

import ro.cyvivan.app.entity.openapi.ChatJobSearchIntent

class ChatJobSearchIntentTypeReference : TypeReference<ChatJobSearchIntent>()
