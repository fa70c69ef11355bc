/*
 * Maps selected ids to names from a loaded lookup list, posting them to the levels live data for
 * kind 0 and to the types live data otherwise.
 */
package ro.cyvivan.app.modules.company.addJob.viewModel

import ro.cyvivan.app.entity.company.GeneralData

class IdToNameMapper(
    private val selectedIds: ArrayList<*>?,
    private val viewModel: AddJobViewModel,
    private val kind: Int
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val loaded = value as List<GeneralData>
        val names = ArrayList<String>()
        (selectedIds ?: ArrayList<Any?>()).forEach { selected ->
            val id = selected as String
            // Names keep the order of selectedIds, and an id with no match adds nothing.
            loaded.forEach { data ->
                if (data.id == id) {
                    names.add(data.name.orEmpty())
                }
            }
        }
        if (kind == 0) viewModel.levelsLiveData.postValue(names) else viewModel.typesLiveData.postValue(names)
    }
}
