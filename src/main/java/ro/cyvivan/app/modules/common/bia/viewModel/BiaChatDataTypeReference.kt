/*
 * Jackson type token for reading JSON into one BiaChatData.
 */
package ro.cyvivan.app.modules.common.bia.viewmodel

import com.fasterxml.jackson.core.type.TypeReference
import ro.cyvivan.app.entity.openapi.BiaChatData

class BiaChatDataTypeReference : TypeReference<BiaChatData>()
