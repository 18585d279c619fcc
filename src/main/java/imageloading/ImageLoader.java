package imageloading;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

/** The Picasso that a screen's thumbnails load with. */
public final class ImageLoader {
    private final Picasso picasso;

    public ImageLoader(Picasso picasso) {
        this.picasso = picasso;
    }

    public RequestCreator load(String url) {
        return picasso.load(url);
    }
}
