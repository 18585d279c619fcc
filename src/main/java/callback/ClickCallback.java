package callback;

import android.view.View;

/**
 * The click listener that the generated bindings of every module install: it hands the click to
 * its binding's _internalCallbackOnClick with the source id. The kind names the module whose
 * listener interface the target implements (0 commons, 1 enterprise search, 2 feed, 4 sfcore).
 */
public final class ClickCallback implements View.OnClickListener {
    private final int sourceId;
    private final int kind;
    private final Object target;

    public ClickCallback(int sourceId, int kind, Object target) {
        this.sourceId = sourceId;
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                ((com.oblalin.aurora.commons.generated.callback.OnClickListener$Listener) target)
                        ._internalCallbackOnClick(sourceId, view);
                break;
            case 1:
                ((com.oblalin.aurora.enterprise_search.generated.callback.OnClickListener.Listener) target)
                        ._internalCallbackOnClick(sourceId, view);
                break;
            case 2:
                ((com.oblalin.aurora.feed.generated.callback.OnClickListener$Listener) target)
                        ._internalCallbackOnClick(sourceId, view);
                break;
            case 4:
                ((com.oblalin.aurora.sfcore.generated.callback.OnClickListener.Listener) target)
                        ._internalCallbackOnClick(sourceId, view);
                break;
        }
    }
}
