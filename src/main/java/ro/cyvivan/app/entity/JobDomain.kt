/*
 * Represents a job domain as an id plus a list of DomainItem entries and serves it as an
 * autocomplete suggestion whose filter key, value and string form all come from one formatted
 * name. Equality and hashing use only id and items, so two instances with equal contents match in
 * sets and maps.
 */
package ro.cyvivan.app.entity

import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import kotlinx.parcelize.Parcelize
import ro.cyvivan.components.editdialog.presenter.autocomplete.AutocompleteSuggestion

@Parcelize
@JsonIgnoreProperties(ignoreUnknown = true)
class JobDomain(var id: String = "",
                var items: List<DomainItem> = arrayListOf()) : Parcelable, AutocompleteSuggestion {

    private fun buildFormattedName() : String {
        val stringBuilder = StringBuilder()
        // sortedBy is stable, so items with equal has_child values keep their original order.
        val list = items.sortedBy {
            item -> item.has_child
        }
        // With sorted items A, B, C the result is "A<br> *B > C"; the first text is followed by a
        // line break and an asterisk, and " > " goes only between later items.
        for (i in list.indices) {
            if (i == 0)
                stringBuilder.append(list[i].text).append("<br> *")
            else {
                stringBuilder.append(list[i].text)

                if(i <= list.size - 2)
                    stringBuilder.append(" > ")

            }
        }
        return stringBuilder.toString()
    }



    override fun filterKey(): String {
       return buildFormattedName()
    }

    override fun getValue(): String {
        return buildFormattedName()
    }

    override fun describeContents(): Int {
        return 0
    }


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as JobDomain

        if (id != other.id) return false
        if (items != other.items) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + items.hashCode()
        return result
    }



    companion object {
        // Looks up the generated CREATOR field reflectively
        @Suppress("UNCHECKED_CAST")
        val creator: Parcelable.Creator<JobDomain> by lazy {
            JobDomain::class.java.getField("CREATOR").get(null) as Parcelable.Creator<JobDomain>
        }
    }

    override fun toString(): String {
        return buildFormattedName()
    }

}
