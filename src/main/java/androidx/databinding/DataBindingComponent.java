package androidx.databinding;

/**
 * Written by hand in place of the databinding compiler's output: no binding adapter here needs a
 * component instance, so the interface stays empty.
 */
public interface DataBindingComponent {
}
