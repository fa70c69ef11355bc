package androidx.compose.foundation;

public final class R {
    private R() {
    }

    public static final class id {
        public static int compose_prefetch_scheduler = 2131427830;

        private id() {
        }
    }

    public static final class string {
        public static int autofill = 2132017357;
        public static int tooltip_description = 2132019881;
        public static int tooltip_label = 2132019882;

        private string() {
        }
    }
}
