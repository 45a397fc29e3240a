package cc.alvador.chejinjia

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import cc.alvador.lib.activity.ActivityStack
import java.io.File
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * The README's start command (not part of the test run): starts the replacement server and the app
 * from its launcher, lets the start run, prints the screen it arrives at and writes it to
 * target/start.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ShowStart : AppTest() {
    @Test
    fun show() {
        var screen = launch()
        val end = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < end) {
            shadowOf(android.os.Looper.getMainLooper()).idle()
            Thread.sleep(50)
            val intent = shadowOf(app).nextStartedActivity ?: continue
            @Suppress("UNCHECKED_CAST")
            val cls = Class.forName(intent.component!!.className) as Class<android.app.Activity>
            screen = Robolectric.buildActivity(cls, intent).setup().visible().get()
        }
        println("Arrived at: ${screen.javaClass.name} (server ${server.baseUrl}, activities ${ActivityStack.activities.map { it.javaClass.simpleName }})")
        val root: View = screen.window.decorView
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 1920)
        val bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val png = File("target/start.png")
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screen written to ${png.absolutePath}")
    }
}
