/*
 * Manages epub books kept in a "Books" folder under the app's files directory. It decides where
 * downloaded .epub files and their extracted folders live, reports whether each exists, unzips a
 * book into its folder, restores fonts stored in encoded form, and deletes a failed extraction.
 * Each book id has two variants, the plain book and an "-extract" one, and each has its own epub
 * file and folder. Unzipping runs through a short-lived instance that holds the target folder and
 * the AsyncTask it watches for cancellation. It writes the files, then decodes fonts with a key
 * from the book's content.opf, then deletes the epub file.
 */
package com.melvoto.epubviewer;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.WebView;
import android.widget.Toast;

import com.melvoto.epubviewer.models.Epub;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * Provides interaction with any content, such as epub extraction, parsing and cleanup of content.
 */
public class ContentManager {

    /**
     * Appended to the book id for the second variant, so id "42" gives the folder "42-extract" and
     * the file "42-extract.epub".
     */
    public static final String EXTRACT_SUFFIX = "-extract";
    public static final String EPUB_SUFFIX = ".epub";

    public enum Status {
        NOT_EXIST, DOWNLOADED, EXTRACTED
    }

    public static final String NO_COVER = "NO_COVER";

    /**
     * Folder that the current unzip writes to. It is set in unzipBook before any other instance
     * method uses it.
     */
    private File unzipRoot;
    /**
     * Checked once per zip entry and set to null after a cancellation.
     */
    private AsyncTask<?, ?, ?> asyncTask;
    /**
     * Path relative to an extracted book folder. The font key is read from this file.
     */
    public static final String KEY_FILE = "/OEBPS/content.opf";
    public static final String FONT_ENCRYPT_FILE = "/META-INF/encryption.xml";
    public static final String DATA_DIR = "/OEBPS";
    private static final String THUMBNAIL_DIR = "/thumbnails";
    /**
     * Jsoup CSS selector for the element whose id is "bookid"; that element's text is the font
     * key.
     */
    private static final String FONT_KEY_SELECTOR_ID = "#bookid";
    public static final String RULES_ID = "rules";

    private ContentManager(AsyncTask<?, ?, ?> asyncTask) {
        this.asyncTask = asyncTask;
    }

    public static Epub getBookById(String id, Context context) {
        return getBookById(id, context, true);
    }

    /**
     * Any exception while building the Epub yields null instead of propagating, so callers get
     * null for a book that cannot be opened.
     */
    public static Epub getBookById(String id, Context context, boolean hasCover) {
        try {
            return new Epub(id, new File(getBaseDir(context), id), hasCover);
        } catch (Exception ex) {
            return null;
        }
    }

    /**
     * Unzips the book and extracts the resources. This should be run in an AsyncTask, receiving an AsyncTask reference
     * to receive cancellation notifications. If we do receive notification of cancellation, it is our responsibility to
     * null the AsyncTask reference to stop further tasks from being cancelled.
     *
     * @param task - the containing AsyncTask, so we can receive cancellation notification
     * @param id   - the id of the book
     * @return true if book generation succeeded, false if not
     */
    public static boolean unzipBook(AsyncTask<?, ?, ?> task, String id, boolean isExtract, Context context) {
        return new ContentManager(task).unzipBook(id, isExtract, context);
    }

    public static File getBaseDir(Context context) {
        return new File(context.getFilesDir(), "Books");
    }

    /**
     * Example: id "42" with isExtract true reads Books/42-extract.epub and writes
     * Books/42-extract/. Nothing is unzipped when that folder already exists or the epub is
     * missing, and true is returned in those cases. The result turns false only when font
     * resolution throws, because unzipContentFile handles its own errors.
     */
    private boolean unzipBook(String id, boolean isExtract, Context context) {
        File book = getBookEpubFile(isExtract ? id + EXTRACT_SUFFIX : id, context);
        File folder = getBaseDir(context);
        // The Books folder must exist before an extraction folder can be created inside it.
        folder.mkdirs();

        // Ensure we're not already extracted... if we are return true as we're done already!
        unzipRoot = new File(getBaseDir(context), isExtract ? id + EXTRACT_SUFFIX : id);
        boolean success = true;
        if (!unzipRoot.exists() && book.exists()) {
            unzipContentFile(book);
            try {
                // Runs only after every entry is written, because it reads encryption.xml and
                // content.opf from the extracted folder.
                resolveFonts(context);
            } catch (Exception e) {
                Util.log("Error resolving fonts!", e);
                // Clears the page info, the WebView cache and the partly extracted folder for this
                // variant.
                removeFailedExtractionAttempt(id, isExtract, context);
                success = false;
            }
        }
        // The epub file is deleted in every case, including after a skipped or failed extraction.
        book.delete();
        return success;
    }

    private static void removeFailedExtractionAttempt(File directory) {
        Util.recursivelyDeleteData(directory);
    }

    /**
     * The WebView is created and its cache cleared on the main thread, since WebView has to be
     * used on the UI thread. Off that thread the clear is posted, so it can run after the folder
     * below is already deleted.
     */
    public static void removeFailedExtractionAttempt(String id, boolean isExtract, final Context context) {
        PageNumberDb.removeBookInfo(isExtract ? id + EXTRACT_SUFFIX : id);
        if (Looper.myLooper() == Looper.getMainLooper()) {
            new WebView(context).clearCache(true);
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    new WebView(context).clearCache(true);
                }
            });
        }
        removeFailedExtractionAttempt(isExtract ?
                getExtractExtractedFile(id, context) :
                getBookExtractedFile(id, context));
    }

    /**
     * Errors are logged and the whole extraction folder is removed, as it is on cancellation. The
     * caller gets no failure signal from this method.
     */
    private void unzipContentFile(File zipFile) {
        ZipFile zip = null;
        Enumeration<? extends ZipEntry> zipFileEntries;
        try {
            zip = new ZipFile(zipFile);
            zipFileEntries = zip.entries();

            unzipRoot.mkdirs();

            while (zipFileEntries.hasMoreElements()) {
                // On cancellation the entries written so far are deleted, and the task reference
                // is dropped so it isn't checked again.
                if (asyncTask != null && asyncTask.isCancelled()) {
                    asyncTask = null;
                    removeFailedExtractionAttempt(unzipRoot);
                    return;
                }
                ZipEntry entry = (ZipEntry) zipFileEntries.nextElement();
                String currentEntry = entry.getName();
                File destFile = null;

                // Skip entries that would end up outside the extraction folder
                if (!new File(unzipRoot, currentEntry).getCanonicalPath()
                        .startsWith(unzipRoot.getCanonicalPath() + File.separator)) {
                    // Example with root Books/42: entry "../42-extract/a" resolves to
                    // Books/42-extract/a. That path starts with "Books/42" but not with
                    // "Books/42/", so the added separator keeps a sibling folder from passing the
                    // check.
                    continue;
                }

                int lastIndexOfSlash = currentEntry.lastIndexOf('/');
                String entryName;

                // Example: "OEBPS/font/a.otf" gives the parent root/OEBPS/font and the name
                // "a.otf". "OEBPS/" gives an empty name, so only the folder is made. A name with
                // no slash, or with only a leading one, is written straight under the root.
                if (lastIndexOfSlash > 0) {
                    File destParent = new File(unzipRoot, currentEntry.substring(0, lastIndexOfSlash));
                    destParent.mkdirs();

                    // If this is the file ending in a slash, it is the parent directory and thus we take no action
                    entryName = currentEntry.substring(lastIndexOfSlash + 1);
                    if (TextUtils.isEmpty(entryName)) {
                        continue;
                    }

                    destFile = new File(destParent, entryName);
                } else {
                    destFile = new File(unzipRoot, currentEntry);
                }

                // Both streams are closed in finally, so one entry's failure does not leave them
                // open; the exception still reaches the outer catch, which removes the folder.
                InputStream is = zip.getInputStream(entry);
                FileOutputStream fos = new FileOutputStream(destFile);

                try {
                    // Write to file in chunks
                    byte[] buff = new byte[2048];
                    int len = 0;
                    // Copies in 2048-byte chunks until read reports no more bytes.
                    while ((len = is.read(buff)) > 0) {
                        fos.write(buff, 0, len);
                    }
                } finally {
                    is.close();
                    fos.close();
                }
            }
        } catch (Exception e) {
            Util.log("Error unzipping file!", e);
            removeFailedExtractionAttempt(unzipRoot);
        } finally {
            if (zip != null) {
                try {
                    zip.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * Copies the bundled rules_tablet.epub asset to Books/rules.epub.
     */
    public static void moveRulesFromAssets(Context context) {
        moveRulesFromAssets(context, "rules_tablet.epub", "rules.epub");
    }

    /**
     * The Books folder is not created here. If it is missing, or any read or write fails, the
     * error is only logged.
     */
    public static void moveRulesFromAssets(Context context, String currentfileName, String targetFileName) {
        try {
            InputStream rulesIs = context.getAssets().open(currentfileName);
            try {
                File rulesEpub = new File(ContentManager.getBaseDir(context), targetFileName);
                OutputStream out = new FileOutputStream(rulesEpub);
                byte buf[] = new byte[1024];
                int len;
                while ((len = rulesIs.read(buf)) != -1) {
                    out.write(buf, 0, len);
                }
                out.flush();
                out.close();
            } finally {
                rulesIs.close();
            }
        } catch (Exception e) {
            Util.log("Error obtaining file from asset...", e);
        }
    }

    /**
     * Returns absolute paths of the resources listed in encryption.xml, or an empty list when that
     * file is absent. Each entry's first CipherData child supplies a URI relative to the
     * extraction folder, so "OEBPS/font/a.otf" becomes root/OEBPS/font/a.otf. Entries with an
     * empty URI, or that resolve outside the folder, are dropped.
     */
    public ArrayList<String> resolveFontsToDemangle(Context context) throws IOException {
        File encyptionFile = new File(unzipRoot.getAbsolutePath() + FONT_ENCRYPT_FILE);
        // A book without the encryption file has no obfuscated fonts.
        if (!encyptionFile.exists()) return new ArrayList<>();
        // The listing's root element is taken as the body's first child, and each of its children
        // as one encoded resource.
        Document doc = Jsoup.parse(encyptionFile, "UTF-8");
        Elements encElements = doc.body().child(0).children();
        ArrayList<String> fonts = new ArrayList<>();
        for (Element e : encElements) {
            Element encryptionMethod = e.getElementsByTag("enc:EncryptionMethod").first();
            Element cipherData = e.getElementsByTag("enc:CipherData").first();
            String reference = cipherData.child(0).attr("URI");
            if (reference.isEmpty()) continue;
            String fontPath = unzipRoot.getAbsolutePath() + "/" + reference;
            // Skip references that point outside the extraction folder
            if (!new File(fontPath).getCanonicalPath()
                    .startsWith(unzipRoot.getCanonicalPath() + File.separator)) {
                continue;
            }
            fonts.add(fontPath);
        }
        return fonts;
    }

    /**
     * Fonts are stored in the epub file as encrypted files, so they are decrypted here and moved into the
     * OEBPS/font folder.
     *
     * @throws Exception - if an error occurs resolving fonts
     */
    private void resolveFonts(final Context context) throws Exception {
        // Does nothing when the book has no OEBPS/font folder or no listed resources.
        ArrayList<String> fontList = resolveFontsToDemangle(context);
        File fontDir = new File(unzipRoot.getAbsolutePath() + "/OEBPS/font");
        if (!fontDir.exists() || fontList.isEmpty()) {
            return;
        }

        File demangledDir = new File(unzipRoot.getAbsolutePath() + "/OEBPS/demangled");
        // Decoded copies go to a separate folder first, so no original is overwritten while it is
        // still being read.
        demangledDir.mkdir();

        // The demangling key is the SHA-1 digest of the book id
        String fontKey = getFontDecryptionKey();
        // SHA-1 gives a 20-byte digest, which serves as the XOR mask below.
        MessageDigest md = MessageDigest.getInstance("SHA-1");
        md.update(fontKey.getBytes());
        byte[] digest = md.digest();

        Iterator<String> demangleIter = fontList.iterator();
        ArrayList<File> fontsToDemangle = new ArrayList<>();
        while (demangleIter.hasNext()) {
            File f = new File(demangleIter.next());
            fontsToDemangle.add(f);
        }

        // Demangle fonts...
        Iterator<File> demangleListIterator = fontsToDemangle.iterator();
        while (demangleListIterator.hasNext()) {
            File fontFile = demangleListIterator.next();
            FileInputStream fis = new FileInputStream(fontFile);
            FileOutputStream fos = null;
            try {
                int b = fis.read();
                int i = 0;
                // Only the first 1040 bytes are XORed, with the digest repeating every 20 bytes.
                // Byte 0 uses digest[0], byte 19 uses digest[19], and byte 20 uses digest[0]
                // again, so 1040 bytes cover 52 full passes. Later bytes are copied unchanged, and
                // a file shorter than 1040 bytes is XORed whole.
                int limit = 1040;
                int j = 0;
                // The whole font is buffered in memory, with the buffer sized to the file length.
                ByteArrayOutputStream decrypted = new ByteArrayOutputStream((int) fontFile.length());
                while (b != -1 && i < limit) {
                    decrypted.write(b ^ digest[j]);
                    j++;
                    if (j >= digest.length) j = 0;
                    i++;
                    b = fis.read();
                }

                while (b != -1) {
                    decrypted.write(b);
                    b = fis.read();
                }

                fos = new FileOutputStream(new File(demangledDir, fontFile.getName()));
                fos.write(decrypted.toByteArray());
                fos.flush();
                decrypted.close();
            } finally {
                fis.close();
                if (fos != null) fos.close();
            }
        }

        // Originals are deleted only after every font has been decoded, so an exception during
        // decoding leaves them all in place.
        Iterator<File> deleteIter = fontsToDemangle.iterator();
        while (deleteIter.hasNext()) {
            File font = deleteIter.next();
            font.delete();
        }

        // Move the decoded files into the OEBPS/font folder so it can be used as originally intended.
        File[] demanged = demangledDir.listFiles();
        // Each decoded file lands in OEBPS/font under its own file name, taking the place of the
        // deleted original when the original came from that folder.
        for (File f : demanged) {
            f.renameTo(new File(fontDir.getAbsolutePath() + "/" + f.getName()));
        }

        // The folder can only be deleted when empty, so a failed delete means some decoded file
        // was not moved. The toast is posted to the main looper, because this method may run on a
        // background thread.
        if (!demangledDir.delete()) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, R.string.error_resolving_fonts, Toast.LENGTH_LONG).show();
                }
            });
        }
    }

    /**
     * Returns null when content.opf is missing, has no element with id "bookid", or cannot be
     * parsed; a parse error is also logged.
     */
    private String getFontDecryptionKey() {
        File contentFile = new File(unzipRoot.getAbsolutePath() + KEY_FILE);
        String fontKey = null;
        if (contentFile.exists()) {
            try {
                Document doc = Jsoup.parse(contentFile, "UTF-8");
                Elements keyElement = doc.select(FONT_KEY_SELECTOR_ID);
                if (!keyElement.isEmpty())
                    fontKey = keyElement.first().text();
            } catch (IOException e) {
                Util.log("Error parsing font key file!", e);
            }
        }
        return fontKey;
    }

    /**
     * The extracted folder takes priority over the epub file, so the status is EXTRACTED when both
     * exist.
     */
    public static Status doesBookExist(String itemId, Context context) {
        File bookFile = new File(getBookEpubFile(itemId, context).getPath());
        if (getBookExtractedFile(itemId, context).exists()) {
            return Status.EXTRACTED;
        } else if (bookFile.exists()) {
            return Status.DOWNLOADED;
        }
        return Status.NOT_EXIST;
    }

    /**
     * Makes the same checks for the "-extract" variant, for example Books/42-extract and
     * Books/42-extract.epub.
     */
    public static Status doesExtractExist(String itemId, Context context) {
        File bookFile = new File(getExtractEpubFile(itemId, context).getPath());
        if (getExtractExtractedFile(itemId, context).exists()) {
            return Status.EXTRACTED;
        } else if (bookFile.exists()) {
            return Status.DOWNLOADED;
        }
        return Status.NOT_EXIST;
    }

    /**
     * For id "42" this is Books/42, the folder that unzipBook fills.
     */
    public static File getBookExtractedFile(String itemId, Context context) {
        return new File(getBaseDir(context), itemId);
    }

    /**
     * For id "42" this is Books/42.epub.
     */
    public static File getBookEpubFile(String itemId, Context context) {
        return new File(getBaseDir(context), itemId + EPUB_SUFFIX);
    }

    public static File getExtractExtractedFile(String itemId, Context context) {
        return new File(getBaseDir(context), itemId + EXTRACT_SUFFIX);
    }

    public static File getExtractEpubFile(String itemId, Context context) {
        return new File(getBaseDir(context), itemId + EXTRACT_SUFFIX + EPUB_SUFFIX);
    }
}
