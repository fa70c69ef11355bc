/*
 * Decodes the picture named by the "file_uri" extra once in onCreate, keeps it in previewBitmap
 * and shows it, then hands each of the five buttons a PreviewActionListener with its own option
 * number.
 */
package ro.cyvivan.app.modules.common.camera

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import ro.cyvivan.androidapp.databinding.ActivityCameraPreviewBinding
import ro.cyvivan.app.components.extensions.setSafeOnClickListener

/**
 * Shows the shot (or picked picture) named by "file_uri" to turn or mirror it
 * (PreviewActionListener); saving it ends the screen with its file as "bitmap_uri".
 */
class CameraPreviewActivity : AppCompatActivity() {
    lateinit var binding: ActivityCameraPreviewBinding

    /**
     * The decoded picture, or null when it could not be read.
     */
    var previewBitmap: Bitmap? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCameraPreviewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // A missing extra becomes an empty string rather than null before parsing.
        val uri = Uri.parse(intent.getStringExtra("file_uri").orEmpty())
        // A failure to open or decode, or a null stream, leaves previewBitmap null, so the image
        // view shows nothing.
        previewBitmap = runCatching { contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) } }.getOrNull()
        binding.buttonView.setImageBitmap(previewBitmap)
        // The option numbers 0 to 4 follow these buttons in order.
        binding.rotateLeft.setSafeOnClickListener(PreviewActionListener(this, 0))
        binding.rotateRight.setSafeOnClickListener(PreviewActionListener(this, 1))
        binding.flipHorizontal.setSafeOnClickListener(PreviewActionListener(this, 2))
        binding.flipVertical.setSafeOnClickListener(PreviewActionListener(this, 3))
        binding.save.setSafeOnClickListener(PreviewActionListener(this, 4))
    }
}
