/*
 * Robolectric tests for library helpers: colour and value interpolation, a children-alpha
 * animation property, theme overlay wrapping, MediaStore and URL loaders, request tags, suppressed
 * exceptions, and the image engine's decoder and transformation pipeline. context is the test
 * application, used by the tests that need resources or views. The decoder and transformation
 * helpers at the end wrap lambdas into the interfaces the engine test feeds in.
 */
package app

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.widget.FrameLayout
import android.view.View
import androidx.appcompat.view.ContextThemeWrapper
import app.ads2.DrawableDecoder
import app.core.Transformation
import app.core.Source
import app.imagerequest.ImageRequest
import app.imagerequest.Options
import app.imagerequest.RequestTags
import app.intercept.EngineInterceptor
import app.request.DecoderFactory
import app.request.EventListener
import app.size.Dimension
import app.size.Size
import clean.phonecleaner.R
import coil.request.DefaultRequestOptions
import coil.request.Parameters
import com.bumptech.glide.load.Options as GlideOptions
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.resource.bitmap.VideoDecoder
import com.bumptech.glide.signature.ObjectKey
import glide.loaders.GlideUrlLoader
import glide.loaders.MediaStoreImageLoader
import glide.loaders.MediaStoreVideoLoader
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import motion.ArgbEvaluator
import motion.ChildrenAlphaProperty
import motion.MotionUtils
import okhttp3.Headers
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import theme.ThemeEnforcement
import util.errors.SuppressAwareHelper

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LibraryPiecesTwoTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun argbEvaluatorBlendsColourInLinearLightAndAlphaDirectly() {
        // -1 is opaque white; halfway from black gives 0xBA rather than 0x80, because the colour
        // channels are blended in linear light and converted back.
        assertEquals(0xFFBABABA.toInt(), ArgbEvaluator.INSTANCE.evaluate(0.5f, 0xFF000000.toInt(), -1))
        // Alpha blends straight: transparent to opaque at 0.5 gives 0x80, while both colours stay
        // black.
        assertEquals(0x80000000.toInt(), ArgbEvaluator.INSTANCE.evaluate(0.5f, 0, 0xFF000000.toInt()))
        // At fraction 0 the start colour comes back unchanged.
        assertEquals(0xFF102030.toInt(), ArgbEvaluator.INSTANCE.evaluate(0f, 0xFF102030.toInt(), -1))
    }

    @Test
    fun lerpClampedMapsTheRangeAndClampsOutsideIt() {
        // 50 is a quarter of the way through 0 to 200, giving 25 of 0 to 100; -10 and 300 clamp to
        // 0 and 100.
        assertEquals(25f, MotionUtils.lerpClamped(0f, 100f, 0f, 200f, 50f), 1e-4f)
        assertEquals(0f, MotionUtils.lerpClamped(0f, 100f, 0f, 200f, -10f), 0f)
        assertEquals(100f, MotionUtils.lerpClamped(0f, 100f, 0f, 200f, 300f), 0f)
    }

    @Test
    fun childrenAlphaPropertySetsThePresentChildrenAndRemembersTheValue() {
        val group = FrameLayout(context).apply { addView(View(context)); addView(View(context)) }
        // Before any set, get reports 1.
        assertEquals(1f, ChildrenAlphaProperty.INSTANCE.get(group))
        ChildrenAlphaProperty.INSTANCE.set(group, 0.25f)
        assertEquals(0.25f, ChildrenAlphaProperty.INSTANCE.get(group))
        // The value reaches the children present at the time of set.
        assertEquals(0.25f, group.getChildAt(1).alpha, 0f)
        group.addView(View(context))
        // A child added afterwards is not updated and keeps alpha 1.
        assertEquals(1f, group.getChildAt(2).alpha, 0f)
    }

    @Test
    fun themeOverlayWrapsOnceAndOnlyWhenSet() {
        val attrs = Robolectric.buildAttributeSet()
            .addAttribute(R.attr.materialThemeOverlay, "@style/ThemeOverlay.MaterialComponents.Dark").build()
        // The overlay attribute yields a ContextThemeWrapper carrying that style.
        val wrapped = ThemeEnforcement.wrapWithThemeOverlay(context, attrs, 0, 0)
        assertEquals(R.style.ThemeOverlay_MaterialComponents_Dark, (wrapped as ContextThemeWrapper).themeResId)
        // Wrapping the already wrapped context with the same overlay returns it as is, so overlays
        // do not stack.
        assertSame(wrapped, ThemeEnforcement.wrapWithThemeOverlay(wrapped, attrs, 0, 0))
        // Without the attribute the context comes back unchanged.
        assertSame(context, ThemeEnforcement.wrapWithThemeOverlay(context, Robolectric.buildAttributeSet().build(), 0, 0))
    }

    @Test
    fun mediaStoreLoadersSplitImagesFromVideosAndServeOnlyThumbnails() {
        val image = Uri.parse("content://media/external/images/media/7")
        val video = Uri.parse("content://media/external/video/media/7")
        val images = MediaStoreImageLoader(context)
        val videos = MediaStoreVideoLoader(context)
        assertTrue(images.handles(image))
        assertFalse(images.handles(video))
        assertTrue(videos.handles(video))
        // A file URI is not handled by the image loader.
        assertFalse(images.handles(Uri.parse("file:///sdcard/a.jpg")))
        // 600 by 300 gets no load data while 512 by 384 does, keyed by the Uri itself.
        assertNull(images.buildLoadData(image, 600, 300, GlideOptions()))
        assertEquals(ObjectKey(image), images.buildLoadData(image, 512, 384, GlideOptions())!!.sourceKey)
        assertNotNull(videos.buildLoadData(video, 100, 100, GlideOptions()))
        // Asking for a specific frame through TARGET_FRAME makes the video loader decline.
        assertNull(videos.buildLoadData(video, 100, 100, GlideOptions().set(VideoDecoder.TARGET_FRAME, 1000L)))
    }

    @Test
    fun glideUrlLoaderHandsOutOneSharedInstancePerEqualUrl() {
        // The loader shares the factory's model cache, which hands back the first equal GlideUrl.
        val loader = GlideUrlLoader(GlideUrlLoader.GlideUrlLoaderFactory().modelCache)
        val first = GlideUrl("https://example.org/a.png")
        loader.buildLoadData(first, 10, 10, GlideOptions())
        // An equal but new GlideUrl resolves to the first instance as the source key.
        assertSame(first, loader.buildLoadData(GlideUrl("https://example.org/a.png"), 10, 10, GlideOptions())!!.sourceKey)
    }

    @Test
    fun requestTagsCompareByContent() {
        val tags = RequestTags(mapOf(String::class.java to "a"))
        // Equality and hash code follow the map's contents, not identity.
        assertEquals(RequestTags(mapOf(String::class.java to "a")), tags)
        assertEquals(tags.hashCode(), RequestTags(mapOf(String::class.java to "a")).hashCode())
        assertFalse(tags == RequestTags.EMPTY)
        assertEquals("Tags(tags={class java.lang.String=a})", tags.toString())
    }

    @Test
    fun suppressAwareHelperAttachesTheSuppressedException() {
        val cause = IllegalStateException()
        val suppressed = RuntimeException()
        // Exactly one suppressed exception is attached, and it is the same object.
        SuppressAwareHelper().addSuppressed(cause, suppressed)
        assertSame(suppressed, cause.suppressed.single())
    }

    @Test
    fun engineTriesDecodersInOrderThenFoldsTheTransformations() = runBlocking {
        val decoded = BitmapDrawable(context.resources, Bitmap.createBitmap(4, 2, Bitmap.Config.ARGB_8888))
        val tried = mutableListOf<Int>()
        // One fetcher answers only "img", with an empty buffer and data source 3; the two decoders
        // are tried in list order.
        val components = DecoderFactory(
            listOf({ data, _ -> if (data == "img") Source(Buffer(), 3) else null }),
            listOf(
                { _, _ -> decoder { tried += 0; yield(); null } },
                { _, _ -> decoder { tried += 1; DrawableDecoder.Decoded(decoded, true) } },
            ),
        )
        // Collects the bitmaps the second transformation receives.
        val inputs = mutableListOf<Bitmap>()
        // widen runs first and doubles the width from 4 to 8, so record should see an 8-pixel-wide
        // bitmap.
        val widen = transformation { Bitmap.createBitmap(it.width * 2, it.height, Bitmap.Config.ARGB_8888) }
        val record = transformation { inputs += it; it }
        val request = ImageRequest(context, null, null, Bitmap.Config.ARGB_8888, null, listOf(widen, record),
            Headers.of(), RequestTags.EMPTY, true, false, true, 1, 1, 1, 2, Parameters.EMPTY, 0, null, 0, null,
            DefaultRequestOptions(), 1)
        val size = Size(Dimension.Pixels(4), Dimension.Pixels(2))
        val options = Options(context, Bitmap.Config.ARGB_8888, null, size, 2, false, false, true, "key",
            Headers.of(), RequestTags.EMPTY, Parameters.EMPTY, 1, 1, 1)
        // execute takes the continuation directly; suspendCoroutineUninterceptedOrReturn passes
        // this coroutine's and waits for the result.
        val result = suspendCoroutineUninterceptedOrReturn<Any?> {
            EngineInterceptor(components, null).execute(request, "img", options, object : EventListener {}, it)
        } as EngineInterceptor.ExecuteResult
        // Decoder 0 yields and returns null, so the engine moves on to decoder 1.
        assertEquals(listOf(0, 1), tried)
        assertEquals(8, inputs.single().width)
        // The last transformation's output is the result's bitmap.
        assertSame(inputs.single(), (result.drawable as BitmapDrawable).bitmap)
        // isSampled comes from the decoder's true flag, and dataSource is the fetcher's 3.
        assertTrue(result.isSampled)
        assertEquals(3, result.dataSource)
    }

    /**
     * Wraps a suspend block as a DrawableDecoder.
     */
    private fun decoder(block: suspend () -> DrawableDecoder.Decoded?) = object : DrawableDecoder {
        override suspend fun decode() = block()
    }

    /**
     * A Transformation whose transform runs block; payload and title are fixed values.
     */
    private fun transformation(block: (Bitmap) -> Bitmap) = object : Transformation {
        override fun getPayload() = Unit
        override fun getTitle() = "t"
        override suspend fun transform(input: Bitmap, size: Size) = block(input)
    }
}
