/*
 * Covers TypedHolder in further roles chosen by its constructor arguments. These include a static
 * pool of recycled instances, spacing rectangles resolved for layout direction, a content-info
 * builder and view, a big-endian byte reader, a lock wrapper and a leak reporter. It also covers a
 * provider of animated backends, a loader factory and a class-data finder.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.ClipData;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.ContentInfo;
import com.facebook.fresco.animation.factory.AnimatedFactoryV2Impl;
import java.io.ByteArrayInputStream;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class TypedHolderRolesTest {
    @Test
    public void poolReusesRecycledHoldersUpToFive() {
        // The pool and its size are static and shared by all tests, so they are reset before
        // counting.
        TypedHolder.pool = null;
        TypedHolder.poolSize = 0;
        TypedHolder first = TypedHolder.obtain();
        first.obj = "in use";
        first.recycle();
        // The single recycled holder is handed back, which leaves the pool empty again.
        assertSame(first, TypedHolder.obtain());
        assertNull(TypedHolder.pool);
        // Seven holders are recycled, but the pool stops growing at 5, so the other two are not
        // kept.
        for (int i = 0; i < 7; i++) {
            new TypedHolder(0).recycle();
        }
        assertEquals(5, TypedHolder.poolSize);
    }

    @Test
    public void resolveRectFollowsDirectionAndTheRtlFlag() {
        Context context = RuntimeEnvironment.getApplication();
        // Kind 11 holds a Float[] of spacing values; slot 1 is set to 4.
        TypedHolder spacing = new TypedHolder(11);
        ((Float[]) spacing.obj)[1] = 4f;
        assertEquals(new RectF(4, 0, 0, 0), spacing.resolveRect(context, 0));
        // Direction 1 puts the 4 on the right while the RTL flip preference is unset.
        assertEquals(new RectF(0, 0, 4, 0), spacing.resolveRect(context, 1));
        // commit writes synchronously, so the next resolveRect sees the flip switched off and
        // direction 1 keeps the 4 on the left.
        context.getSharedPreferences("com.facebook.react.modules.i18nmanager.I18nUtil", Context.MODE_PRIVATE)
                .edit().putBoolean("RCTI18nUtil_makeRTLFlipLeftAndRightStyles", false).commit();
        assertEquals(new RectF(4, 0, 0, 0), spacing.resolveRect(context, 1));
        // Direction 2 is rejected with IllegalStateException.
        assertThrows(IllegalStateException.class, () -> spacing.resolveRect(context, 2));
    }

    @Test
    public void contentInfoBuilderBuildsAReadableView() {
        ClipData clip = ClipData.newPlainText("l", "text");
        TypedHolder builder = new TypedHolder(clip, ContentInfo.SOURCE_CLIPBOARD);
        builder.setFlags(ContentInfo.FLAG_CONVERT_TO_PLAIN_TEXT);
        // build returns an object whose holder is the readable view.
        TypedHolder view = builder.build().holder;
        assertSame(clip, view.getClip());
        assertEquals(ContentInfo.SOURCE_CLIPBOARD, view.getSource());
        assertEquals(ContentInfo.FLAG_CONVERT_TO_PLAIN_TEXT, view.getFlags());
        // toString wraps the platform ContentInfo's own string.
        assertTrue(view.toString().startsWith("ContentInfoCompat{ContentInfo{"));
    }

    @Test
    public void byteReaderReadsBigEndianValuesBlocksAndSkips() throws Exception {
        // Worked trace over eight bytes: 0xFF is read unsigned as 255, 0x12 0x34 form the
        // big-endian 0x1234, read copies 1 and 2, and skip passes 3 and 4.
        TypedHolder reader = new TypedHolder(0, new ByteArrayInputStream(new byte[] {(byte) 0xFF, 0x12, 0x34, 1, 2, 3, 4, 5}));
        assertEquals(255, reader.readUInt8());
        assertEquals(0x1234, reader.readUInt16());
        byte[] block = new byte[10];
        assertEquals(2, reader.read(2, block));
        assertEquals(2, reader.skip(2));
        // A negative skip moves nothing and returns 0.
        assertEquals(0, reader.skip(-1));
        // Only the byte 5 remains, so asking to skip 100 skips 1.
        assertEquals(1, reader.skip(100));
        // The stream is now exhausted, so both a single byte and a block of 4 end in
        // EndOfStreamException.
        assertThrows(EndOfStreamException.class, reader::readUInt8);
        assertThrows(EndOfStreamException.class, () -> reader.read(4, block));
    }

    @Test
    public void lockAndLeakReportUseTheHeldObjects() {
        ReentrantLock lock = new ReentrantLock();
        TypedHolder lockable = new TypedHolder(0, lock);
        // lock and unlock are passed straight to the wrapped ReentrantLock.
        lockable.lock();
        assertTrue(lock.isHeldByCurrentThread());
        lockable.unlock();
        assertTrue(!lock.isLocked());

        // Kind 14 logs the leak under the Fresco tag, naming the class of the shared value.
        new TypedHolder(14, new LeakTracker()).reportLeak(new SharedRef("v"), null);
        ShadowLog.LogItem item = ShadowLog.getLogsForTag("Fresco").get(0);
        assertTrue(item.msg.contains("(type = java.lang.String)"));
    }

    @Test
    public void backendsOfOneFactoryShareTheFrameCache() {
        AnimatedFactoryV2Impl factory = new AnimatedFactoryV2Impl();
        TypedHolder provider = new TypedHolder(0, factory);
        AnimatedResult result = new AnimatedResult(Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888));
        // Two backends created by the same factory receive the same frame cache.
        AnimatedBackend first = provider.createBackend(result, new Rect());
        AnimatedBackend second = provider.createBackend(result, new Rect());
        assertSame(first.frameCache, second.frameCache);
        TypedHolder item = new TypedHolder(0, first);
        // The item size comes from the 30 by 20 bitmap.
        assertEquals(30, item.getItemWidth());
        assertEquals(20, item.getItemHeight());
        TypedHelper helper = new TypedHelper(24);
        // The loader keeps the very helper it was given.
        assertSame(helper, ((LoaderHolder) new TypedHolder(0, helper).createLoader(null)).helper);
    }

    @Test
    public void findClassDataReturnsTheFirstDeserializedFragmentsData() {
        PackageName pkg = new PackageName("a.b");
        ClassData data = new ClassData();
        // Fragments are searched in order: the plain fragment is passed over, the null-returning
        // one gives nothing, and the third supplies data, so the fourth is never reached.
        TypedHolder source = new TypedHolder(0, new FragmentProvider(List.of(
                new PackageFragment(pkg),
                new DeserializedFragment(pkg, key -> null),
                new DeserializedFragment(pkg, key -> data),
                new DeserializedFragment(pkg, key -> new ClassData()))));
        assertSame(data, source.findClassData(new ClassKey(pkg, "C")));
        // No fragment belongs to package x, so nothing is found.
        assertNull(source.findClassData(new ClassKey(new PackageName("x"), "C")));
    }
}
