/*
 * Displays one EPUB page or cover image in a WebView that is sized to fit the screen. loadPage
 * resets the reload flags and measures the content, from the viewport meta of an XHTML page or
 * from the bitmap header of a cover image. updateSizesToFit then sets layout params that keep the
 * content's aspect ratio inside the screen bounds. After loading, injected JavaScript styles the
 * document and polls readyState, calling back through the JSINTERFACE bridge, which posts to the
 * UI thread and finally notifies the render listener. Touches feed a tap detector and a pinch
 * detector, and links are sent to mail apps, Custom Tabs or the local-link listener.
 */
package com.melvoto.epubviewer.views;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PointF;
import android.net.MailTo;
import android.net.Uri;
import android.os.Build;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.browser.customtabs.CustomTabsIntent;

import com.melvoto.epubviewer.R;
import com.melvoto.epubviewer.ScreenUtil;
import com.melvoto.epubviewer.Util;

import java.io.File;
import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

public class BookWebView extends WebView {

    /**
     * Scaling modes for loadPage: PAGE_FIXED reads the page's own viewport size, and any other
     * value, including PAGE_COVER, treats the argument as an image URL wrapped in generated HTML.
     */
    public static final int PAGE_COVER = 0;
    public static final int PAGE_FIXED = 1;

    /**
     * Receives single taps from onSingleTapConfirmed; init assigns it automatically when the
     * hosting context implements this interface.
     */
    public interface OnGestureDetectedListener {
        void onSingleTap(MotionEvent event);
    }

    /**
     * Called on the UI thread once the second readyState poll, started after the styling script,
     * sees a complete document.
     */
    public interface OnRenderCompletedListener {
        void onRenderCompleted();
    }

    public interface OnLocalLinkListener {
        void onLocalLinkCalled(String link);
    }

    /**
     * Set by the first onPageFinished after a load, so the styling script is injected once;
     * cleared by loadPage and before an error reload, so the reloaded page is styled again.
     */
    private boolean initialLoaded = false;
    private boolean errorReloaded = false;
    private OnRenderCompletedListener onRenderCompletedListener;
    private OnLocalLinkListener onLocalLinkListener;

    private OnGestureDetectedListener callback;
    private GestureDetector gestureDetector;
    private ScaleGestureDetector scaleGestureDetector;

    /**
     * Screen size from ScreenUtil, the upper limit for pinch resizing; sizeOfEpubPage also returns
     * this object when no viewport size is found.
     */
    private PointF bounds = new PointF(0f,0f);
    /**
     * Content scaled to fill the limiting side of the screen; the lower limit for pinch resizing.
     */
    private PointF fittedSize = new PointF(0f,0f);
    private PointF contentSize = new PointF(0f,0f);
    /**
     * Content height divided by width, for example 800 / 600 = 1.333 for a 600x800 page.
     */
    private float aspectRatio = 1.0f;
    /**
     * Pinch factor carried over from finished gestures into the next onScale.
     */
    private float currentScale = 1f;
    private boolean isThumbnail = false;
    /**
     * Extra factor applied to the layout size when the view is a thumbnail.
     */
    private float scaleWhenThumbnail = 0.25f;

    /**
     * Captures the numbers in viewport content such as "width=600, height=800"; the width pattern
     * needs a comma straight after the digits, so a width written last does not match.
     */
    public static Pattern patternWidth = Pattern.compile("width=(\\d+),");
    public static Pattern patternHeight = Pattern.compile("height=(\\d+)", Pattern.DOTALL);

    public void setIsThumbnail(boolean isThumbnail) {
        this.isThumbnail = isThumbnail;
    }

    public enum Aspect { WIDE, TALL }

    /**
     * Compares the screen's height/width with the content's: a 1080x1920 screen gives 1.78, which
     * is more than a page ratio of 1.333, so the result is WIDE and width becomes the limiting
     * side.
     */
    private Aspect getAspect() {
        float viewAspectR = bounds.y / bounds.x;
        return viewAspectR > aspectRatio ? Aspect.WIDE : Aspect.TALL;
    }

    /**
     * Exposed to page scripts as window.JSINTERFACE; its methods run off the UI thread, so each
     * one posts its work to the UI thread before touching the view or the listeners.
     */
    class WebViewJSInterface {
        @JavascriptInterface
        public void initialPageRenderComplete() {
            post(new Runnable() {
                @Override
                public void run() {
                    // Second poll: once readyState is complete after the styling changes, it
                    // reports through pageRenderComplete.
                    loadUrl("javascript:" +
                            "var interval = setInterval(function() { " +
                            "if(document.readyState == 'complete') {" +
                            "window.JSINTERFACE.pageRenderComplete(); " +
                            "clearInterval(interval);" +
                            "}}, 100);");
                }
            });
        }
        @JavascriptInterface
        public void pageRenderComplete() {
            post(new Runnable() {
                @Override
                public void run() {
                    // A render listener must be set before any page finishes rendering, because it
                    // is called here without a null check.
                    onRenderCompletedListener.onRenderCompleted();
                }
            });
        }
        @JavascriptInterface
        public void chromeErrorPageReload() {
            post(new Runnable() {
                @Override
                public void run() {
                    // Reloads at most once per loadPage, as a parser error that persists would
                    // otherwise reload forever.
                    if(errorReloaded) {
                        return;
                    }
                    errorReloaded = true;
                    // Clearing initialLoaded lets onPageFinished inject the styling script again
                    // into the reloaded page.
                    initialLoaded = false;
                    reload();
                }
            });
        }
    }

    /**
     * Forwards confirmed single taps, not the taps of a double tap, to the callback; returning
     * false leaves the event unconsumed.
     */
    private GestureDetector.SimpleOnGestureListener simpleOnGestureListener
            = new GestureDetector.SimpleOnGestureListener() {

        @Override
        public boolean onSingleTapConfirmed(MotionEvent event) {
            if(callback != null) {
                callback.onSingleTap(event);
            }
            return false;
        }
    };

    private ScaleGestureDetector.SimpleOnScaleGestureListener simpleOnScaleGestureListener
            = new ScaleGestureDetector.SimpleOnScaleGestureListener() {

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            // Resizes only the limiting side: its length is fittedSize times the gesture factor
            // times currentScale, clamped between the fitted size and the screen bound. For
            // example, WIDE with fittedSize.y 1440, bounds.y 1920, factor 1.2 and currentScale 1
            // gives a height of 1728.
            ViewGroup.LayoutParams layoutParams = getLayoutParams();
            setOverScrollMode(View.OVER_SCROLL_NEVER);

            if(getAspect() == Aspect.WIDE) {
                layoutParams.height = (int) Math.max(Math.min(fittedSize.y * (detector.getScaleFactor() * currentScale), bounds.y), fittedSize.y);
            } else {
                layoutParams.width = (int) Math.max(Math.min(fittedSize.x * (detector.getScaleFactor() * currentScale), bounds.x), fittedSize.x);
            }
            setLayoutParams(layoutParams);
            invalidate();

            return super.onScale(detector);
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {
            super.onScaleEnd(detector);
            // Folds the finished gesture's factor into currentScale so the next pinch starts from
            // the enlarged size.
            currentScale = currentScale * detector.getScaleFactor();
            currentScale = Math.max(currentScale, 1.5f);
        }
    };


    public BookWebView(Context context) {
        super(context);
        init(context);
    }

    public BookWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BookWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }


    /**
     * Configures the WebView for whole-page display and installs the JS bridge, the gesture
     * detectors and the WebViewClient, then reads the screen bounds. The cast to Activity means
     * the view must be created with an Activity context.
     */
    private void init(Context context) {

        WebSettings settings = getSettings();
        // A wide viewport with overview mode and initial scale 1 lets the page's viewport meta set
        // the layout width and zooms out until the page is shown whole.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setSupportZoom(true);
        settings.setJavaScriptEnabled(true);
        settings.setTextZoom(100);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        setPadding(0, 0, 0, 0);
        setBackgroundColor(Color.argb(0x00, 0xff, 0xff, 0xff));   // transparent white
        setInitialScale(1);

        if (Build.VERSION.SDK_INT >= 23) {
            settings.setOffscreenPreRaster(true);
        }

        if (Build.VERSION.SDK_INT >= 19) {
            // Remote debugging of web contents is enabled only in debuggable builds.
            if ((context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
                setWebContentsDebuggingEnabled(true);
            }
            setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        // This name must match window.JSINTERFACE in every injected script.
        addJavascriptInterface(new WebViewJSInterface(), "JSINTERFACE");

        // Consuming long clicks and turning off long-click and haptic feedback suppresses
        // WebView's default long-press handling.
        setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
        setLongClickable(false);
        setHapticFeedbackEnabled(false);


        gestureDetector = new GestureDetector(context, simpleOnGestureListener);

        scaleGestureDetector = new ScaleGestureDetector(context, simpleOnScaleGestureListener);

        if(context instanceof OnGestureDetectedListener) {
            callback = (OnGestureDetectedListener) context;
        }

        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Only the first callback after loadPage or an error reload continues; any later
                // callbacks for the same load are ignored.
                if(initialLoaded) {
                    return;
                }
                else {
                    initialLoaded = true;
                }

                // Reload on parser errors, give pages without a full-size root image
                // a white background, hide overflow and wait until the document is complete
                String script = "javascript: (function() { " +
                        "if(document.querySelector('parsererror') != null){" +
                        "window.JSINTERFACE.chromeErrorPageReload();" +
                        "};" +
                        " var rootImg = document.querySelector('body div:first-child img');" +
                        " if((rootImg == null) || (rootImg.height < document.body.clientHeight && rootImg.width < document.body.clientWidth)) {" +
                        "document.body.style.backgroundColor = 'white';" +
                        " document.querySelector('html').style.background = 'rgba(0,0,0,0.01)';" +
                        "} else {" +
                        "rootImg.style.margin = '0'; " +
                        "rootImg.style.padding = '0'; " +
                        " } " +
                        "document.querySelector('html').style.overflow = 'hidden';" +
                        " document.body.style.position = 'relative';" +
                        " document.body.style.overflow = 'hidden';" +
                        "var interval = setInterval(function() { " +
                        "if(document.readyState == 'complete') {" +
                        "window.JSINTERFACE.initialPageRenderComplete(); " +
                        "clearInterval(interval);" +
                        "}}, 100);" +
                        "})()";
                // The script calls initialPageRenderComplete once readyState is complete, which
                // starts the two-stage chain that ends in onRenderCompleted.
                loadUrl(script);
                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view,
                                                    String url) {
                // Every non-file URL, including mailto:, goes to processLink, and each branch
                // returns true, so the WebView never navigates away from the book page itself.
                if(!url.startsWith("file://")) {


                    processLink(url);

                } else {
                    if(onLocalLinkListener != null) {
                        onLocalLinkListener.onLocalLinkCalled(url);
                    }
                    // Local links are handed to the listener instead of being loaded here
                    return true;
                }
                return true;
            }
        });

        bounds = new PointF(ScreenUtil.getSize((Activity) getContext()));

        if(isThumbnail) {
            bounds.x = bounds.x * scaleWhenThumbnail;
            bounds.y = bounds.y * scaleWhenThumbnail;
        }
    }

    /**
     * Mail links open a send-to intent with the address and subject taken from the mailto URL.
     * Other links open in a Custom Tab whose toolbar uses the theme's colorPrimary, falling back
     * to white. Nothing opens when no Activity can be found from the context.
     */
    private void processLink(String url) {
        if (MailTo.isMailTo(url)) {
            Intent i = new Intent(Intent.ACTION_SENDTO, Uri.parse(url));
            MailTo mt = MailTo.parse(url);
            String to = mt.getTo();
            String subject = mt.getSubject();

            i.putExtra(Intent.EXTRA_EMAIL, new String[] {to});
            i.putExtra(Intent.EXTRA_SUBJECT, subject);

            // When no mail app is installed, the error is logged instead of being thrown.
            try {
                getContext().startActivity(i);
            } catch (ActivityNotFoundException e) {
                Util.log("No activity for mail link", e);
            }
        }
        else {
            Activity activity = Util.getActivityFromContext(getContext());
            if(activity != null) {
                CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();

                TypedArray a = getContext().getTheme().obtainStyledAttributes(new int[] {R.attr.colorPrimary});
                int color = a.getColor(0, Color.WHITE);
                // The TypedArray must be recycled once the color has been read.
                a.recycle();

                builder.setToolbarColor(color);

                CustomTabsIntent customTabsIntent = builder.build();
                customTabsIntent.launchUrl(activity, Uri.parse(url));
            }
        }
    }

    public void setOnRenderCompletedListener(OnRenderCompletedListener listener) {
        this.onRenderCompletedListener = listener;
    }

    public void setOnLocalLinkListener(OnLocalLinkListener listener) {
        this.onLocalLinkListener = listener;
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Both detectors see every event before the WebView does, and the WebView's own handling,
        // such as scrolling and built-in zoom, still decides the return value.
        if(scaleGestureDetector != null) {
            scaleGestureDetector.onTouchEvent(event);
        }
        if(gestureDetector != null) {
            gestureDetector.onTouchEvent(event);
        }
        return super.onTouchEvent(event);
    }


    public void loadPage(String page, int pageScaling) {
        initialLoaded = false;
        errorReloaded = false;
        if(pageScaling == PAGE_FIXED) {
            contentSize = sizeOfEpubPage(page);
            updateSizesToFit(contentSize);
            loadUrl(page);
        }
        else {
            // The generated HTML gives the viewport, body and img the image's own size, so the
            // image fills the fitted view.
            contentSize = sizeOfCoverImage(page);
            updateSizesToFit(contentSize);

            String html = "<html><meta name=\"viewport\" content=\"width="+contentSize.x+", height="+contentSize.y+"\"/>" +
                    "<style>body, img{padding:0;margin:0;font-size:0;width:" + contentSize.x + ";height:" + contentSize.y + ";} body {background-color: white;}</style>" +
                    "<body><img src=\"" + page + "\"/></body></html>";

            loadDataWithBaseURL("", html, "text/html", "UTF-8", null);
        }
    }

    private PointF sizeOfCoverImage(String page) {
        String path = "";
        if(page.startsWith("file://"))
            path = page.replace("file://", "");

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);

        return new PointF(options.outWidth, options.outHeight);
    }

    /**
     * Parses the XHTML file with jsoup and returns the width and height from its viewport meta.
     * When the meta is missing, the content does not match, or parsing throws IOException, it
     * falls back to the screen bounds.
     */
    private PointF sizeOfEpubPage(String page) {
        String file = "";
        if(page.startsWith("file://"))
            file = page.replace("file://", "");

        Document jsoup;
        try {
            jsoup = Jsoup.parse(new File(file), "UTF-8");
            Element viewport = jsoup.select("meta[name=viewport]").first();

            if(viewport != null) {
                String content = viewport.attr("content");

                Matcher matcherW = patternWidth.matcher(content);
                Matcher matcherH = patternHeight.matcher(content);

                if(matcherW.find() && matcherH.find()) {
                    return new PointF(Float.parseFloat(matcherW.group(1)), Float.parseFloat(matcherH.group(1)));
                }
            }
        } catch (IOException e) {
            Util.log("Parse failed", e);
        }

        return bounds;
    }

    /**
     * Scales the content to fill the limiting side while keeping aspectRatio. For example, a
     * 1080x1920 screen and 600x800 content give a ratio of 1.333 and WIDE, so the fitted size is
     * 1080x1440; in thumbnail mode the layout becomes 270x360. Layout params must already be
     * assigned.
     */
    private void updateSizesToFit(PointF contentSize) {
        // Must be computed before getAspect, which compares against it; a zero content width
        // divides by zero and gives infinity or NaN.
        aspectRatio = contentSize.y / contentSize.x;

        if(getAspect() == Aspect.WIDE) {
            fittedSize = new PointF(bounds.x, bounds.x * aspectRatio);
        }
        else {
            fittedSize = new PointF(bounds.y / aspectRatio, bounds.y);
        }

        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        if(!isThumbnail) {
            layoutParams.width = (int) fittedSize.x;
            layoutParams.height = (int) fittedSize.y;
        } else {
            layoutParams.width = (int) (fittedSize.x * scaleWhenThumbnail);
            layoutParams.height = (int) (fittedSize.y * scaleWhenThumbnail);
        }
        setLayoutParams(layoutParams);
    }

    /**
     * Draws the view's current contents over white into an ARGB bitmap the size of the view; it
     * needs a completed layout, because createBitmap throws on a zero width or height.
     */
    public Bitmap getThumbnailBitmap() {
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        canvas.drawColor(Color.WHITE);
        this.draw(canvas);

        Bitmap.createScaledBitmap(bitmap, getWidth()/2, getHeight()/2, false);
        return bitmap;
    }
}
