package searchbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.oblalin.aurora.R;

/**
 * Binding of layout/search_file_item: a file found by the search (name, size and date, preview, extension), bound by FileItemBindingImpl.
 */
public abstract class FileItemBinding extends ViewDataBinding {
    public final TextView textViewFileName;
    public final TextView textViewFileSize;
    public final ImageView imageFilePreview;
    public final TextView fileExtension;

    protected FileItemBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.textViewFileName = root.findViewById(R.id.textViewFileName);
        this.textViewFileSize = root.findViewById(R.id.textViewFileSize);
        this.imageFilePreview = root.findViewById(R.id.imageFilePreview);
        this.fileExtension = root.findViewById(R.id.fileExtension);
    }
}
