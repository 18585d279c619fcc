/*
 * Holds the views of several layouts in one abstract binding. Each of the four constructors stores
 * its own set of views in the same seven fields, so what a field holds depends on which
 * constructor ran. The three Object fields have to be cast to the type that constructor stored.
 * selector and footerView stay null after the first and fourth constructors.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.oblalin.aurora.commons.views.CustomRecyclerView;
import com.oblalin.aurora.commons.views.PullRefreshLayout;
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Regular;
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Semibold;

public abstract class FormBinding extends ViewDataBinding {

    public final View primaryView;

    public final View actionView;

    /**
     * Declared as Object because the constructors store a ConstraintLayout, a plain View, an
     * EditText or an EmptyStateView2 here.
     */
    public final Object contentView;

    public final Object summaryText;

    public final Object titleView;

    /**
     * Only the second and third constructors assign selector and footerView. selector gets a
     * CustomTextView_Regular or an AppCompatSpinner, and footerView gets a CustomTextView_Semibold
     * or a LinearLayout.
     */
    public View selector;

    public View footerView;

    public FormBinding(Object bindingComponent, View view, View recyclerView, CustomTextView_Semibold summaryText, ImageView titleView, ConstraintLayout actionView, ConstraintLayout contentView) {
        super(bindingComponent, view, 0);
        primaryView = recyclerView;
        this.summaryText = summaryText;
        this.titleView = titleView;
        this.actionView = actionView;
        this.contentView = contentView;
    }

    /**
     * Parameter names don't match where the values go. The selector argument goes to actionView
     * and the footerView argument goes to contentView. The selector and footerView fields receive
     * titleLabel and bottomLabel.
     */
    public FormBinding(Object bindingComponent, View view, View container, View selector, View footerView, CustomTextView_Semibold topLabel, CustomTextView_Regular errorLabel, CustomTextView_Regular titleLabel, CustomTextView_Semibold bottomLabel) {
        super(bindingComponent, view, 0);
        primaryView = container;
        actionView = selector;
        contentView = footerView;
        summaryText = topLabel;
        titleView = errorLabel;
        this.selector = titleLabel;
        this.footerView = bottomLabel;
    }

    /**
     * Here primaryView holds the ImageButton, titleView the tag label, actionView the Button and
     * contentView the EditText.
     */
    public FormBinding(Object bindingComponent, View view, ImageButton scanButton, CustomTextView_Regular tagLabel, CustomTextView_Semibold summaryText, Button actionLink, EditText amountField, AppCompatSpinner currencySelector, LinearLayout inputRow) {
        super(bindingComponent, view, 0);
        primaryView = scanButton;
        titleView = tagLabel;
        this.summaryText = summaryText;
        actionView = actionLink;
        contentView = amountField;
        selector = currencySelector;
        footerView = inputRow;
    }

    /**
     * The only constructor passing 7 instead of 0 to ViewDataBinding. Here titleView holds an EmptyStateLayout
     * and summaryText holds a CardBinding.
     */
    public FormBinding(Object dataBindingComponent, View view, PullRefreshLayout swipeRefreshLayout, EmptyStateLayout emptyProgressBar, CardBinding emptyView, CustomRecyclerView recyclerView, EmptyStateView2 emptyStateView) {
        super(dataBindingComponent, view, 7);
        primaryView = swipeRefreshLayout;
        this.titleView = emptyProgressBar;
        this.summaryText = emptyView;
        actionView = recyclerView;
        contentView = emptyStateView;
    }
}
