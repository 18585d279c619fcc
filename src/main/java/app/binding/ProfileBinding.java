package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.oblalin.aurora.commons.views.customtextview.CircleImageView;

/**
 * The navigation drawer's profile header: photo, name, dashboard link and arrow.
 */
public abstract class ProfileBinding extends ViewDataBinding {
    public final View llProfile;
    /** The content part of the header, set by the screen that shows it. */
    public ProfileContentViews contentBinding;
    public final CircleImageView imageView;
    public final TextView profileName;
    public final TextView dashboardText;
    public final View imgDownArrow;

    protected ProfileBinding(Object bindingComponent, View root, View llProfile, CircleImageView imageView,
                             TextView profileName, TextView dashboardText, View imgDownArrow) {
        super(bindingComponent, root, 0);
        this.llProfile = llProfile;
        this.imageView = imageView;
        this.profileName = profileName;
        this.dashboardText = dashboardText;
        this.imgDownArrow = imgDownArrow;
    }
}
