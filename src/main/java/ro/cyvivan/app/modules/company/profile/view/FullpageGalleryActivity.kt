package ro.cyvivan.app.modules.company.profile.view

import android.os.Bundle
import androidx.activity.viewModels
import androidx.viewpager2.widget.ViewPager2
import ro.cyvivan.androidapp.R
import ro.cyvivan.app.entity.openapi.GalleryHelperClass
import ro.cyvivan.app.modules.BaseNavActivity
import ro.cyvivan.app.modules.company.profile.adapter.FullpageGalleryAdapter
import ro.cyvivan.app.modules.company.profile.viewmodel.CompanyProfileLoadingViewModel

/**
 * The employer's gallery, one image a page (written from its caller, ProfileActionCallback 9: the
 * images' addresses in "gallery", the tapped one's position in "gallery_position"). The view model
 * keeps the page shown; the title tells which of how many it is.
 */
class FullpageGalleryActivity : BaseNavActivity() {
    override fun getToolbarMode() = R.layout.toolbar
    override fun isBottomNavEnabled() = false

    val viewModel: CompanyProfileLoadingViewModel by viewModels()
    val galleryAdapter = FullpageGalleryAdapter()
    lateinit var pager: ViewPager2

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fullpage_gallery)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        pager = findViewById<ViewPager2>(R.id.fullpage_gallery_pager)!!
        val images = intent.getStringArrayListExtra("gallery").orEmpty()
        if (savedInstanceState == null) viewModel.currentPage = intent.getIntExtra("gallery_position", 0)
        pager.adapter = galleryAdapter
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                viewModel.currentPage = position
                title = getString(R.string.gallery_page, position + 1, images.size)
            }
        })
        galleryAdapter.submitList(images.mapIndexed { index, image -> GalleryHelperClass(index, image) }) {
            pager.setCurrentItem(viewModel.currentPage, false)
        }
    }
}
