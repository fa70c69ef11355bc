/*
 * Hosts a CameraX `PreviewView` inside Compose and binds a preview use case to the current
 * lifecycle owner. The factory creates the view once and hands it to the caller. Each update pass
 * asks for the process camera provider and binds once that future completes on the main thread.
 */
package ro.cyvivan.app.components.compose.view.custom

import android.annotation.SuppressLint
import androidx.camera.core.CameraSelector
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.google.common.util.concurrent.ListenableFuture

/**
 * Shows a camera preview bound to the current lifecycle owner.
 *
 * @param modifier modifier applied to the preview view
 * @param selector camera to show
 * @param onPreviewViewChange called once the preview view has been created
 */
@Composable
fun CameraPreview(
    modifier: Modifier = Modifier,
    selector: CameraSelector = CameraSelector.DEFAULT_BACK_CAMERA,
    onPreviewViewChange: (PreviewView) -> Unit = {}
) {
    // This Context is used both to fetch the camera provider and to get the main executor.
    val context = LocalContext.current

    // The camera opens and closes with this owner's lifecycle.
    val lifecycleOwner = LocalLifecycleOwner.current

    // `update` runs after `factory` and again on later recompositions, so binding can be requested
    // more than once for the same view.
    AndroidView(
        factory = { ctx ->
            val previewView = PreviewView(ctx)

            previewView.implementationMode = PreviewView.ImplementationMode.COMPATIBLE

            onPreviewViewChange(previewView)

            previewView
        },
        modifier = modifier,
        update = { previewView ->
            val future = ProcessCameraProvider.getInstance(context)

            future
                .addListener(
                    { bindCamera(future, lifecycleOwner, selector, previewView) },
                    ContextCompat.getMainExecutor(context)
                )
        }
    )
}

@SuppressLint("RestrictedApi")
private fun bindCamera(
    cameraProviderFuture: ListenableFuture<ProcessCameraProvider>,
    lifecycleOwner: LifecycleOwner,
    cameraSelector: CameraSelector,
    previewView: PreviewView
) {
    // The listener runs only after the future has completed, so `get()` returns without blocking
    // the main thread.
    val cameraProvider: ProcessCameraProvider = cameraProviderFuture.get()

    val preview = Preview.Builder().build()

    // The preview frames render into the hosted view's surface.
    preview.setSurfaceProvider(previewView.surfaceProvider)

    try {
        // Unbinding first clears use cases bound by an earlier pass, so repeated updates leave
        // only this preview bound.
        cameraProvider.unbindAll()

        cameraProvider.bindToLifecycle(
            lifecycleOwner = lifecycleOwner,
            cameraSelector = cameraSelector,
            preview
        )
    } catch (e: Exception) {
        // A binding failure is only printed, which leaves the view without frames.
        e.printStackTrace()
    }
}
