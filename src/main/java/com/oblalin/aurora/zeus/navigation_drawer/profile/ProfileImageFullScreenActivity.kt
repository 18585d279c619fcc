package com.oblalin.aurora.zeus.navigation_drawer.profile

import android.os.Bundle
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide

/** Shows the image of the "imageUrl" extra full screen ("type": cover or profile). */
class ProfileImageFullScreenActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val image = ImageView(this)
        image.scaleType = ImageView.ScaleType.FIT_CENTER
        setContentView(image)
        Glide.with(this).load(intent.getStringExtra("imageUrl")).into(image)
    }
}
