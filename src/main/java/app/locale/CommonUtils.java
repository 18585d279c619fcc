package app.locale;

import android.content.Context;
import java.util.Locale;

/** The locale module of the hand-built graphs; the locale comes from the shared CommonUtils. */
public final class CommonUtils {
    public static Locale getLocale(Context context) {
        return com.oblalin.aurora.commons.utils.CommonUtils.getLocale(context);
    }
}
