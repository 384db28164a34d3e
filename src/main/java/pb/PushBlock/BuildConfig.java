package pb.PushBlock;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
