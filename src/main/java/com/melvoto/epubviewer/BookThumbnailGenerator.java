/*
 * Renders page thumbnails for a book in off-screen BookWebView children of this layout and caches
 * them as JPEGs in Fresco's main disk cache, keyed by book id and page. A caller runs setup first,
 * which stores the book and creates the stack of pending requests, then asks for pages with
 * getThumbnail. Each request checks the cache on the main thread and either answers at once from
 * disk or joins the stack. A new web view takes a request off the stack, renders the page, caches
 * and delivers the bitmap, then removes itself and starts the next pending request.
 */
package com.melvoto.epubviewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;

import com.facebook.binaryresource.BinaryResource;
import com.facebook.binaryresource.FileBinaryResource;
import com.facebook.cache.common.SimpleCacheKey;
import com.facebook.cache.common.WriterCallback;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineFactory;
import com.melvoto.epubviewer.models.Epub;
import com.melvoto.epubviewer.views.BookWebView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class BookThumbnailGenerator extends FrameLayout {

    /**
     * Compared with the size of bitmapGeneratorViews, which also holds the view made in setup. New
     * renders start only while the list has at most four views, so up to four renders run at once
     * beside that first view.
     */
    private static final int CONCURRENT_RENDER_LIMIT = 4;
    /**
     * One day in milliseconds. 28 days is 2,419,200,000 ms, which is more than an int holds, so
     * the age limit is computed as a long.
     */
    private static final Long MS_IN_A_DAY = 86400000l;
    private Epub book;
    private List<BookWebView> bitmapGeneratorViews = new ArrayList<>();
    private float[] pageDimensions;
    /**
     * Null until setup runs, so setup must come before cancelQueuedGenerations and getThumbnail.
     */
    private LimitedStack renderingStack;

    public BookThumbnailGenerator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void cancelQueuedGenerations(){
        // Drops only requests that are still waiting. Renders already started in a web view still
        // finish and call back.
        renderingStack.clear();
    }

    /**
     * Must run before any thumbnail request. The queue limit comes from resources, and
     * LimitedStack falls back to 10 when that value is zero or negative. The initial web view made
     * here is never removed by generateNewBitmap, so it always counts toward
     * CONCURRENT_RENDER_LIMIT.
     */
    public void setup(Epub epub, Context context) {
        renderingStack = new LimitedStack(context.getResources().getInteger(R.integer.render_queue_limit));
        this.book = epub;
        this.pageDimensions = epub.getPageWidthAndHeight();
        createNewWebView();
    }

    /**
     * Each call adds a child view and records it. Whoever uses it must remove it from both the
     * layout and bitmapGeneratorViews when done, or it keeps taking a render slot.
     */
    private BookWebView createNewWebView() {
        BookWebView webView = new BookWebView(getContext());
        webView.setIsThumbnail(true);
        webView.getSettings().setSupportZoom(false);
        webView.setVerticalScrollBarEnabled(false);
        addView(webView);
        bitmapGeneratorViews.add(webView);
        return webView;
    }

    /**
     * Old cache entries are pruned and the cache key is built on a new background thread. The
     * cache lookup and stack handling are posted back to the main thread, so the user's callback
     * always runs on the main thread.
     */
    public void getThumbnail(final int position, final BookThumbnailGeneratorUser generatorUser) {
        Thread thread = new Thread() {
            @Override
            public void run() {
                // Remove entries more than 28 days old...
                ImagePipelineFactory.getInstance().getMainFileCache().clearOldEntries(MS_IN_A_DAY * 28);
                final String cacheId = getCacheKeyForPage(position);
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // A cache hit answers right away with the decoded file. A miss pushes the
                        // request and starts a render only if the view count allows; otherwise the
                        // request waits until a running render finishes and pops the next one.
                        if (!inFrescoCache(cacheId)) {
                            renderingStack.add(new GeneratorPair(position, generatorUser));
                            if(bitmapGeneratorViews.size() <= CONCURRENT_RENDER_LIMIT) {
                                generateNewBitmap();
                            }
                        } else {
                            generatorUser.onThumbnailAvailable(position, fromFrescoCache(cacheId));
                        }
                    }
                });
            }
        };
        thread.start();
    }

    /**
     * Must be called from main thread
     */
    public boolean inFrescoCache(String cacheId) {
        final SimpleCacheKey cacheKey =
                new SimpleCacheKey(cacheId);
        return ImagePipelineFactory.getInstance().getMainFileCache().hasKey(cacheKey);
    }

    /**
     * Returns null when the key is absent or the cache gives no resource. Otherwise the resource
     * is read as a file on disk and decoded, which also yields null if the file cannot be decoded.
     */
    public Bitmap fromFrescoCache(String cacheId) {
        SimpleCacheKey cacheKey =
                new SimpleCacheKey(cacheId);

        if (!Fresco.getImagePipelineFactory().getMainFileCache().hasKey(cacheKey)) {
            Log.d("Cache", "No image");
            return null;
        }
        BinaryResource resource = Fresco.getImagePipelineFactory().getMainFileCache().getResource(cacheKey);
        if (resource == null) {
            return null;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(((FileBinaryResource) resource).getFile().getAbsolutePath());
        return bitmap;
    }

    private void generateNewBitmap() {
        // The newest request is taken first, so the page asked for most recently renders before
        // older ones.
        final GeneratorPair pair = renderingStack.pop();
        if(pair == null) {
            return;
        }
        final BookWebView webView = createNewWebView();
        webView.setOnRenderCompletedListener(new BookWebView.OnRenderCompletedListener() {
            @Override
            public void onRenderCompleted() {
                // The capture runs 5 ms after the render signal, on the main thread through
                // View.postDelayed.
                postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        // A view with no size cannot be drawn, so it is discarded and the next
                        // request is started. The user of this request gets no callback.
                        if (webView.getWidth() == 0 || webView.getHeight() == 0) {
                            removeView(webView);
                            bitmapGeneratorViews.remove(webView);
                            if(!renderingStack.isEmpty()) {
                                generateNewBitmap();
                            }
                            return;
                        }

                        Bitmap bitmap = webView.getThumbnailBitmap();
                        try {
                            final SimpleCacheKey cacheKey =
                                    new SimpleCacheKey(getCacheKeyForPage(pair.position));
                            ByteArrayOutputStream baos = new ByteArrayOutputStream();
                            // Encoded at JPEG quality 90. The bytes are produced once here, so the
                            // cache writer callback only has to copy them.
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, baos);
                            final byte[] byteArray = baos.toByteArray();
                            Fresco.getImagePipelineFactory().getMainFileCache().insert(cacheKey, new WriterCallback() {
                                @Override
                                public void write(OutputStream os) throws IOException {
                                    os.write(byteArray);
                                }
                            });
                        } catch (IOException e) {
                            // A failed cache write is only logged. The user still receives the
                            // bitmap, but the page is rendered again on its next request.
                            Util.log("CacheFail: ", e);
                        }
                        pair.generatorUser.onThumbnailAvailable(pair.position, bitmap);
                        // Removing the view from both the layout and the list frees a slot under
                        // CONCURRENT_RENDER_LIMIT before the next request is popped.
                        removeView(webView);
                        bitmapGeneratorViews.remove(webView);

                        if(!renderingStack.isEmpty()) {
                            generateNewBitmap();
                        }
                    }
                }, 5l);
            }
        });
        // Loading the page into the new view starts the render that the listener above waits on.
        book.putPageIntoWebView(webView, pair.position);
    }

    /**
     * Joins the book id and the position with a dash, so book "abc" page 7 gives "abc-7" and each
     * book's pages get their own entries.
     */
    private String getCacheKeyForPage(int position) {
        return book.getId() + "-" + position;
    }

    /**
     * Receives a finished thumbnail on the main thread, together with the page position it belongs
     * to.
     */
    public interface BookThumbnailGeneratorUser {
        public void onThumbnailAvailable(int position, Bitmap pageBitmap);
    }

    // LIFO
    private static class LimitedStack extends ArrayList<GeneratorPair>{
        private final int LIST_LIMIT = 10;
        private int listLimit = -1;

        public LimitedStack(int listLimit){
            this.listLimit = listLimit;
        }

        @Override
        public boolean add(GeneratorPair textView) {
            // Uses listLimit when it is positive, else 10. Removing index 0 drops the oldest
            // request, and the check runs before adding. With a limit of 10 the list therefore
            // grows to 11 and then stays there, losing one old request per new one.
            int limit = listLimit <= 0 ? LIST_LIMIT : listLimit;
            if(this.size() > limit)
                remove(0);
            return super.add(textView);
        }

        /**
         * Returns null on an empty list instead of throwing, which generateNewBitmap treats as
         * nothing to do.
         */
        public GeneratorPair pop(){
            if(this.isEmpty()){
                return null;
            }
            return this.remove(this.size() - 1);
        }
    }

    /**
     * Ties a requested page to the user who must be told when its bitmap is ready.
     */
    private static class GeneratorPair {
        int position;
        BookThumbnailGeneratorUser generatorUser;

        GeneratorPair(int position, BookThumbnailGeneratorUser generatorUser) {
            this.position = position;
            this.generatorUser = generatorUser;
        }
    }
}
