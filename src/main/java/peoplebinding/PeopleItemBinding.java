/*
 * Exposes the views of a person row and keeps the row's person and click listener. setItem writes
 * the name, and setListener routes taps on the root to the listener with whatever person is held
 * at tap time; the picture goes through the abstract setPicasso and setImageUrl. inflate always
 * builds the PeopleItemBindingImpl subclass.
 */
package peoplebinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.oblalin.aurora.R;

/**
 * Binding of layout/people_item: a person row of the people lists (picture, name, designation, location, follow button), its picture loaded by the Picasso given (PeopleItemBindingImpl).
 */
public abstract class PeopleItemBinding extends ViewDataBinding {
    public final View layoutPeople;
    public final ImageView imgPeople;
    public final TextView txtPeopleName;
    public final TextView txtPeopleDesignation;
    public final TextView txtPeopleLocation;
    public final TextView btnFollow;

    public PeopleItemBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // findViewById returns null for an id the inflated layout lacks, so these fields can be
        // null; setItem checks txtPeopleName for that reason.
        this.layoutPeople = root.findViewById(R.id.layoutPeople);
        this.imgPeople = root.findViewById(R.id.imgPeople);
        this.txtPeopleName = root.findViewById(R.id.txtPeopleName);
        this.txtPeopleDesignation = root.findViewById(R.id.txtPeopleDesignation);
        this.txtPeopleLocation = root.findViewById(R.id.txtPeopleLocation);
        this.btnFollow = root.findViewById(R.id.btnFollow);
    }

    public abstract void setPicasso(com.squareup.picasso.Picasso picasso);

    public abstract void setImageUrl(String imageUrl);

    /** The nominee row's views: the message, the avatar and the nominee's role. */
    public TextView getTxtMessage() {
        // The view is looked up on every call rather than cached, and the result is null if the
        // layout has no such view.
        return getRoot().findViewById(R.id.txtMessage);
    }

    public ImageView getTvUserAvatar() {
        return getRoot().findViewById(R.id.tvUserAvatar);
    }

    public TextView getTvNomineeRole() {
        return getRoot().findViewById(R.id.tvNomineeRole);
    }

    /** The person shown and the listener of its row (told of a tap on the row). */
    protected com.oblalin.aurora.commons.model.people.PeopleItem mItem;
    protected com.oblalin.aurora.commons.views.IRecyclerViewClickListener mListener;

    public com.oblalin.aurora.commons.model.people.PeopleItem getItem() {
        return mItem;
    }

    public void setItem(com.oblalin.aurora.commons.model.people.PeopleItem item) {
        mItem = item;
        // Only the name is written; the designation, location and follow button are left to the
        // caller.
        if (txtPeopleName != null) txtPeopleName.setText(item == null ? null : item.getName());
    }

    public com.oblalin.aurora.commons.views.IRecyclerViewClickListener getListener() {
        return mListener;
    }

    public void setListener(com.oblalin.aurora.commons.views.IRecyclerViewClickListener listener) {
        mListener = listener;
        // The lambda reads mItem when tapped, so a later setItem changes what the tap delivers
        // without setting the listener again; a null listener removes the click handler.
        getRoot().setOnClickListener(listener == null ? null : v -> listener.onItemClick(mItem));
    }

    public static PeopleItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        // No binding component is passed, and attachToParent goes straight to
        // LayoutInflater.inflate.
        return new PeopleItemBindingImpl(null, inflater.inflate(R.layout.people_item, parent, attachToParent));
    }
}
