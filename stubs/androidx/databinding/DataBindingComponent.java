// Stand-in for androidx.databinding.DataBindingComponent, which the data binding build step makes
// for each app (no registry serves it): the holder of instance binding adapters. The project's
// binding adapters are all static, so it has no members.
package androidx.databinding;

public interface DataBindingComponent {
}
