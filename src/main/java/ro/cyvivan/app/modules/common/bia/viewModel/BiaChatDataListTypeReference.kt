/*
 * Jackson type token for reading JSON into a list of BiaChatData.
 */
package ro.cyvivan.app.modules.common.bia.viewmodel

import com.fasterxml.jackson.core.type.TypeReference
import ro.cyvivan.app.entity.openapi.BiaChatData

class BiaChatDataListTypeReference : TypeReference<List<BiaChatData>>()
