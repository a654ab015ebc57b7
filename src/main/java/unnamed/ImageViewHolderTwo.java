/*
 * Adapter over a list of PrivateImage items. onCreateViewHolder inflates an image row and wraps it
 * in an ImageViewHolderOne tied to this adapter. onBindViewHolder loads the item's thumbnail
 * behind a spinner placeholder, sets the row background, and attaches click and long-click
 * handlers built from the item, adapter and holder.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.obratia.xtudrandroid.R;
import com.obratia.xtudrandroid.model.PrivateImage;

import java.util.List;

public final class ImageViewHolderTwo extends ActionTarget {
    public final List images;
    /**
     * Position drawn with the highlight background; -1 matches no row, since bind positions start
     * at 0.
     */
    public int highlightIndex = -1;
    public int previousIndex = -1;

    public ImageViewHolderTwo(List list) {
        this.images = list;
    }

    @Override
    public final int getItemCount() {
        return this.images.size();
    }

    @Override
    public final void onBindViewHolder(BaseViewHolder holder, int i) {
        ImageViewHolderOne messageMedia = (ImageViewHolderOne) holder;
        PrivateImage item = (PrivateImage) this.images.get(i);
        // The holder's adapter is this same object, because onCreateViewHolder passes this.
        ImageViewHolderTwo imageViewHolderTwo = messageMedia.adapter;
        View view = messageMedia.itemView;
        // A null item returns before anything is set, so a recycled row keeps the image,
        // background and listeners of the item it last showed.
        if (item == null) return;
        ProgressSpinnerDrawable spinner = new ProgressSpinnerDrawable(view.getContext());
        spinner.setCenterRadius(15.0f);
        spinner.applyStrokeWidth();
        spinner.setColor(view.getContext().getColor(R.color.colorStatusDisabled));
        spinner.start();
        ImageView imageView = (ImageView) messageMedia.binding.image;
        // The item's thumbnail path is appended to the service's base address.
        String url = Strings.concat("https://www.social-app.example", item.getUser_image_thumb());
        ImageLoaderClient imageLoader = ImageLoaders.get(imageView.getContext());
        ImageRequestBuilder requestBuilder = new ImageRequestBuilder(imageView.getContext());
        requestBuilder.data = url;
        ImageRequestOptions.target(requestBuilder, imageView);
        ImageRequestOptions.placeholder(requestBuilder, spinner);
        // The spinner placeholder gives way to the loaded image with a crossfade of duration 300.
        requestBuilder.crossfade(300);
        ImageRequestOptions.applyDefaults(requestBuilder);
        ImageRequestDefaults.apply(requestBuilder);
        imageLoader.enqueue(requestBuilder.build());
        // Compared with the bind position, so a change to highlightIndex shows only after the row
        // is bound again.
        view.setBackgroundResource(imageViewHolderTwo.highlightIndex == i ? R.drawable.highlight : R.drawable.normal);
        view.setOnClickListener(new ClickActionListener((byte) 3, item, imageViewHolderTwo, messageMedia));
        view.setOnLongClickListener(new ImageLongClickListener(messageMedia, imageViewHolderTwo, item, (byte) 2));
    }

    @Override
    public final BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        ImageItemBinding binding = ImageItemBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup);
        return new ImageViewHolderOne(this, binding);
    }
}
