/*
 * Holds the views of the award delete sheet and three values the caller sets: whether the award is
 * permanent, whether its date has expired, and which delete option is chosen. The setters only
 * store values and touch no view, and executeBindings is empty. The caller must therefore update
 * the radios and rows itself. inflate builds the sheet with no parent and no binding component.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.oblalin.aurora.R;

/**
 * Binding of layout/award_action_sheet: the delete options of an award post (with or without
 * its points), bound to whether the award is permanent, its date state and the chosen option.
 */
public class AwardActionSheetBinding extends ViewDataBinding {
    public final TextView btnDeletePost;
    public final TextView txtPostCancel;
    public final TextView txtBtnCancelDialog;
    public final LinearLayout linDeleteWithPoint;
    public final LinearLayout linDeleteWithoutPoint;
    public final View deleteWithPointRadio;
    public final ImageView deleteWithPointImgRadioFill;
    public final View deleteWithoutPointRadio;
    public final ImageView deleteWithoutPointImgRadioFill;
    protected Boolean mIsPermanentAward;
    protected Boolean mIsDateExpired;
    protected Integer mDeleteFlag;

    /**
     * The constructor is protected, so code outside the package makes the sheet through inflate.
     */
    protected AwardActionSheetBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        btnDeletePost = root.findViewById(R.id.btnDeletePost);
        txtPostCancel = root.findViewById(R.id.txtPostCancel);
        txtBtnCancelDialog = root.findViewById(R.id.txtBtnCancelDialog);
        linDeleteWithPoint = root.findViewById(R.id.linDeleteWithPoint);
        linDeleteWithoutPoint = root.findViewById(R.id.linDeleteWithoutPoint);
        deleteWithPointRadio = root.findViewById(R.id.deleteWithPointRadio);
        deleteWithPointImgRadioFill = root.findViewById(R.id.deleteWithPointImgRadioFill);
        deleteWithoutPointRadio = root.findViewById(R.id.deleteWithoutPointRadio);
        deleteWithoutPointImgRadioFill = root.findViewById(R.id.deleteWithoutPointImgRadioFill);
    }

    public static AwardActionSheetBinding inflate(LayoutInflater inflater) {
        // Inflating with a null parent and attachToRoot false gives a detached view. The root's
        // own layout parameters are dropped until the view is added to a container.
        return new AwardActionSheetBinding(null, inflater.inflate(R.layout.award_action_sheet, null, false));
    }

    public Boolean isPermanentAward() { return mIsPermanentAward; }
    public void setPermanentAward(Boolean value) { mIsPermanentAward = value; }
    public Boolean isDateExpired() { return mIsDateExpired; }
    public void setDateExpired(Boolean value) { mIsDateExpired = value; }
    /**
     * deleteFlag and selection share one field, so setting either changes what both getters
     * return. For example, setSelection(1) followed by getDeleteFlag() gives 1.
     */
    public Integer getDeleteFlag() { return mDeleteFlag; }
    public void setDeleteFlag(Integer value) { mDeleteFlag = value; }
    /** The delete option chosen (0 with points, 1 without): the same value as deleteFlag. */
    public Integer getSelection() { return mDeleteFlag; }
    public void setSelection(Integer value) { mDeleteFlag = value; }

    @Override
    public boolean setVariable(int variableId, Object variable) { return false; }

    @Override
    protected void executeBindings() { }

    @Override
    public boolean hasPendingBindings() { return false; }

    @Override
    public void invalidateAll() { }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
