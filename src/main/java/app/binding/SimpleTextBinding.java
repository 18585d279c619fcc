package app.binding;

import android.view.View;

import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Regular;

/**
 * Text view with nothing to bind. Flags start at 0, and the constructor does not call i().
 */
public final class SimpleTextBinding extends AbstractSimpleTextBinding {
    public long dirtyFlags;

    @Override
    public final void a() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean g() {
        synchronized (this) {
            if (this.dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void i() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        o();
    }

    @Override
    public final boolean m(int localFieldId, int fieldId, Object object) {
        return false;
    }

    public SimpleTextBinding(Object dataBindingComponent, View view, CustomTextView_Regular textView) {
        super(dataBindingComponent, view, textView);
    }
}
