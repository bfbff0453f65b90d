/*
 * Reaches the status TextView through host.binding.status. Host and Binding each hold one final
 * reference, set at construction.
 */
package unnamed;

import android.widget.TextView;

/**
 * Shows status lines in its host's status text.
 */
public final class TextUpdater {
    public final Host host;

    public static final class Host {
        public final Binding binding;

        public Host(Binding binding) {
            this.binding = binding;
        }
    }

    public static final class Binding {
        public final TextView status;

        public Binding(TextView status) {
            this.status = status;
        }
    }

    public TextUpdater(Host host) {
        this.host = host;
    }
}
