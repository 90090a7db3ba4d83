package androidx.databinding;

/**
 * The application's binding component, which the data-binding compiler generates under this name. All of the
 * app's binding adapters are static, so it declares no adapter getters.
 */
public interface DataBindingComponent {
}
