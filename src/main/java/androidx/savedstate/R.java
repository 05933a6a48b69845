package androidx.savedstate;

public final class R {
    private R() {}

    public static final class id {
        private id() {}

        public static int view_tree_saved_state_registry_owner = 0x7f09033a;
    }
}
