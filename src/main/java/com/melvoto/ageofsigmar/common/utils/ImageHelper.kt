package com.melvoto.ageofsigmar.common.utils

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.net.Uri

import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat

import com.facebook.drawee.drawable.ScalingUtils
import com.facebook.drawee.view.SimpleDraweeView
import com.melvoto.ageofsigmar.R

object ImageHelper {

    fun setImageResource(context: Context, imageName: String, imageView: SimpleDraweeView) {
        imageView.setImageURI(Uri.parse("res:///" + getDrawableResource(context, imageName)))
    }

    fun getDrawableResource(context: Context, imageName: String) : Int {
        return context.resources.getIdentifier(imageName, "drawable", context.packageName)
    }

    fun setImageResource(imageView: SimpleDraweeView, imageResource: Int) {
        imageView.setImageURI(Uri.parse("res:///" + imageResource))
    }

    fun updateImage(unitImage: SimpleDraweeView, image: String, custom: Boolean) {

        val scaleType = if(custom) {
            ScalingUtils.ScaleType.CENTER_CROP
        } else {
            ScalingUtils.ScaleType.CENTER_INSIDE
        }

        val hierarchy = unitImage.hierarchy
        // The scale type is written only when it differs, and comparing by reference works because
        // the ScaleType constants are single shared instances.
        if (hierarchy.actualImageScaleType !== scaleType) {
            hierarchy.actualImageScaleType = scaleType
        }
        unitImage.setImageURI(image)
    }

    fun applyPortLogo(logo: SimpleDraweeView, portName: String?) {
        if (portName != null) {
            // The checks run in order and the first substring match wins; a null or unmatched name
            // leaves the view's current image as it was.
            if (portName.contains("Barak-Thryng")) {
                ImageHelper.setImageResource(logo, R.drawable.ic_whaos_barak_thryng)
            } else if (portName.contains("Barak-Urbaz")) {
                ImageHelper.setImageResource(logo, R.drawable.ic_whaos_barak_urbaz)
            } else if (portName.contains("Barak-Zon")) {
                ImageHelper.setImageResource(logo, R.drawable.ic_whaos_barak_zon)
            } else if (portName.contains("Barak-Mhornar")) {
                ImageHelper.setImageResource(logo, R.drawable.ic_whaos_barak_mhornar)
            } else if (portName.contains("Barak-Zilfin")) {
                ImageHelper.setImageResource(logo, R.drawable.ic_whaos_barak_zilfin)
            } else if (portName.contains("Barak-Nar")) {
                ImageHelper.setImageResource(logo, R.drawable.ic_whaos_barak_nar)
            }
        }
    }

    fun setImageResourceTinted(imageView: SimpleDraweeView, imageResource: Int, colorResource: Int) {
        var drawable = ContextCompat.getDrawable(imageView.context, imageResource)
        if (drawable != null) {
            // mutate() keeps the filter off other drawables loaded from the same resource; SRC_IN
            // keeps the image's alpha and replaces its colour.
            drawable.mutate().setColorFilter(ContextCompat.getColor(imageView.context, colorResource), PorterDuff.Mode.SRC_IN)
        }
        imageView.setImageDrawable(drawable)
    }

	// Wrapped and mutated so the drawable can be tinted on its own
	fun wrapDrawable(context: Context, resource: Int): Drawable? {
		val drawable = ContextCompat.getDrawable(context, resource)
		// Gives null when the resource cannot be loaded.
		return drawable?.let {
			DrawableCompat.wrap(it).mutate()
		}
	}
}
