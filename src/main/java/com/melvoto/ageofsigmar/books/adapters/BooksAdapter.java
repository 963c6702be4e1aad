/*
 * Supplies a RecyclerView with rows for a list of Book objects, loading each row's cover image
 * through Fresco at a size taken from dimension resources. During binding it asks the Listeners
 * callbacks for each book's download progress and downloading state. The same interface receives
 * taps and long presses from ClickListeners, which first check whether the book is purchased or on
 * sale. setData replaces the whole list and can refresh every row, while notifyItemChanged(Book)
 * refreshes one row found by id.
 */
package com.melvoto.ageofsigmar.books.adapters;

import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.melvoto.ageofsigmar.R;
import com.melvoto.ageofsigmar.books.models.Book;
import com.melvoto.ageofsigmar.common.models.DownloadsInProgress;
import com.melvoto.ageofsigmar.common.utils.App;
import com.melvoto.epubviewer.models.Identifiable;

import java.util.ArrayList;
import java.util.List;

public class BooksAdapter extends RecyclerView.Adapter<BooksAdapter.BookHolder>
{
    private static final String TAG = "BooksAdapter";

    private final Listeners listeners;

    private List<Book> bookList = new ArrayList<>();

    public BooksAdapter(BooksAdapter.Listeners listeners)
    {
        this.listeners = listeners;
        // Stable ids let RecyclerView match rows across data changes; getItemId derives them from
        // each Book's hashCode.
        setHasStableIds(true);
    }

    /**
     * The given list is stored by reference. With notify false the visible rows stay as they were
     * until the caller triggers a refresh.
     */
    public void setData(List<Book> list, boolean notify)
    {
        this.bookList = list;

        if (notify)
        {
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount()
    {
        // A null list counts as empty, so setData(null, ...) shows no rows.
        if (bookList != null)
        {
            return bookList.size();
        }
        else
        {
            return 0;
        }
    }

    public long getItemId(int position)
    {
        // Two books with equal hashCode values get the same id.
        return bookList.get(position).hashCode();
    }

    public void notifyItemChanged(Book book)
    {
        int position;
        // Linear scan comparing ids with equals. Only the first matching row is refreshed, and a
        // book not in the list refreshes nothing.
        for (position = 0; position < bookList.size(); position++)
        {
            if (bookList.get(position).getId().equals(book.getId()))
            {
                this.notifyItemChanged(position);
                break;
            }
        }
    }

    @Override
    public void onBindViewHolder(BooksAdapter.BookHolder holder, int position)
    {
        Book book = bookList.get(position);
        // isDownloading is always queried with checkSensitiveInfo set to false.
        holder.setupWithBook(book, listeners.getDownloadProgress(book), listeners.isDownloading(book, false));
    }

    @Override
    public BooksAdapter.BookHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        return null;
    }

    public class BookHolder extends RecyclerView.ViewHolder
    {
        private static final String TAG = "BookHolder";

        @BindView(R.id.row_book_thumbnail)
        SimpleDraweeView thumbnail;

        BookHolder(View itemView)
        {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }

        void setupWithBook(Book book, DownloadsInProgress progress, boolean didLongClickExtract)
        {
            // The cover variant depends on App.isPhone(). The decode is shrunk to the store-front
            // item size; getDimension returns pixels as a float that the int cast truncates, so
            // 120.7 becomes 120.
            ImageRequest request = ImageRequestBuilder
                    .newBuilderWithSource(Uri.parse(book.getCoverImage(App.isPhone())))
                    .setResizeOptions(ResizeOptions.forDimensions(
                            (int) thumbnail.getContext().getResources().getDimension(R.dimen.store_front_book_item_dimen_width),
                            (int) thumbnail.getContext().getResources().getDimension(R.dimen.store_front_book_item_dimen_height)))
                    .build();

            // Passing the view's current controller lets Fresco reuse it when a recycled holder is
            // bound to a new book.
            PipelineDraweeController controller = (PipelineDraweeController) Fresco.newDraweeControllerBuilder()
                    .setOldController(thumbnail.getController())
                    .setImageRequest(request)
                    .build();
            thumbnail.setController(controller);
        }
    }

    private class ClickListeners implements View.OnClickListener, View.OnLongClickListener
    {
        private final Book book;
        private final Listeners listeners;
        private final View progress;
        private final View anchor;

        ClickListeners(Book book, Listeners listeners, View progress, View anchor)
        {
            this.book = book;
            this.listeners = listeners;
            this.progress = progress;
            this.anchor = anchor;
        }

        @Override
        public void onClick(View view)
        {
            // A book is available when it is purchased or on sale. Otherwise the tap goes to
            // onClickNotOnSale with the anchor view instead of to onClick.
            if (!(book.getPurchasedState() == Identifiable.PurchasedState.PURCHASED || book.getOnSale()))
            {
                listeners.onClickNotOnSale(book, anchor);
            }
            else
            {
                // The book_did_long_click_extract tag on the tapped view records whether a long
                // press for extract happened; a missing tag is read as false.
                Object object = view.getTag(R.id.book_did_long_click_extract);
                listeners.onClick(book, object != null && (Boolean) object == Boolean.TRUE, progress);
            }
        }

        @Override
        public boolean onLongClick(View view)
        {
            // Returning false leaves the long press unconsumed for unavailable books, so
            // onLongClick is never called for them.
            if (!(book.getPurchasedState() == Identifiable.PurchasedState.PURCHASED || book.getOnSale()))
            {
                return false;
            }
            Object object = view.getTag(R.id.book_did_long_click_extract);
            listeners.onLongClick(book, object != null && (Boolean) object == Boolean.TRUE);
            return true;
        }
    }

    /**
     * Callbacks supplied by the adapter's owner: binding reads download state from them, and click
     * events are forwarded to them.
     */
    public interface Listeners
    {
        void onClickNotOnSale(Book item, View anchor);

        void onClick(Book item, boolean didLongClickForExtract, View progress);

        void onLongClick(Book item, boolean didLongClickForExtract);

        DownloadsInProgress getDownloadProgress(Book item);

        boolean isDownloading(Book item, boolean checkSensitiveInfo);

        void updateBookListeners(Book item, boolean didLongClickForExtract, View progressBar);
    }
}
