/*
 * Supplies ViewPager2 with fragments kept in a list in the order they were added. Each position
 * returns the instance stored there.
 */
package ro.cyvivan.app.components.viewpager

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import java.util.ArrayList

class MainPagerAdapter(fragmentActivity: FragmentActivity) : FragmentStateAdapter(fragmentActivity) {

    private val items = ArrayList<Fragment>()

    fun addFragment(fragment: Fragment){
        items.add(fragment)
    }

    override fun getItemCount(): Int = items.size
    /**
     * Returns the stored instance rather than creating a new one, so positions must lie within the
     * fragments added so far.
     */
    override fun createFragment(position: Int): Fragment = items[position]

}
