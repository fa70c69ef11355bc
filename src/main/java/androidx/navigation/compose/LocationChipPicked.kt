package androidx.navigation.compose

import android.content.Context
import androidx.compose.runtime.MutableState
import com.google.android.libraries.places.api.model.AutocompletePrediction
import kotlinx.coroutines.flow.MutableStateFlow
import ro.cyvivan.app.entity.Place
import ro.cyvivan.app.modules.company.resumeListFilter.compose.presentation.ui.actions.LocationSearchAction
import ro.cyvivan.app.modules.company.resumeListFilter.compose.presentation.ui.actions.PlaceSelected

// Only the location search's case (1, a suggestion chip picked) is written here; the whole
// first-commit file waits in src/pending/java (same path): case 0 is navigation-compose's NavHost code.
class LocationChipPicked(
    @JvmField val d: Context,
    @JvmField val e: MutableStateFlow<String>,
    @JvmField val b: (LocationSearchAction) -> Unit,
    @JvmField val c: MutableState<Place?>,
    @JvmField val f: MutableState<List<AutocompletePrediction>>,
    @JvmField val g: MutableState<Boolean>,
    @JvmField val i_2: MutableState<Boolean>
) : Function1<Any?, Any?> {
    @JvmField val a: Int = 1

    override fun invoke(textRes: Any?): Any? {
        // The argument must be an Int string resource id. The resolved text goes to the
        // flow and also becomes the Place name.
        val text = d.getString(textRes as Int)
        e.value = text
        // [c] is written before the action is built because PlaceSelected reads the place
        // back from [c].
        c.value = Place(text)
        // The list is cleared and both flags are set before notifying [b], so the callback
        // sees the updated state.
        f.value = emptyList()
        g.value = true
        i_2.value = false
        b.invoke(PlaceSelected(c.value))
        return Unit
    }
}
