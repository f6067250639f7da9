package com.app

import android.graphics.Bitmap
import android.graphics.Canvas
import java.io.File
import org.junit.Test

/**
 * The README's start command: the app started through its manifest's launcher, with the stand-in
 * server behind it; prints what the screen shows and writes a picture of it to target/screen.png.
 */
class StartApp : AppTest() {

    @Test
    fun start() {
        val splash = launchApp()
        val screen = follow(splash)
        idle(1000)
        println("Screen: ${screen.javaClass.name}")
        visibleTexts(screen).forEach { println("  $it") }
        val view = screen.window.decorView
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        File("target").mkdirs()
        File("target/screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Picture: target/screen.png")
    }
}
