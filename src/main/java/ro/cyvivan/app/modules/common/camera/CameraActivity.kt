package ro.cyvivan.app.modules.common.camera

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.camera.core.CameraSelector
import ro.cyvivan.androidapp.databinding.ActivityCameraBinding
import ro.cyvivan.app.components.extensions.setSafeOnClickListener
import ro.cyvivan.stubs.camera.StandInCamera

/**
 * Takes the CV's photo: a shot of the front or back camera (CameraClickListener), or a picture
 * picked from the device's images; either opens CameraPreviewActivity, whose edited image is this
 * screen's result ("bitmap_uri"). The camera is a device: its pictures come from the stand-in of
 * stubs/camera.
 */
class CameraActivity : AppCompatActivity() {
    lateinit var binding: ActivityCameraBinding

    var cameraSelector: CameraSelector = CameraSelector.DEFAULT_FRONT_CAMERA

    /** Takes the pictures once the camera is started; none before. */
    var imageCapture: StandInCamera.Capture? = null

    /** The name of the last shot. */
    var fileName = ""

    /** The preview's result (the edited picture) is this screen's result. */
    val previewLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
        if (result.resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK, result.data)
            finish()
        }
    }

    /** A picture picked from the device's images goes to the preview. */
    val imagePickerLauncher = registerForActivityResult(ActivityResultContracts.OpenDocument()) { uri: Uri? ->
        if (uri != null && uri != Uri.EMPTY) {
            previewLauncher.launch(Intent(this, CameraPreviewActivity::class.java).putExtra("file_uri", uri.toString()))
        }
    }

    /** Before Android 11 the pictures are read once the storage permission is given. */
    val writePermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted: Boolean ->
        if (granted) imagePickerLauncher.launch(ro.cyvivan.app.components.helpers.PermissionsHelper.uploadImageMimeTypes)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCameraBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.switchCamera.setSafeOnClickListener(CameraClickListener(this, 0))
        binding.gallery.setSafeOnClickListener(CameraClickListener(this, 1))
        binding.shutter.setSafeOnClickListener(CameraClickListener(this, 2))
        startCameraShot()
    }

    /** Starts the chosen camera (again, after a switch). */
    fun startCameraShot() {
        imageCapture = StandInCamera.capture(this, cameraSelector)
    }
}
