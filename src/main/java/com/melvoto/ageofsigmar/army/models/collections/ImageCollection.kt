/*
 * Saves picked images as JPEG files under the app's files folder and later deletes saved JPEGs
 * that no stored unit references. storeLocalImageUri has Picasso resize the image to a square the
 * width of the screen, then hands it to a LocalStorageTarget. That target writes the file and
 * reports its absolute path through ImageSaveListener. performCleanUp walks the same unit-images
 * folder and removes each JPEG whose path no AzyrUnit has in its image field.
 */
package com.melvoto.ageofsigmar.army.models.collections

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.DisplayMetrics
import android.util.Log
import com.melvoto.ageofsigmar.army.models.AzyrUnit
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import io.realm.RealmResults
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.UUID

class ImageCollection {
    private val TAG = "ImageCollection"

    companion object {
        /**
         * Picasso keeps only a weak reference to a Target, so each target is held here until its
         * load succeeds or fails; otherwise it could be garbage collected before any callback
         * runs.
         */
        private val pendingTargets = mutableSetOf<Target>()
    }

    interface ImageSaveListener {
        fun imageSaved(absoluteFile: File)
    }

    fun storeLocalImageUri(context: Context, uri: Uri, listener: ImageSaveListener) {
        val imagePath = context.filesDir
        val target = LocalStorageTarget(imagePath, listener)
        val metrics = DisplayMetrics()
        // The context must be an Activity, because the cast throws otherwise; it supplies the
        // display width used as the target size.
        val activity = context as Activity
        activity.windowManager.defaultDisplay.getMetrics(metrics)
        val size = metrics.widthPixels
        pendingTargets.add(target)
        // For example, on a 1080-pixel-wide screen the image is scaled to fit inside 1080×1080
        // without cropping.
        Picasso.with(context)
                .load(uri)
                .resize(size, size)
                .centerInside()
                .into(target)
    }

    private class LocalStorageTarget(private val localFolder: File, private val listener: ImageSaveListener) : Target {

        private val TAG = "ImageCollection"

        override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) {
            Log.d(TAG, "onBitmapLoaded() called with: bitmap = [" + bitmap + "], from = [" + from + "]")
            // The target releases its own strong reference first, since Picasso will make no
            // further calls to it.
            pendingTargets.remove(this)
            val imageFolder = File("$localFolder/unit-images")
            imageFolder.mkdirs()
            // A new UUID name per image means repeated saves never overwrite an earlier file.
            val imageFile = File(imageFolder, "${UUID.randomUUID()}.jpg")
            try {
                imageFile.createNewFile()
                val out = FileOutputStream(imageFile)
                try {
                    // The quality is 80 out of 100; the stream is closed in the finally block even
                    // if compressing or flushing throws.
                    bitmap?.compress(Bitmap.CompressFormat.JPEG, 80, out)
                    out.flush()
                } finally {
                    out.close()
                }
                // This is reached only when writing succeeded; an IOException is just logged and
                // the listener is not called.
                listener.imageSaved(imageFile.absoluteFile)
            } catch (e: IOException) {
                Log.e("IOException", e.localizedMessage)
            }
        }

        override fun onBitmapFailed(errorDrawable: Drawable?) {
            Log.d(TAG, "onBitmapFailed() called with: errorDrawable = [" + errorDrawable + "]")
            // On failure the target is dropped and the listener is never told.
            pendingTargets.remove(this)
        }

        override fun onPrepareLoad(placeHolderDrawable: Drawable?) {
            Log.d(TAG, "onPrepareLoad() called with: placeHolderDrawable = [" + placeHolderDrawable + "]")
        }
    }

    private fun deleteImage(image: String) {
        val file = File(image.replace("file://", ""))
        if (file.exists()) {
            if (file.delete()) {
                Log.d(TAG, "deleteImage: file Deleted: $image")
            } else {
                Log.d(TAG, "deleteImage: file not Deleted: $image")
            }
        } else {
            Log.d(TAG, "deleteImage: file not found: $image")
        }
    }

    fun performCleanUp(context: Context) {
        //clean up the images that are not used by any unit
        val units = UnitCollection().get()
        val imageFolder = File("${context.filesDir}/unit-images/")
        if (!imageFolder.exists()) {
            return
        }

        val files: MutableList<File> = mutableListOf()
        // listFiles returns null when the folder can't be read, which skips the loop below.
        var children = imageFolder.listFiles()?.toMutableList()

        // The loop drains the top-level list without descending into subfolders, keeping only
        // names ending in ".jpg".
        while (children != null && children.isNotEmpty()) {
            val child = children.removeAt(0)
            if (child.name.endsWith(".jpg")) {
                files.add(child)
            }
        }

        files.forEach { unitFile ->
            val filePathIdent = unitFile.path.orEmpty()
            // A file is treated as used only when some unit's image equals this path exactly.
            val usage = units.where().equalTo("image", filePathIdent).count()
            if (usage == 0L) {
                deleteImage(filePathIdent)
            }
        }
    }
}
