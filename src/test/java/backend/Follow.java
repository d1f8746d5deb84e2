package backend;

/** For tests: one user follows another, as User/FocusOnUser records it. */
public final class Follow {
    private Follow() {
    }

    public static void add(State s, int follower, int followed) {
        synchronized (s) {
            s.follows.add(follower + ">" + followed);
        }
    }
}
