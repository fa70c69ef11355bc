/*
 * Models one spoken language with a proficiency Level, read from JSON with unknown fields ignored
 * and passed between Android components as a Parcelable. For autocomplete, name serves as value
 * and display text, and its lowercased form as filter key.
 */
package ro.cyvivan.app.entity.candidate

import android.annotation.SuppressLint
import android.os.Parcelable

import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonIgnoreProperties

import java.util.Locale

import kotlinx.parcelize.Parcelize

import ro.cyvivan.app.components.helpers.parcelableCreator
import ro.cyvivan.components.editdialog.presenter.autocomplete.AutocompleteContract

@Parcelize
@JsonIgnoreProperties(ignoreUnknown = true)
data class SpokenLanguage(
  var language: String? = "",
  var name: String = "",
  var flagUrl: String = "",
  var level: Level = Level(),
  var highlight: Boolean? = false,
  var selected: Boolean = false
) : Parcelable, AutocompleteContract {
  @JsonIgnore
  @SuppressLint("DefaultLocale")
  override fun filterKey(): String {
    // Lowercases with the device's default locale, so "English" filters as "english".
    return name.lowercase(Locale.getDefault())
  }

  override fun getValue(): String {
    return name
  }

  override fun toString(): String {
    return name
  }

  companion object {
    /**
     * Built on first access and reused afterwards.
     */
    val creator: Parcelable.Creator<SpokenLanguage> by lazy { parcelableCreator<SpokenLanguage>() }
  }
}
