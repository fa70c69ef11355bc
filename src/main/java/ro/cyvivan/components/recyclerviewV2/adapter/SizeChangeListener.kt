/*
 * Reports the new item count to a DialogActionHandler each time an AsyncListDiffer commits a list.
 */
package ro.cyvivan.components.recyclerviewV2.adapter

import androidx.recyclerview.widget.AsyncListDiffer
import ro.cyvivan.app.modules.company.profile.adapter.ActivationMapAdapter
import ro.cyvivan.app.modules.company.profile.view.DialogActionHandler

class SizeChangeListener<T>(
        adapter: ActivationMapAdapter,
        private val sizeCallback: DialogActionHandler
) :
    AsyncListDiffer.ListListener<T> {

    /**
     * Only the size of currentList is passed on; previousList is not read.
     */
    override fun onCurrentListChanged(previousList: MutableList<T>, currentList: MutableList<T>) {
        sizeCallback.invoke(currentList.size)
    }
}
