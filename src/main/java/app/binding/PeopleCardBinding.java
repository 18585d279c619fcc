/*
 * Abstract holder for a person's name text and profile picture. A subclass passes both views to
 * the constructor, together with the local field count for the base class.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of its sheet's views.
 */
public abstract class PeopleCardBinding extends ViewDataBinding {

  protected PeopleCardBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView txtPeopleName, android.widget.ImageView peopleProfilePic) {
    super(_bindingComponent, _root, _localFieldCount);
    this.txtPeopleName = txtPeopleName;
    this.peopleProfilePic = peopleProfilePic;
  }

  public final android.widget.TextView txtPeopleName;

  public final android.widget.ImageView peopleProfilePic;
}
