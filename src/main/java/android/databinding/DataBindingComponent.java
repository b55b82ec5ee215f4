package android.databinding;

/**
 * The component a data-binding build generates for the app. This app declares no instance
 * binding adapters, so it has no members.
 */
public interface DataBindingComponent {
}
