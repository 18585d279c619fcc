package androidx.databinding;

/**
 * The app's data binding component. The data binding compiler generates this interface for each
 * app; the app declares no binding adapters that need an instance, so it has no members.
 */
public interface DataBindingComponent {
}
